/*
 * Ties the shared splash delegate to the sigmob platform: the constructor passes the ad item,
 * type, order id, activity, container, listener and component type unchanged to
 * PlatformSplashADDelegate, after the key "sigmob".
 */
package com.qq.e.o.ads.v2.delegate.sigmob;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.delegate.PlatformSplashADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The sigmob network's splash.
 */
public class SigMobSplashADDelegate extends PlatformSplashADDelegate {

    public SigMobSplashADDelegate(AdItem adItem, int adType, String orderId, Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        super("sigmob", adItem, adType, orderId, activity, container, listener, componentType);
    }
}
