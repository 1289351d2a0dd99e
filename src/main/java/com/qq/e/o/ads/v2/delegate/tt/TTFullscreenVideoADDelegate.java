/*
 * Ties the shared full-screen video delegate to the tt platform: the constructor hands every
 * argument unchanged to PlatformFullscreenVideoADDelegate, placing the key "tt" first, and the
 * class adds no behaviour of its own.
 */
package com.qq.e.o.ads.v2.delegate.tt;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.delegate.PlatformFullscreenVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The tt network's full-screen video.
 */
public class TTFullscreenVideoADDelegate extends PlatformFullscreenVideoADDelegate {

    public TTFullscreenVideoADDelegate(AdItem adItem, int adType, int adIndex, String orderId, Activity activity,
            FullscreenVideoADListener listener, int componentType) {
        super("tt", adItem, adType, adIndex, orderId, activity, listener, componentType);
    }
}
