/*
 * Ties the shared reward-video delegate to the sigmob platform: the constructor hands every
 * argument unchanged to PlatformRewardVideoADDelegate, placing the platform key "sigmob" first,
 * and the class adds no behaviour of its own.
 */
package com.qq.e.o.ads.v2.delegate.sigmob;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformRewardVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The sigmob network's reward video.
 */
public class SigMobRewardVideoADDelegate extends PlatformRewardVideoADDelegate {

    public SigMobRewardVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            RewardVideoADListener listener, int componentType) {
        super("sigmob", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
