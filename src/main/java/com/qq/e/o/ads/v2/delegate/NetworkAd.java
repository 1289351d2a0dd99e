package com.qq.e.o.ads.v2.delegate;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.base.BaseADDelegate;
import com.qq.e.o.d.m.AdItem;

import adnetwork.StandInAds;

/**
 * An ad of a third-party network, through the network's SDK, for the item's position id; the SDK
 * reports its stages straight to PlatformAd.
 */
final class NetworkAd extends PlatformAd implements StandInAds.Listener {

    private final StandInAds mAd;

    NetworkAd(BaseADDelegate delegate, String network, String kind, AdItem adItem, int adType, String orderId, Activity activity,
              int widthDp, int heightDp, Events events) {
        super(delegate, kind, adItem, adType, orderId, activity, events);
        // The load starts only after super has set the fields that the callbacks read.
        mAd = StandInAds.load(activity, network, kind, adItem.getPosId(), widthDp, heightDp, this);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        // Nothing is shown once this ad is destroyed.
        if (!isAdDestroy) mAd.show(activity, container);
    }

    @Override
    public void destroy() {
        // The flag is set first, so callbacks raised while the SDK destroys its ad are dropped.
        super.destroy();
        mAd.destroy();
    }
}
