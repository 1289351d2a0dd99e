package com.qq.e.o.ads.v2.delegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.base.BaseSplashADDelegate;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.d.m.AdItem;

/**
 * A splash of an ad platform: asks the platform for an ad when made and shows it in the container
 * as soon as it has one; closing it skips it, its time over ends it.
 */
public abstract class PlatformSplashADDelegate extends BaseSplashADDelegate implements PlatformAd.Events {

    private PlatformAd mAd;

    protected PlatformSplashADDelegate(String platform, AdItem adItem, int adType, String orderId, Activity activity,
                                       ViewGroup container, SplashADListener listener, int componentType) {
        super(adItem, activity, container, listener, componentType);
        // Without an activity no platform ad is asked for, and mAd stays null.
        if (mActivity != null)
            mAd = PlatformAd.load(this, platform, PlatformAd.SPLASH, adItem, adType, orderId, activity, 0, 0, this);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mAd != null) mAd.destroy();
    }

    @Override
    public void loaded(View ad) {
        // A splash has no showAD. It goes into the container as soon as the platform reports it
        // loaded.
        mAd.show(mActivity, mAdContainer);
    }

    @Override
    public void failed(AdError adError) {
        mADListener.onNoAD(adError);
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
        // Closing a splash is reported as a skip, not as a close.
        mADListener.onADSkip();
    }

    @Override
    public void completed() {
        // The splash's time ran out. For H5Ad that is 5000 ms after it was shown.
        mADListener.onADTimeOver();
    }
}
