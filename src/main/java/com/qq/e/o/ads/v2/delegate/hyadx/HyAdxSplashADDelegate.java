/*
 * Makes a splash under the platform key "hyadx"; the listener gets onADSkip when it is closed and
 * onADTimeOver when it completes.
 */
package com.qq.e.o.ads.v2.delegate.hyadx;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.delegate.PlatformSplashADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The hyadx network's splash.
 */
public class HyAdxSplashADDelegate extends PlatformSplashADDelegate {

    public HyAdxSplashADDelegate(AdItem adItem, int adType, String orderId, Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        // No adIndex exists for a splash, so the key and the rest go on as received.
        super("hyadx", adItem, adType, orderId, activity, container, listener, componentType);
    }
}
