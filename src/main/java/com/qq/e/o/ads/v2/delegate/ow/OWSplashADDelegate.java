/*
 * Makes a splash under the platform key "ow", shown in the container as soon as it loads.
 */
package com.qq.e.o.ads.v2.delegate.ow;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.delegate.PlatformSplashADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The ow network's splash.
 */
public class OWSplashADDelegate extends PlatformSplashADDelegate {

    public OWSplashADDelegate(AdItem adItem, int adType, String orderId, Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        // A close is reported as a skip, and the end of its time as onADTimeOver.
        super("ow", adItem, adType, orderId, activity, container, listener, componentType);
    }
}
