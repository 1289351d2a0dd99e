/*
 * Makes a splash under the platform key "hx"; it is shown in the container the moment the platform
 * reports a load.
 */
package com.qq.e.o.ads.v2.delegate.hx;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.delegate.PlatformSplashADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The SDK's own H5 splash (H5Ad).
 */
public class H5SplashADDelegate extends PlatformSplashADDelegate {

    public H5SplashADDelegate(AdItem adItem, int adType, String orderId, Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        // A failed load reaches the listener as onNoAD.
        super("hx", adItem, adType, orderId, activity, container, listener, componentType);
    }
}
