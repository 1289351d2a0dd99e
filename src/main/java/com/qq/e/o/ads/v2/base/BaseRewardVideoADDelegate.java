/*
 * Base for rewarded video delegates: keeps the activity, ad item, order id and listener.
 * handleAdReqError posts to the main thread an error log with ad type 5 and an onFailed call with
 * 200003, and skips both once destroyed. Any order id is accepted, so the error log carries
 * whatever oid was passed in.
 */
package com.qq.e.o.ads.v2.base;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.pi.IRewardVideoAD;
import com.qq.e.o.d.m.AdItem;
import com.qq.e.o.utils.RunUtil;

public abstract class BaseRewardVideoADDelegate extends BaseADDelegate implements IRewardVideoAD {
    public Activity mActivity;
    public AdItem mAdInfo;
    public int mAdIndex;
    public String mOrderId;
    public RewardVideoADListener mADListener;
    public boolean isAdDestroy;

    public BaseRewardVideoADDelegate(Activity activity, AdItem adInfo, int adIndex,
                                     String orderId, RewardVideoADListener listener, int componentType) {
        super(componentType);
        this.mAdIndex = adIndex;
        // These are set before the null check so that a failure on the early return still reaches
        // the listener.
        this.mADListener = listener;
        // On an early return the other fields are still unset when the posted task runs. The task
        // then finds mActivity null and tells only the listener.
        if (adInfo == null || activity == null) {
            handleAdReqError();
            return;
        }
        this.mActivity = activity;
        this.mAdInfo = adInfo;
        this.mOrderId = orderId;
        isAdDestroy = false;
    }

    public void handleAdReqError() {
        // The destroy check runs when the posted task runs, so a destroy called in between
        // suppresses both reports.
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (!isAdDestroy) {
                    if (mActivity != null)
                        adError(mActivity.getApplicationContext(), mAdInfo.getSdt(), 5, mOrderId, "200003");
                    if (mADListener != null)
                        mADListener.onFailed(mAdIndex, new AdError(200003, "get ad info error."));
                }
            }
        });
    }

    @Override
    public void destroy() {
        isAdDestroy = true;
    }
}
