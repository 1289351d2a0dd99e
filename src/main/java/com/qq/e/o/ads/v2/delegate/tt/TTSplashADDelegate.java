/*
 * Ties the shared splash delegate to the tt platform: the constructor passes every argument
 * unchanged to PlatformSplashADDelegate after the key "tt"; unlike the other formats, a splash
 * takes no ad index.
 */
package com.qq.e.o.ads.v2.delegate.tt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.delegate.PlatformSplashADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The tt network's splash.
 */
public class TTSplashADDelegate extends PlatformSplashADDelegate {

    public TTSplashADDelegate(AdItem adItem, int adType, String orderId, Activity activity, ViewGroup container,
            SplashADListener listener, int componentType) {
        super("tt", adItem, adType, orderId, activity, container, listener, componentType);
    }
}
