package com.qq.e.o.ads.v2.ads.splash;

import com.qq.e.o.ads.v2.error.AdError;

/**
 * Callbacks of a splash ad; it ends in onNoAD, onADSkip or onADTimeOver.
 */
public interface SplashADListener {
    /**
     * 没有广告的回调
     */
    void onNoAD(AdError adError);

    /**
     * 广告曝光的回调
     */
    void onADPresent();

    /**
     * 广告点击的回调
     */
    void onADClicked();

    /**
     * 跳过广告的回调
     */
    void onADSkip();

    /**
     * 倒计时结束的回调
     */
    void onADTimeOver();
}
