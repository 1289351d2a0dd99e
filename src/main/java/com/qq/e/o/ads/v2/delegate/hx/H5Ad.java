/*
 * Shows the web view that H5Manager holds as a PlatformAd. The constructor hands itself to
 * H5Manager.initWith, and the first onInit becomes onLoad with that view or onNoAd with the code.
 * show either starts ADActivity, which calls back through the static
 * WvADActivityDelegate.sListener, or moves the view into the container. Because the view is
 * shared, show detaches it first and destroy frees it only if this ad placed it.
 */
package com.qq.e.o.ads.v2.delegate.hx;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.base.BaseADDelegate;
import com.qq.e.o.ads.v2.delegate.PlatformAd;
import com.qq.e.o.d.m.AdItem;
import com.qq.e.o.h5.H5ADListener;
import com.qq.e.o.h5.H5Manager;
import com.qq.e.o.simpl.ADActivity;
import com.qq.e.o.simpl.BaseConstants;
import com.qq.e.o.simpl.impl.WvADActivityDelegate;
import com.qq.e.o.utils.DisplayUtil;
import com.qq.e.o.web.BridgeWebView;

/**
 * The SDK's own H5 ad: the ad page of H5Manager, had once the page's bridge reports ready. It is
 * shown in the container (a banner 60 dp high, a native ad 160 dp, a splash filling it for five
 * seconds), where the app placed it, or full screen in ADActivity. A reward page that
 * was shown and closed counts as watched.
 */
public class H5Ad extends PlatformAd implements H5ADListener {

    private final int mHeightDp;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeOver = new Runnable() {
        @Override
        public void run() {
            onComplete();
        }
    };
    /**
     * Guards onInit so that a second report cannot load or fail the ad again.
     */
    private boolean mInitDone;
    private boolean mInContainer;

    public H5Ad(BaseADDelegate delegate, String kind, AdItem adItem, int adType, String orderId, Activity activity, int heightDp,
                Events events) {
        super(delegate, kind, adItem, adType, orderId, activity, events);
        // A positive heightDp is kept; otherwise a banner gets 60 and any other kind 160. For
        // example, heightDp 0 on NATIVE gives 160 dp.
        mHeightDp = heightDp > 0 ? heightDp : BANNER.equals(kind) ? 60 : 160;
        H5Manager.get().initWith(activity, this);
    }

    @Override
    public void show(Activity activity, ViewGroup container) {
        BridgeWebView webView = H5Manager.get().getWebView();
        if (isAdDestroy || webView == null) return;
        // Full screen is used only when there is no container and the ad is not native. A native
        // ad with no container is counted as shown wherever the app placed its view.
        if (container == null && !NATIVE.equals(mKind)) {
            WvADActivityDelegate.sListener = this;
            activity.startActivity(new Intent(activity, ADActivity.class)
                    .putExtra(BaseConstants.IntentKey.ACTIVITY_DELEGATE_NAME, BaseConstants.ActivityDelegateType.WV_SPLASH)
                    .putExtra(BaseConstants.IntentKey.SDK_TYPE, 1)
                    .putExtra(BaseConstants.IntentKey.AD_TYPE, mAdType));
            return;
        }
        if (container != null) {
            // A view can have only one parent, so addView would throw if the view were still
            // attached elsewhere.
            if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
            container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    SPLASH.equals(mKind) ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtil.dp2px(activity, mHeightDp)));
            mInContainer = true;
        }
        onShow();
        if (SPLASH.equals(mKind)) mHandler.postDelayed(mTimeOver, 5000);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Keeps a pending time-over from reporting completion after destroy.
        mHandler.removeCallbacks(mTimeOver);
        if (mInContainer) H5Manager.get().destroyWebView();
    }

    @Override
    public void onInit(boolean success, int code) {
        if (mInitDone) return;
        mInitDone = true;
        if (success) {
            onLoad(H5Manager.get().getWebView());
        } else {
            onNoAd(code, "h5 init error.");
        }
    }

    @Override
    public void onADClick() {
        onClick();
    }

    @Override
    public void onADPresent() {
        onShow();
    }

    @Override
    public void onADClosed() {
        // The order matters: completion is reported before the close, and VideoEvents reports a
        // skip only for a close that no completion preceded.
        if (REWARD.equals(mKind)) {
            onComplete();
            onReward();
        }
        onClose();
    }

    @Override
    public void onError(int code) {
    }

    @Override
    public void onADLoaded() {
    }

    @Override
    public void onTick(long time) {
    }
}
