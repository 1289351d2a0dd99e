package com.qq.e.o.ads.v2.delegate;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.base.BaseFullscreenVideoADDelegate;
import com.qq.e.o.d.m.AdItem;

/**
 * A full-screen video of an ad platform: asks the platform for a video when made and plays it
 * over the activity on showAD.
 */
public abstract class PlatformFullscreenVideoADDelegate extends BaseFullscreenVideoADDelegate {

    private PlatformAd mAd;

    protected PlatformFullscreenVideoADDelegate(String platform, AdItem adItem, int adType, int adIndex, String orderId,
                                                Activity activity, FullscreenVideoADListener listener, int componentType) {
        super(activity, adItem, adIndex, orderId, listener, componentType);
        // Without an activity no platform ad is asked for; mAd stays null, so showAD and destroy
        // then do nothing for it.
        if (mActivity != null)
            mAd = PlatformAd.load(this, platform, PlatformAd.FULLSCREEN, adItem, adType, orderId, activity, 0, 0,
                    new VideoEvents(listener, adIndex));
    }

    @Override
    public void showAD(Activity activity) {
        // Uses the activity given to showAD, which may differ from the one it was loaded with. No
        // container is passed.
        if (mAd != null) mAd.show(activity, null);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mAd != null) mAd.destroy();
    }
}
