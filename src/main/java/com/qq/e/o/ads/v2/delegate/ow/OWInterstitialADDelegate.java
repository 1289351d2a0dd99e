/*
 * Makes an interstitial under the platform key "ow"; PlatformInterstitialADDelegate reports its
 * show, click and close as onADPresent, onADClicked and onADClosed.
 */
package com.qq.e.o.ads.v2.delegate.ow;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.delegate.PlatformInterstitialADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The ow network's interstitial.
 */
public class OWInterstitialADDelegate extends PlatformInterstitialADDelegate {

    public OWInterstitialADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            InterstitialADListener listener, int componentType) {
        // The key is passed before the other arguments.
        super("ow", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
