package com.qq.e.o.ads.v2.pi;

/**
 * A native ad: the public NativeAD and each network's native delegate.
 */
public interface INativeAD {
    /**
     * As with the interstitial, there is no separate load call.
     */
    void showAD();

    void destroy();
}
