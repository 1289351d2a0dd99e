/*
 * Passes a platform interstitial's events on to the InterstitialADListener. The delegate is itself
 * the PlatformAd.Events sink, so loaded, failed, shown, clicked and closed each become one
 * listener call. showAD shows the ad over mActivity without a container.
 */
package com.qq.e.o.ads.v2.delegate;

import android.app.Activity;
import android.view.View;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.base.BaseInterstitialADDelegate;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.d.m.AdItem;

/**
 * An interstitial of an ad platform: asks the platform for an ad when made and shows it full
 * screen on showAD.
 */
public abstract class PlatformInterstitialADDelegate extends BaseInterstitialADDelegate implements PlatformAd.Events {

    private PlatformAd mAd;

    protected PlatformInterstitialADDelegate(String platform, AdItem adItem, int adType, int adIndex, String orderId,
                                             Activity activity, InterstitialADListener listener, int componentType) {
        super(adItem, adIndex, activity, listener, componentType);
        // With no activity, no ad is requested and mAd stays null, so showAD and destroy then do
        // nothing.
        if (mActivity != null)
            mAd = PlatformAd.load(this, platform, PlatformAd.INTERSTITIAL, adItem, adType, orderId, activity, 0, 0, this);
    }

    @Override
    public void showAD() {
        if (mAd != null) mAd.show(mActivity, null);
    }

    @Override
    public void destroy() {
        // The base is torn down first, and the platform ad after it.
        super.destroy();
        if (mAd != null) mAd.destroy();
    }

    @Override
    public void loaded(View ad) {
        // The loaded view is dropped, because an interstitial reports only its index.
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
