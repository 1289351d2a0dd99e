/*
 * Makes a native ad under the platform key "jt"; the loaded view and adIndex go to the listener,
 * and showAD uses this container.
 */
package com.qq.e.o.ads.v2.delegate.jt;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.delegate.PlatformNativeADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * The jt network's native ad.
 */
public class JTNativeADDelegate extends PlatformNativeADDelegate {

    public JTNativeADDelegate(AdItem adItem, int adType, int adIndex, int adWidth, int renderType, int count, String orderId,
            Activity activity, ViewGroup container, NativeADListener listener, boolean renderByCustom, int componentType) {
        // adWidth reaches the platform request after the key.
        super("jt", adItem, adType, adIndex, adWidth, orderId, activity, container, listener, componentType);
    }
}
