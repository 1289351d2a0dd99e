/*
 * Base for full-screen video delegates: keeps the activity, ad item, order id and listener, and
 * routes request failures through handleAdReqError. That method posts a task to the main thread,
 * which sends an error log with ad type 7 and gives the listener error 200003, unless destroy was
 * called first.
 */
package com.qq.e.o.ads.v2.base;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.pi.IFullscreenVideoAD;
import com.qq.e.o.d.m.AdItem;
import com.qq.e.o.utils.RunUtil;

public abstract class BaseFullscreenVideoADDelegate extends BaseADDelegate implements IFullscreenVideoAD {

    public Activity mActivity;
    public AdItem mAdInfo;
    public int mAdIndex;
    public String mOrderId;
    public FullscreenVideoADListener mADListener;
    public boolean isAdDestroy;

    public BaseFullscreenVideoADDelegate(Activity activity, AdItem adInfo, int adIndex,
                                         String orderId, FullscreenVideoADListener listener, int componentType) {
        super(componentType);
        // The index and listener are set before validation, so a failure on the early return can
        // still reach the listener.
        this.mAdIndex = adIndex;
        this.mADListener = listener;
        // A missing item or activity, or an empty order id, is invalid: the listener hears
        // 200003, and no error log is sent, as the other fields stay unset.
        if (adInfo == null || activity == null || TextUtils.isEmpty(orderId)) {
            handleAdReqError();
            return;
        }
        this.mActivity = activity;
        this.mAdInfo = adInfo;
        this.mOrderId = orderId;
        isAdDestroy = false;
    }

    public void handleAdReqError() {
        // The isAdDestroy check happens when the posted task runs, so a destroy between posting
        // and running suppresses both reports.
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (!isAdDestroy) {
                    if (mActivity != null)
                        adError(mActivity.getApplicationContext(), mAdInfo.getSdt(), 7, mOrderId, "200003");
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
