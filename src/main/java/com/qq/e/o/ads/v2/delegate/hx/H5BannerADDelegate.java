/*
 * Makes a banner under the platform key "hx"; every argument after the key reaches
 * PlatformBannerADDelegate unchanged.
 */
package com.qq.e.o.ads.v2.delegate.hx;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.delegate.PlatformBannerADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The SDK's own H5 banner (H5Ad).
 */
public class H5BannerADDelegate extends PlatformBannerADDelegate {

    public H5BannerADDelegate(AdItem adItem, int adType, int adIndex, int adHeight, String orderId, Activity activity,
            ViewGroup container, BannerADListener listener, int componentType) {
        // adHeight travels on with the rest, in the same order.
        super("hx", adItem, adType, adIndex, adHeight, orderId, activity, container, listener, componentType);
    }
}
