package com.qq.e.o.ads.v2.delegate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.base.BaseADDelegate;
import com.qq.e.o.ads.v2.delegate.hx.H5Ad;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.d.m.AdItem;

/**
 * One ad that a delegate asks its ad platform (the item's sdt) for. The platform reports each stage
 * (onLoad ... onReward), which goes to the ad log, through the delegate, and to the delegate's
 * Events; after destroy nothing is reported.
 */
public abstract class PlatformAd {

    public static final String BANNER = "banner";
    public static final String NATIVE = "native";
    public static final String SPLASH = "splash";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD = "reward";
    public static final String FULLSCREEN = "fullscreen";

    /** What the ad tells its delegate. */
    public interface Events {
        /** The platform has an ad; ad is its view where it has one. */
        void loaded(View ad);

        void failed(AdError adError);

        void shown();

        void clicked();

        void closed();

        /** The video played to its end, or the splash ran out its time. */
        default void completed() {
        }

        default void rewarded() {
        }
    }

    private final BaseADDelegate mDelegate;
    protected final Activity mActivity;
    protected final String mKind;
    private final int mSdt;
    protected final int mAdType;
    private final String mOrderId;
    private final Events mEvents;
    /**
     * Set by destroy and never cleared. Every callback checks it before reporting.
     */
    protected boolean isAdDestroy;

    /**
     * Asks the platform for an ad of that kind: "hx" is the SDK's own H5 ads, any other name a
     * third-party network. widthDp and heightDp are the ad's size, 0 for the kind's own.
     */
    public static PlatformAd load(BaseADDelegate delegate, String platform, String kind, AdItem adItem, int adType, String orderId,
                                  Activity activity, int widthDp, int heightDp, Events events) {
        // The request is logged before the ad object exists, once per load.
        delegate.adReq(activity, adItem.getSdt(), adType, orderId);
        // An exact, case-sensitive match. Any other name, null included, goes to a third-party
        // network.
        if ("hx".equals(platform)) {
            // H5 ads take only the height, never the width.
            return new H5Ad(delegate, kind, adItem, adType, orderId, activity, heightDp, events);
        }
        return new NetworkAd(delegate, platform, kind, adItem, adType, orderId, activity, widthDp, heightDp, events);
    }

    protected PlatformAd(BaseADDelegate delegate, String kind, AdItem adItem, int adType, String orderId, Activity activity,
                         Events events) {
        mDelegate = delegate;
        mKind = kind;
        mSdt = adItem.getSdt();
        mAdType = adType;
        mOrderId = orderId;
        mActivity = activity;
        mEvents = events;
    }

    /** Shows the ad in the container, or full screen over the activity when there is none. */
    public abstract void show(Activity activity, ViewGroup container);

    /**
     * Subclasses call this first, then free their platform's ad.
     */
    public void destroy() {
        isAdDestroy = true;
    }

    private boolean isVideo() {
        return REWARD.equals(mKind) || FULLSCREEN.equals(mKind);
    }

    public void onLoad(View ad) {
        if (isAdDestroy) return;
        // Only video kinds log caching. Other kinds go straight to loaded.
        if (isVideo()) mDelegate.adVideoCached(mActivity, mSdt, mAdType, mOrderId);
        mEvents.loaded(ad);
    }

    public void onNoAd(int code, String message) {
        if (isAdDestroy) return;
        // The log records the code as text. The message goes only to Events.
        mDelegate.adError(mActivity, mSdt, mAdType, mOrderId, String.valueOf(code));
        mEvents.failed(new AdError(code, message));
    }

    public void onShow() {
        if (isAdDestroy) return;
        mDelegate.adShow(mActivity, mSdt, mAdType, mOrderId);
        mEvents.shown();
    }

    public void onClick() {
        if (isAdDestroy) return;
        mDelegate.adClick(mActivity, mSdt, mAdType, mOrderId);
        mEvents.clicked();
    }

    public void onClose() {
        // Closing is never logged, only passed on.
        if (!isAdDestroy) mEvents.closed();
    }

    public void onComplete() {
        if (isAdDestroy) return;
        // Completion is logged for videos only, yet every kind's Events hears it, for example a
        // splash running out its time.
        if (isVideo()) mDelegate.adVideoComplete(mActivity, mSdt, mAdType, mOrderId);
        mEvents.completed();
    }

    public void onReward() {
        if (isAdDestroy) return;
        // The reward is logged for every kind, not only for videos.
        mDelegate.adVideoReward(mActivity, mSdt, mAdType, mOrderId);
        mEvents.rewarded();
    }
}
