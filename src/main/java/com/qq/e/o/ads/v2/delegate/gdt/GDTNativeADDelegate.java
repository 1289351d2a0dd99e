/*
 * Makes a native ad under the platform key "gdt"; on load the listener gets the ad's view with its
 * index, and showAD passes the container to the ad.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.delegate.PlatformNativeADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The gdt network's native ad.
 */
public class GDTNativeADDelegate extends PlatformNativeADDelegate {

    public GDTNativeADDelegate(AdItem adItem, int adType, int adIndex, int adWidth, int renderType, String orderId,
            Activity activity, ViewGroup container, NativeADListener listener, boolean renderByCustom, int componentType) {
        // adWidth is forwarded to the platform request, with the key going first.
        super("gdt", adItem, adType, adIndex, adWidth, orderId, activity, container, listener, componentType);
    }
}
