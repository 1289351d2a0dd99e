package com.qq.e.o.ads.v2.pi;

/**
 * A banner: the public BannerAD and each network's banner delegate.
 */
public interface IBannerAD {
    /**
     * Unlike the interstitial and native ads, loading is a separate call.
     */
    void loadAD();

    void showAD();

    void destroy();
}
