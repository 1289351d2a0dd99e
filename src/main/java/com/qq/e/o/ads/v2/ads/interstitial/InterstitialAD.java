/*
 * Loads an interstitial (ad type 2) through the BaseWaterfallAD waterfall and shows it as soon as
 * a source has one, since loadAD never preloads. Each source's delegate reports back to this
 * object, which passes events on to the app's listener and feeds successes and failures into the
 * waterfall.
 */
package com.qq.e.o.ads.v2.ads.interstitial;

import android.app.Activity;

import com.qq.e.o.ads.v2.base.BaseWaterfallAD;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.manager.ADFactory;
import com.qq.e.o.ads.v2.pi.IInterstitialAD;
import com.qq.e.o.d.m.AdItem;

/**
 * An interstitial over the activity: loadAD asks the slot's sources in order and shows the first
 * ad had.
 */
public class InterstitialAD extends BaseWaterfallAD<IInterstitialAD> implements InterstitialADListener, IInterstitialAD {

    private final InterstitialADListener mADListener;

    public InterstitialAD(Activity activity, InterstitialADListener adListener) {
        this(activity, adListener, 0);
    }

    public InterstitialAD(Activity activity, InterstitialADListener adListener, int type) {
        // Style is -1 because a style joins the slot key only for native slots.
        super(activity, 2, -1, type);
        this.mADListener = adListener;
    }

    public void loadAD() {
        load(false);
    }

    @Override
    public void showAD() {
        // Without a preload the ad was already shown on load, so this shows the current delegate
        // again, if one is held.
        showLoaded();
    }

    @Override
    protected IInterstitialAD makeDelegate(AdItem item, int adIndex, Activity activity) {
        return ADFactory.getInterstitialADDelegate(item, mAdType, adIndex, mOrderId, activity, this, componentType);
    }

    @Override
    protected void showDelegate(IInterstitialAD delegate) {
        delegate.showAD();
    }

    @Override
    protected void destroyDelegate(IInterstitialAD delegate) {
        delegate.destroy();
    }

    @Override
    protected void failed(int adIndex, AdError adError) {
        if (mADListener != null) mADListener.onFailed(adIndex, adError);
    }

    @Override
    public void onSuccess(int adIndex) {
        // The listener hears each source's success before sourceLoaded drops one from an earlier
        // source or round.
        if (mADListener != null) mADListener.onSuccess(adIndex);
        sourceLoaded(adIndex);
    }

    @Override
    public void onFailed(int adIndex, AdError adError) {
        // A single source's failure is not passed on; the listener hears only the round's last
        // error, through failed.
        sourceFailed(adIndex, adError);
    }

    @Override
    public void onADPresent() {
        if (mADListener != null) mADListener.onADPresent();
    }

    @Override
    public void onADClicked() {
        if (mADListener != null) mADListener.onADClicked();
    }

    @Override
    public void onADClosed() {
        if (mADListener != null) mADListener.onADClosed();
    }
}
