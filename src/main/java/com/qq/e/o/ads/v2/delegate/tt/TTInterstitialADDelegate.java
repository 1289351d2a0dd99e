/*
 * Ties the shared interstitial delegate to the tt platform: the constructor hands every argument
 * unchanged to PlatformInterstitialADDelegate, placing the key "tt" first, and the class adds no
 * behaviour of its own.
 */
package com.qq.e.o.ads.v2.delegate.tt;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.delegate.PlatformInterstitialADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The tt network's interstitial.
 */
public class TTInterstitialADDelegate extends PlatformInterstitialADDelegate {

    public TTInterstitialADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            InterstitialADListener listener, int componentType) {
        super("tt", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
