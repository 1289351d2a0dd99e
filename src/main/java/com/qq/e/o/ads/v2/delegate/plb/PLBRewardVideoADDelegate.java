/*
 * Makes a reward video under the platform key "plb"; through VideoEvents, showing it reports
 * onADShow and then onADExpose.
 */
package com.qq.e.o.ads.v2.delegate.plb;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformRewardVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The plb network's reward video.
 */
public class PLBRewardVideoADDelegate extends PlatformRewardVideoADDelegate {

    public PLBRewardVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            RewardVideoADListener listener, int componentType) {
        // Everything after the key is forwarded as received.
        super("plb", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
