/*
 * Makes an interstitial under the platform key "gdt"; PlatformInterstitialADDelegate passes its
 * load, show, click and close on to the listener.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.delegate.PlatformInterstitialADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The gdt network's interstitial.
 */
public class GDTInterstitialADDelegate extends PlatformInterstitialADDelegate {

    public GDTInterstitialADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            InterstitialADListener listener, int componentType) {
        // orderId goes on to the ad request along with the key.
        super("gdt", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
