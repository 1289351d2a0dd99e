/*
 * Makes a splash under the platform key "jt"; it shows itself in the container once loaded, with
 * no showAD call needed.
 */
package com.qq.e.o.ads.v2.delegate.jt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.delegate.PlatformSplashADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The jt network's splash.
 */
public class JTSplashADDelegate extends PlatformSplashADDelegate {

    public JTSplashADDelegate(AdItem adItem, int adType, String orderId, Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        // A failure reaches the listener as onNoAD.
        super("jt", adItem, adType, orderId, activity, container, listener, componentType);
    }
}
