/*
 * Loads a full-screen video (ad type 7 by default) through the BaseWaterfallAD waterfall and shows
 * it over an activity. loadAD plays the first video had at once; preloadAD keeps it, reports
 * onPreload and waits for showAD(activity). Source delegates report back here, where events are
 * passed to the listener and successes and failures drive the waterfall.
 */
package com.qq.e.o.ads.v2.ads.video;

import android.app.Activity;

import com.qq.e.o.ads.v2.base.BaseWaterfallAD;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.manager.ADFactory;
import com.qq.e.o.ads.v2.pi.IFullscreenVideoAD;
import com.qq.e.o.d.m.AdItem;

/**
 * A full-screen video: loadAD shows the first video had, preloadAD keeps it until showAD.
 */
public class FullscreenVideoAD extends BaseWaterfallAD<IFullscreenVideoAD> implements FullscreenVideoADListener, IFullscreenVideoAD {

    /**
     * Protected and typed to the base listener so RewardVideoAD can reach it and cast it to its
     * own listener.
     */
    protected final FullscreenVideoADListener mADListener;

    /**
     * Set only while showAD runs, so showDelegate uses the activity given there instead of the one
     * the ad was made with.
     */
    private Activity mShowActivity;

    public FullscreenVideoAD(Activity activity, FullscreenVideoADListener adListener) {
        this(activity, adListener, 0);
    }

    public FullscreenVideoAD(Activity activity, FullscreenVideoADListener adListener, int type) {
        this(activity, adListener, type, 7);
    }

    /**
     * Lets a subclass pick another ad type, as RewardVideoAD does with 5.
     */
    protected FullscreenVideoAD(Activity activity, FullscreenVideoADListener adListener, int type, int adType) {
        super(activity, adType, -1, type);
        this.mADListener = adListener;
    }

    public void loadAD() {
        load(false);
    }

    public void preloadAD() {
        load(true);
    }

    /** Shows the preloaded video over the activity. */
    @Override
    public void showAD(Activity activity) {
        // Does nothing unless a preloaded video is waiting; after loadAD, or once shown,
        // isPreloaded is false.
        if (isPreloaded()) {
            mShowActivity = activity;
            showLoaded();
            // Cleared so that a later show from sourceLoaded falls back to the activity given to
            // the constructor.
            mShowActivity = null;
        }
    }

    @Override
    protected IFullscreenVideoAD makeDelegate(AdItem item, int adIndex, Activity activity) {
        return ADFactory.getFullscreenVideoADDelegate(item, mAdType, adIndex, mOrderId, activity, this, componentType);
    }

    @Override
    protected void showDelegate(IFullscreenVideoAD delegate) {
        delegate.showAD(mShowActivity != null ? mShowActivity : mActivityWeakReference.get());
    }

    @Override
    protected void destroyDelegate(IFullscreenVideoAD delegate) {
        delegate.destroy();
    }

    @Override
    protected void failed(int adIndex, AdError adError) {
        if (mADListener != null) mADListener.onFailed(adIndex, adError);
    }

    @Override
    protected void preloaded() {
        onPreload();
    }

    @Override
    public void onSuccess(int adIndex) {
        // Forwarded before sourceLoaded checks the index, so the listener hears each source that
        // loads.
        if (mADListener != null) mADListener.onSuccess(adIndex);
        sourceLoaded(adIndex);
    }

    @Override
    public void onFailed(int adIndex, AdError adError) {
        // Per-source failures stay inside the waterfall; the listener hears only the final one
        // through failed.
        sourceFailed(adIndex, adError);
    }

    @Override
    public void onADLoad() {
        if (mADListener != null) mADListener.onADLoad();
    }

    @Override
    public void onVideoCached() {
        if (mADListener != null) mADListener.onVideoCached();
    }

    @Override
    public void onADShow() {
        if (mADListener != null) mADListener.onADShow();
    }

    @Override
    public void onADExpose() {
        if (mADListener != null) mADListener.onADExpose();
    }

    @Override
    public void onADClicked() {
        if (mADListener != null) mADListener.onADClicked();
    }

    @Override
    public void onVideoComplete() {
        if (mADListener != null) mADListener.onVideoComplete();
    }

    @Override
    public void onADClosed() {
        if (mADListener != null) mADListener.onADClosed();
    }

    @Override
    public void onSkippedVideo() {
        if (mADListener != null) mADListener.onSkippedVideo();
    }

    @Override
    public void onPreload() {
        if (mADListener != null) mADListener.onPreload();
    }
}
