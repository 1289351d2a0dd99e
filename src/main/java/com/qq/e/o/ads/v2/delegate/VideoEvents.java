/*
 * Turns a platform video ad's events into FullscreenVideoADListener calls for both the full-screen
 * and the reward delegates. A load yields onADLoad, onVideoCached and onSuccess, in that order,
 * and a show yields onADShow and then onADExpose.
 */
package com.qq.e.o.ads.v2.delegate;

import android.view.View;

import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;

/**
 * What a video ad tells the full-screen or reward video listener; closing it before its end skips
 * it.
 */
final class VideoEvents implements PlatformAd.Events {

    private final FullscreenVideoADListener mADListener;
    private final int mAdIndex;
    /**
     * Set by completed; if it is still false at close, the close is reported as a skip.
     */
    private boolean mCompleted;

    VideoEvents(FullscreenVideoADListener listener, int adIndex) {
        mADListener = listener;
        mAdIndex = adIndex;
    }

    @Override
    public void loaded(View ad) {
        mADListener.onADLoad();
        mADListener.onVideoCached();
        mADListener.onSuccess(mAdIndex);
    }

    @Override
    public void failed(AdError adError) {
        mADListener.onFailed(mAdIndex, adError);
    }

    @Override
    public void shown() {
        mADListener.onADShow();
        mADListener.onADExpose();
    }

    @Override
    public void clicked() {
        mADListener.onADClicked();
    }

    @Override
    public void closed() {
        if (!mCompleted) mADListener.onSkippedVideo();
        mADListener.onADClosed();
    }

    @Override
    public void completed() {
        mCompleted = true;
        mADListener.onVideoComplete();
    }

    /**
     * The listener is cast to RewardVideoADListener here, so a reward reported to a listener that
     * is not one throws ClassCastException.
     */
    @Override
    public void rewarded() {
        ((RewardVideoADListener) mADListener).onReward();
    }
}
