/*
 * Makes a reward video under the platform key "hx"; VideoEvents turns its reward event into
 * onReward on the listener.
 */
package com.qq.e.o.ads.v2.delegate.hx;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformRewardVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The SDK's own H5 reward video (H5Ad).
 */
public class H5RewardVideoADDelegate extends PlatformRewardVideoADDelegate {

    public H5RewardVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            RewardVideoADListener listener, int componentType) {
        // The arguments follow the key in the order received.
        super("hx", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
