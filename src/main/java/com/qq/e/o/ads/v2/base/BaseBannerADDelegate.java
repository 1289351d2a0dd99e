/*
 * Base for banner delegates: holds the activity, container, listener and slot index, and reports a
 * failed request to the listener as error 200003 unless destroyed. When the item, activity or
 * container is null, the constructor returns early and mActivity stays null, so handleAdReqError
 * stays silent.
 */
package com.qq.e.o.ads.v2.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.pi.IBannerAD;
import com.qq.e.o.d.m.AdItem;

public abstract class BaseBannerADDelegate extends BaseADDelegate implements IBannerAD {

    public Activity mActivity;
    public ViewGroup mAdContainer;
    public BannerADListener mADListener;
    public int mAdIndex;
    public boolean isAdDestroy;

    public BaseBannerADDelegate(AdItem adInfo, int adIndex, Activity activity, ViewGroup container,
                                BannerADListener listener, int componentType) {
        super(componentType);
        if (adInfo == null || activity == null || container == null) {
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
        // Only the flag is set; later handleAdReqError calls stop notifying the listener.
        isAdDestroy = true;
    }
}
