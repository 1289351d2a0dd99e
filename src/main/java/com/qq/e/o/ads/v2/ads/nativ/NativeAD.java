/*
 * Loads a native ad of one style through the BaseWaterfallAD waterfall: loadAD shows the first
 * source's ad at once, while preloadAD keeps it and reports onPreload until showAD. The slot is
 * chosen by ad type 4 joined with the style. Each source's delegate gets the container, width and
 * style and reports back here, where events go on to the listener and into the waterfall.
 */
package com.qq.e.o.ads.v2.ads.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.base.BaseWaterfallAD;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.manager.ADFactory;
import com.qq.e.o.ads.v2.pi.INativeAD;
import com.qq.e.o.d.m.AdItem;

/**
 * A native ad of a style (the slot is the one of ad type 4 and that style). It is shown in the
 * container; without one, the app places the view that onSuccess hands over.
 */
public class NativeAD extends BaseWaterfallAD<INativeAD> implements NativeADListener, INativeAD {

    private final ViewGroup mAdContainer;

    private final int mAdWidth;

    private final int mStyle;

    private final boolean mRenderByCustom;

    private final NativeADListener mADListener;

    public NativeAD(Activity activity, ViewGroup adContainer, int adWidth, int adHeight, int style, NativeADListener adListener) {
        this(activity, adContainer, adWidth, adHeight, style, adListener, false, 0);
    }

    public NativeAD(Activity activity, ViewGroup adContainer, int adWidth, int adHeight, int style, NativeADListener adListener,
                    boolean renderByCustom, int type) {
        // Ad type 4 with the style, so that different styles fetch different slots.
        super(activity, 4, style, type);
        this.mAdContainer = adContainer;
        this.mAdWidth = adWidth;
        this.mStyle = style;
        this.mRenderByCustom = renderByCustom;
        this.mADListener = adListener;
    }

    public void loadAD() {
        load(false);
    }

    public void preloadAD() {
        // Keeps the ad until showAD; sourceLoaded then calls preloaded instead of showing it.
        load(true);
    }

    @Override
    public void showAD() {
        // Clears the preloaded flag and shows the delegate held, if any.
        showLoaded();
    }

    @Override
    protected INativeAD makeDelegate(AdItem item, int adIndex, Activity activity) {
        return ADFactory.getNativeADDelegate(item, mAdType, adIndex, mAdWidth, mStyle, 1, mOrderId, activity, mAdContainer, this,
                mRenderByCustom, componentType);
    }

    @Override
    protected void showDelegate(INativeAD delegate) {
        delegate.showAD();
    }

    @Override
    protected void destroyDelegate(INativeAD delegate) {
        delegate.destroy();
    }

    @Override
    protected void failed(int adIndex, AdError adError) {
        if (mADListener != null) mADListener.onFailed(adIndex, adError);
    }

    @Override
    protected void preloaded() {
        // Reached from sourceLoaded only in a preloading round, once the current source has an ad.
        onPreload();
    }

    @Override
    public void onSuccess(int adIndex, View nativeAdView) {
        // The view goes to the listener so an app with no container can place it; this happens
        // before sourceLoaded checks the index.
        if (mADListener != null) mADListener.onSuccess(adIndex, nativeAdView);
        sourceLoaded(adIndex);
    }

    @Override
    public void onFailed(int adIndex, AdError adError) {
        // Not forwarded: only the final error of the round reaches the listener, through failed.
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

    @Override
    public void onPreload() {
        if (mADListener != null) mADListener.onPreload();
    }
}
