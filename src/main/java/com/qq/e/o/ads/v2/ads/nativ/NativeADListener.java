package com.qq.e.o.ads.v2.ads.nativ;

import android.view.View;

import com.qq.e.o.ads.v2.error.AdError;

/**
 * Callbacks of a native ad; onSuccess hands over the ad's view.
 */
public interface NativeADListener {
    /**
     * 成功的回调
     */
    void onSuccess(int adIndex, View nativeAdView);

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

    /**
     * 预加载完成的回调
     */
    void onPreload();
}
