package com.qq.e.o.ads.v2.ads.interstitial;

import com.qq.e.o.ads.v2.error.AdError;

/**
 * Callbacks of an interstitial; adIndex identifies which source of the slot reported.
 */
public interface InterstitialADListener {
    /**
     * 成功的回调
     */
    void onSuccess(int adIndex);

    /**
     * 失败的回调
     */
    void onFailed(int adIndex, AdError adError);

    /**
     * 广告曝光的回调
     */
    void onADPresent();

    /**
     * 广告点击的回调
     */
    void onADClicked();

    /**
     * 广告关闭的回调
     */
    void onADClosed();
}
