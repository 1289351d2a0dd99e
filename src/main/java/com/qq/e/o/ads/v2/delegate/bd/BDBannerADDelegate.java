/*
 * Makes a banner served under the platform key "bd"; adHeight and the other arguments go to
 * PlatformBannerADDelegate unchanged.
 */
package com.qq.e.o.ads.v2.delegate.bd;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.delegate.PlatformBannerADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The bd network's banner.
 */
public class BDBannerADDelegate extends PlatformBannerADDelegate {

    public BDBannerADDelegate(AdItem adItem, int adType, int adIndex, int adHeight, String orderId, Activity activity,
            ViewGroup container, BannerADListener listener, int componentType) {
        // Only the key is added, in front; the other arguments keep this constructor's order.
        super("bd", adItem, adType, adIndex, adHeight, orderId, activity, container, listener, componentType);
    }
}
