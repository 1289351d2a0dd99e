/*
 * Makes a native ad under the platform key "hx"; adWidth goes to the request, and the listener
 * receives the loaded view together with adIndex.
 */
package com.qq.e.o.ads.v2.delegate.hx;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.delegate.PlatformNativeADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The SDK's own H5 native ad (H5Ad).
 */
public class H5NativeADDelegate extends PlatformNativeADDelegate {

    public H5NativeADDelegate(AdItem adItem, int adType, int adIndex, int adWidth, int renderType, int count, String orderId,
            Activity activity, ViewGroup container, NativeADListener listener, boolean renderByCustom, int componentType) {
        // showAD later passes this container to the ad's show.
        super("hx", adItem, adType, adIndex, adWidth, orderId, activity, container, listener, componentType);
    }
}
