/*
 * Makes a splash under the platform key "bd", shown in the container as soon as the platform
 * reports it loaded.
 */
package com.qq.e.o.ads.v2.delegate.bd;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.delegate.PlatformSplashADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The bd network's splash.
 */
public class BDSplashADDelegate extends PlatformSplashADDelegate {

    public BDSplashADDelegate(AdItem adItem, int adType, String orderId, Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        // A splash has no adIndex, so none is passed on.
        super("bd", adItem, adType, orderId, activity, container, listener, componentType);
    }
}
