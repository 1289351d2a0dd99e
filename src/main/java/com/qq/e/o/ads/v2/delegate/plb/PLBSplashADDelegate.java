/*
 * Makes a splash under the platform key "plb"; it needs no showAD, since it shows itself in the
 * container when loaded.
 */
package com.qq.e.o.ads.v2.delegate.plb;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.delegate.PlatformSplashADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The plb network's splash.
 */
public class PLBSplashADDelegate extends PlatformSplashADDelegate {

    public PLBSplashADDelegate(AdItem adItem, int adType, String orderId, Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        // A splash takes no adIndex.
        super("plb", adItem, adType, orderId, activity, container, listener, componentType);
    }
}
