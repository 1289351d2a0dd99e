/*
 * Makes an interstitial under the platform key "hx", shown over the activity it was built with
 * when showAD runs.
 */
package com.qq.e.o.ads.v2.delegate.hx;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.delegate.PlatformInterstitialADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The SDK's own H5 interstitial (H5Ad).
 */
public class H5InterstitialADDelegate extends PlatformInterstitialADDelegate {

    public H5InterstitialADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            InterstitialADListener listener, int componentType) {
        // A null activity leaves the ad unrequested.
        super("hx", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
