/*
 * Makes a reward video under the platform key "bd", whose events reach the listener through
 * VideoEvents in PlatformRewardVideoADDelegate.
 */
package com.qq.e.o.ads.v2.delegate.bd;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformRewardVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The bd network's reward video.
 */
public class BDRewardVideoADDelegate extends PlatformRewardVideoADDelegate {

    public BDRewardVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            RewardVideoADListener listener, int componentType) {
        // With no activity, no request is made.
        super("bd", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
