/*
 * Makes a full-screen video under the platform key "ow"; through VideoEvents, a load reports
 * onADLoad, onVideoCached and onSuccess, in that order.
 */
package com.qq.e.o.ads.v2.delegate.ow;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformFullscreenVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The ow network's full-screen video.
 */
public class OWFullscreenVideoADDelegate extends PlatformFullscreenVideoADDelegate {

    public OWFullscreenVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            FullscreenVideoADListener listener, int componentType) {
        // The request happens now, and only if an activity was given.
        super("ow", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
