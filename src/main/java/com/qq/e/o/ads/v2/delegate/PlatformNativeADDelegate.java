package com.qq.e.o.ads.v2.delegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.base.BaseNativeADDelegate;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.d.m.AdItem;

/**
 * A native ad of an ad platform: asks the platform for an ad when made, hands its view over on
 * success and shows it in the container (or where the app placed it) on showAD.
 */
public abstract class PlatformNativeADDelegate extends BaseNativeADDelegate implements PlatformAd.Events {

    private PlatformAd mAd;

    protected PlatformNativeADDelegate(String platform, AdItem adItem, int adType, int adIndex, int adWidth, String orderId,
                                       Activity activity, ViewGroup container, NativeADListener listener, int componentType) {
        super(adItem, adIndex, activity, container, listener, componentType);
        // Without an activity no ad is asked for. adWidth goes where the other ad kinds pass 0.
        if (mActivity != null)
            mAd = PlatformAd.load(this, platform, PlatformAd.NATIVE, adItem, adType, orderId, activity, adWidth, 0, this);
    }

    @Override
    public void showAD() {
        // mAdContainer may be null. H5Ad then shows the ad where the app placed it, since a native
        // ad never opens ADActivity.
        if (mAd != null) mAd.show(mActivity, mAdContainer);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mAd != null) mAd.destroy();
    }

    @Override
    public void loaded(View ad) {
        // The view goes to the app, which may place it itself before showAD.
        mADListener.onSuccess(mAdIndex, ad);
    }

    @Override
    public void failed(AdError adError) {
        mADListener.onFailed(mAdIndex, adError);
    }

    @Override
    public void shown() {
        mADListener.onADPresent();
    }

    @Override
    public void clicked() {
        mADListener.onADClicked();
    }

    @Override
    public void closed() {
        mADListener.onADClosed();
    }
}
