/*
 * Makes a banner under the platform key "jt"; all other arguments, adHeight among them, pass to
 * PlatformBannerADDelegate unchanged.
 */
package com.qq.e.o.ads.v2.delegate.jt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.delegate.PlatformBannerADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The jt network's banner.
 */
public class JTBannerADDelegate extends PlatformBannerADDelegate {

    public JTBannerADDelegate(AdItem adItem, int adType, int adIndex, int adHeight, String orderId, Activity activity,
            ViewGroup container, BannerADListener listener, int componentType) {
        // Only the key is inserted, in first place.
        super("jt", adItem, adType, adIndex, adHeight, orderId, activity, container, listener, componentType);
    }
}
