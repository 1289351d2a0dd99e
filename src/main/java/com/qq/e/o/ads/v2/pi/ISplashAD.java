package com.qq.e.o.ads.v2.pi;

/**
 * A network's splash delegate; it shows itself in its container once it has an ad.
 */
public interface ISplashAD {
    /**
     * This is the only call, because a splash shows itself.
     */
    void destroy();
}
