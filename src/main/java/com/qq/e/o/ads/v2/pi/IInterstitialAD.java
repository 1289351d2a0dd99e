package com.qq.e.o.ads.v2.pi;

/**
 * An interstitial: the public InterstitialAD and each network's interstitial delegate.
 */
public interface IInterstitialAD {
    /**
     * There is no load call, so showAD is the only entry point.
     */
    void showAD();

    void destroy();
}
