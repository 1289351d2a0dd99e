/*
 * Makes a reward video under the platform key "ow"; a close without completion reaches the
 * listener as onSkippedVideo, before onADClosed.
 */
package com.qq.e.o.ads.v2.delegate.ow;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformRewardVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The ow network's reward video.
 */
public class OWRewardVideoADDelegate extends PlatformRewardVideoADDelegate {

    public OWRewardVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            RewardVideoADListener listener, int componentType) {
        // The arguments after the key keep their order.
        super("ow", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
