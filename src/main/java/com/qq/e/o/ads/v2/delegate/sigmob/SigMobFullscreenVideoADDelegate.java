/*
 * Makes a full-screen video under the platform key "sigmob"; through VideoEvents, a close after
 * onVideoComplete is reported without onSkippedVideo.
 */
package com.qq.e.o.ads.v2.delegate.sigmob;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformFullscreenVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The sigmob network's full-screen video.
 */
public class SigMobFullscreenVideoADDelegate extends PlatformFullscreenVideoADDelegate {

    public SigMobFullscreenVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            FullscreenVideoADListener listener, int componentType) {
        // The key leads, and adIndex, orderId and the rest follow unchanged.
        super("sigmob", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
