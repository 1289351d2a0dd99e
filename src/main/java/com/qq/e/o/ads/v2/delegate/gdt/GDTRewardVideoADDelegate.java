/*
 * Makes a reward video under the platform key "gdt"; through VideoEvents, a close before
 * completion is reported as a skip.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformRewardVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The gdt network's reward video.
 */
public class GDTRewardVideoADDelegate extends PlatformRewardVideoADDelegate {

    public GDTRewardVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            RewardVideoADListener listener, int componentType) {
        // The arguments after the key are forwarded as received.
        super("gdt", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
