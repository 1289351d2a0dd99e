/*
 * Makes an interstitial under the platform key "jt"; on load it reports only adIndex to the
 * listener, not the loaded view.
 */
package com.qq.e.o.ads.v2.delegate.jt;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.delegate.PlatformInterstitialADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The jt network's interstitial.
 */
public class JTInterstitialADDelegate extends PlatformInterstitialADDelegate {

    public JTInterstitialADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            InterstitialADListener listener, int componentType) {
        // destroy in the base also destroys the platform ad.
        super("jt", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
