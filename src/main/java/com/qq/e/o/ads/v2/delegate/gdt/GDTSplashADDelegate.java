/*
 * Makes a splash under the platform key "gdt": closing it reports a skip, and its completion
 * reports a time over.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.delegate.PlatformSplashADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The gdt network's splash.
 */
public class GDTSplashADDelegate extends PlatformSplashADDelegate {

    public GDTSplashADDelegate(AdItem adItem, int adType, String orderId, Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        // A splash has no adIndex; the container is where it is shown.
        super("gdt", adItem, adType, orderId, activity, container, listener, componentType);
    }
}
