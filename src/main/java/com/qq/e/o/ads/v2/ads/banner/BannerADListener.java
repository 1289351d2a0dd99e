/*
 * Banner event callbacks; BannerAD receives them from each source by index and forwards them to
 * the app.
 */
package com.qq.e.o.ads.v2.ads.banner;

import com.qq.e.o.ads.v2.error.AdError;

public interface BannerADListener {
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
     * 广告关闭的回调
     */
    void onADClosed();

    /**
     * 广告点击的回调
     */
    void onADClicked();
}
