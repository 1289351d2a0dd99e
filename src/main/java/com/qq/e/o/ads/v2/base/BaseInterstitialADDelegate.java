/*
 * Base for interstitial delegates: stores the activity, listener and index. handleAdReqError calls
 * onFailed with 200003 on the caller's thread when the delegate is not destroyed. A null item or
 * activity makes the constructor return with every field unset, so failures are then silent.
 */
package com.qq.e.o.ads.v2.base;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.pi.IInterstitialAD;
import com.qq.e.o.d.m.AdItem;

public abstract class BaseInterstitialADDelegate extends BaseADDelegate implements IInterstitialAD {

    public Activity mActivity;
    public InterstitialADListener mADListener;
    public int mAdIndex;
    public boolean isAdDestroy;

    public BaseInterstitialADDelegate(AdItem adInfo,
                                      int adIndex, Activity activity, InterstitialADListener listener, int componentType) {
        super(componentType);
        if (adInfo == null || activity == null) {
            return;
        }
        this.mActivity = activity;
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
        // Only the flag changes; the activity and listener references are kept.
        isAdDestroy = true;
    }
}
