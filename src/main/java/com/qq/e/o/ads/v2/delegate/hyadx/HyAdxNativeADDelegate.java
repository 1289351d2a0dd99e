/*
 * Makes a native ad under the platform key "hyadx", handing its loaded view and adIndex to the
 * listener through PlatformNativeADDelegate.
 */
package com.qq.e.o.ads.v2.delegate.hyadx;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.delegate.PlatformNativeADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The hyadx network's native ad.
 */
public class HyAdxNativeADDelegate extends PlatformNativeADDelegate {

    public HyAdxNativeADDelegate(AdItem adItem, int adType, int adIndex, int adWidth, int renderType, String orderId,
            Activity activity, ViewGroup container, NativeADListener listener, boolean renderByCustom, int componentType) {
        // adWidth and the container are forwarded, with the key put in front.
        super("hyadx", adItem, adType, adIndex, adWidth, orderId, activity, container, listener, componentType);
    }
}
