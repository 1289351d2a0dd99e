/*
 * Ties the shared reward-video delegate to the tt platform: the constructor hands every argument
 * unchanged to PlatformRewardVideoADDelegate, placing the key "tt" first, and the class adds no
 * behaviour of its own.
 */
package com.qq.e.o.ads.v2.delegate.tt;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformRewardVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The tt network's reward video.
 */
public class TTRewardVideoADDelegate extends PlatformRewardVideoADDelegate {

    public TTRewardVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            RewardVideoADListener listener, int componentType) {
        super("tt", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
