/*
 * Makes a reward video under the platform key "hyadx"; showAD plays it over whichever activity the
 * caller passes.
 */
package com.qq.e.o.ads.v2.delegate.hyadx;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformRewardVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The hyadx network's reward video.
 */
public class HyAdxRewardVideoADDelegate extends PlatformRewardVideoADDelegate {

    public HyAdxRewardVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            RewardVideoADListener listener, int componentType) {
        // The video is requested during construction, not on show.
        super("hyadx", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
