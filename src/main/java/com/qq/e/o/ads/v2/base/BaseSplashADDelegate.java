/*
 * Base for splash delegates: keeps the activity, container and listener, and reports a failed
 * request through onNoAD with error 200003, since no slot index is held. A null item, activity or
 * container returns early and leaves mActivity null, so handleAdReqError then does nothing.
 */
package com.qq.e.o.ads.v2.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.pi.ISplashAD;
import com.qq.e.o.d.m.AdItem;

public abstract class BaseSplashADDelegate extends BaseADDelegate implements ISplashAD {

    public Activity mActivity;
    public ViewGroup mAdContainer;
    public SplashADListener mADListener;
    public boolean isAdDestroy;

    public BaseSplashADDelegate(AdItem adInfo, Activity activity, ViewGroup container
            , SplashADListener listener, int componentType) {
        super(componentType);
        if (adInfo == null || activity == null || container == null) {
            return;
        }
        this.mActivity = activity;
        this.mAdContainer = container;
        this.mADListener = listener;
        isAdDestroy = false;
    }

    public void handleAdReqError() {
        if (!isAdDestroy && mActivity != null && mADListener != null) {
            mADListener.onNoAD(new AdError(200003, "get ad info error."));
        }
    }

    @Override
    public void destroy() {
        // Only sets the flag that handleAdReqError checks before notifying.
        isAdDestroy = true;
    }
}
