/*
 * Base of banner delegates backed by a PlatformAd: the constructor asks the named platform for a
 * banner, and the ad's Events come back here and go on to the banner listener with this source's
 * index.
 */
package com.qq.e.o.ads.v2.delegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.base.BaseBannerADDelegate;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.d.m.AdItem;

/**
 * A banner of an ad platform: asks the platform for an ad when made and shows it in the
 * container on showAD.
 */
public abstract class PlatformBannerADDelegate extends BaseBannerADDelegate implements PlatformAd.Events {

    private PlatformAd mAd;

    protected PlatformBannerADDelegate(String platform, AdItem adItem, int adType, int adIndex, int adHeight, String orderId,
                                       Activity activity, ViewGroup container, BannerADListener listener, int componentType) {
        super(adItem, adIndex, activity, container, listener, componentType);
        // Without an activity no ad is asked for and mAd stays null, so showAD and destroy skip
        // it.
        if (mActivity != null)
            mAd = PlatformAd.load(this, platform, PlatformAd.BANNER, adItem, adType, orderId, activity, 0, adHeight, this);
    }

    /** The ad is asked for when the delegate is made. */
    @Override
    public void loadAD() {
    }

    @Override
    public void showAD() {
        if (mAd != null) mAd.show(mActivity, mAdContainer);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Once destroyed, the PlatformAd reports no more events to this delegate.
        if (mAd != null) mAd.destroy();
    }

    @Override
    public void loaded(View ad) {
        // The view is not needed: the platform ad puts itself in the container on showAD.
        mADListener.onSuccess(mAdIndex);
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
