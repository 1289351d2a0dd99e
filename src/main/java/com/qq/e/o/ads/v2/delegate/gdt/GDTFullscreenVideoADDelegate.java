/*
 * Makes a full-screen video under the platform key "gdt", played over the activity given to
 * showAD, not the one it was built with.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformFullscreenVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The gdt network's full-screen video.
 */
public class GDTFullscreenVideoADDelegate extends PlatformFullscreenVideoADDelegate {

    public GDTFullscreenVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            FullscreenVideoADListener listener, int componentType) {
        // With a null activity no ad is requested, so showAD does nothing.
        super("gdt", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
