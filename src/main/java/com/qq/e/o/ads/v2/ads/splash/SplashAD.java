/*
 * Loads a splash ad (type 3) as soon as it is made, through the BaseWaterfallAD waterfall.
 * Delegates show their ad in the container themselves, so this class turns their events into
 * waterfall steps: onNoAD moves to the next source and onADPresent ends the round.
 */
package com.qq.e.o.ads.v2.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.base.BaseWaterfallAD;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.manager.ADFactory;
import com.qq.e.o.ads.v2.pi.ISplashAD;
import com.qq.e.o.d.m.AdItem;

/**
 * A splash ad in the container; it starts loading when it is made. Each source's delegate shows
 * its ad in the container as soon as it has one; no ad within five seconds ends in onNoAD.
 */
public class SplashAD extends BaseWaterfallAD<ISplashAD> implements SplashADListener {

    private final ViewGroup mAdContainer;

    private final SplashADListener mADListener;

    public SplashAD(Activity activity, ViewGroup adContainer, SplashADListener adListener) {
        super(activity, 3, -1, 0);
        this.mAdContainer = adContainer;
        this.mADListener = adListener;
        // The fields are set before load because load can call failed, and so the listener, at
        // once when the activity is gone.
        load(false);
    }

    @Override
    protected ISplashAD makeDelegate(AdItem item, int adIndex, Activity activity) {
        return ADFactory.getSplashADDelegate(item, mAdType, mOrderId, activity, mAdContainer, this, componentType);
    }

    /**
     * Empty: the delegate has already put the ad in the container, so showLoaded after
     * sourceLoaded adds nothing.
     */
    @Override
    protected void showDelegate(ISplashAD delegate) {
    }

    @Override
    protected void destroyDelegate(ISplashAD delegate) {
        delegate.destroy();
    }

    @Override
    protected void failed(int adIndex, AdError adError) {
        if (mADListener != null) mADListener.onNoAD(adError);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Splash events carry no index, so the index of the source now being asked is used.
        sourceFailed(mAdIndex, adError);
    }

    @Override
    public void onADPresent() {
        // The ad showing ends the round and stops its timer before the listener hears of it.
        sourceLoaded(mAdIndex);
        if (mADListener != null) mADListener.onADPresent();
    }

    @Override
    public void onADClicked() {
        if (mADListener != null) mADListener.onADClicked();
    }

    @Override
    public void onADSkip() {
        if (mADListener != null) mADListener.onADSkip();
    }

    @Override
    public void onADTimeOver() {
        if (mADListener != null) mADListener.onADTimeOver();
    }
}
