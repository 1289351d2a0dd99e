/*
 * Makes an interstitial under the platform key "plb"; showAD presents it over the activity it was
 * built with, without a container.
 */
package com.qq.e.o.ads.v2.delegate.plb;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.delegate.PlatformInterstitialADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The plb network's interstitial.
 */
public class PLBInterstitialADDelegate extends PlatformInterstitialADDelegate {

    public PLBInterstitialADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            InterstitialADListener listener, int componentType) {
        // A failed load is reported with adIndex and the error.
        super("plb", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
