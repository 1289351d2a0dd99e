/*
 * Base for native delegates: keeps the activity, container, listener and index, and
 * handleAdReqError calls onFailed with 200003 synchronously unless destroyed. A null container is
 * allowed. Only a null item or activity makes the constructor return early, which leaves the
 * listener unset and failures unreported.
 */
package com.qq.e.o.ads.v2.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.pi.INativeAD;
import com.qq.e.o.d.m.AdItem;

public abstract class BaseNativeADDelegate extends BaseADDelegate implements INativeAD {

    public Activity mActivity;
    public ViewGroup mAdContainer;
    public NativeADListener mADListener;
    public int mAdIndex;
    public boolean isAdDestroy;

    public BaseNativeADDelegate(AdItem adInfo, int adIndex, Activity activity, ViewGroup container,
                                NativeADListener listener, int componentType) {
        super(componentType);
        if (adInfo == null || activity == null) {
            return;
        }
        this.mActivity = activity;
        this.mAdContainer = container;
        this.mADListener = listener;
        this.mAdIndex = adIndex;
        isAdDestroy = false;
    }

    //处理广告请求错误
    public void handleAdReqError() {
        if (!isAdDestroy && mActivity != null && mADListener != null) {
            mADListener.onFailed(mAdIndex, new AdError(200003, "get ad info error."));
        }
    }

    @Override
    public void destroy() {
        // Only the flag is set; the container and listener are not released.
        isAdDestroy = true;
    }
}
