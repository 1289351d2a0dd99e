/*
 * Bridges plugin calls to an ad SDK. It covers one-time SDK initialization (optionally after a
 * storage permission prompt), loading or showing reward, fullscreen and native ads, an ad-switch
 * query, a game list screen and a launch splash. Each public call takes JSON params and a per-call
 * listener that gets an immediate status: 0 when accepted, or 1 with a message on failure. Later
 * ad and game events go through reportEvent to the separate listener stored by setListener. Every
 * ad method first passes checkInitialized, so initSdk must already have completed. Each ad type
 * keeps its current SDK object in a field, so a later non-preload call can show an ad that was
 * preloaded earlier.
 */
package com.lt.plugin.hx;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lt.plugin.ActivityBase;
import com.lt.plugin.IHx;
import com.lt.plugin.JsonHelper;
import com.lt.plugin.PermissionCallback;
import com.lt.plugin.PluginListener;
import com.lt.plugin.PluginManager;
import com.lt.plugin.hx.model.InitParams;
import com.lt.plugin.hx.model.NativeAdParams;
import com.lt.plugin.hx.model.VideoAdParams;
import com.qq.e.o.HXADConfig;
import com.qq.ads.v2.HXSdk;
import com.qq.e.o.ads.v2.ads.nativ.NativeAD;
import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoAD;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.game.HXADActivityGameList;
import com.qq.e.o.game.HXADGameH5;
import com.qq.e.o.game.interfaces.HXADInterfaceGame;

import org.json.JSONObject;

public class Hx implements IHx
{
    /**
     * Ad type names passed as the first argument of reportEvent, so the event listener can tell
     * which ad or game feature an event came from.
     */
    private final String rewardVideoTag = "RewardVideoAD";
    private final String fullscreenVideoTag = "FullscreenVideoAD";
    private final String nativeAdTag = "NativeAD";
    private final String gameTag = "Game";
    /**
     * Long-lived event listener set by setListener and cleared by removeListener. It is distinct
     * from the per-call listeners passed to each method, which only get the immediate status.
     */
    private PluginListener listener;
    /**
     * Becomes true only after HXSdk.initSDK has been called. After that, later initSdk calls
     * return at once, and checkInitialized gates the ad methods on this flag.
     */
    private boolean initialized = false;
    private int stage = 1;
    /**
     * Current ad objects. Each holds a preloaded ad between the preload call and the call that
     * shows it.
     */
    private RewardVideoAD rewardVideoAD;
    private FullscreenVideoAD fullscreenVideoAD;
    private NativeAD nativeAD;
    /**
     * Wrapper view added to the activity's content container to host the native ad. It is created
     * lazily and removed on a remove request or when the ad closes.
     */
    private FrameLayout nativeContainer;

    @Override
    public void initialize(Context context) {
        if (null == context) return;
        // Configuration comes from string resources rather than JSON. Setting _perm to true lets
        // initSdk ask for storage permissions first when the context is an ActivityBase.
        InitParams model = new InitParams();
        model.chid = context.getString(R.string.p_hx_chid);
        model.cpid = context.getString(R.string.p_hx_cpid);
        model._perm = true;
        initSdk(context, model);
    }

    public void initSdk(final Context context, final InitParams model) {
        // Prevents a second SDK initialization, including when the permission callback re-enters
        // after another path has already finished.
        if (initialized) {
            return;
        }
        if (null == context || null == model
                || TextUtils.isEmpty(model.chid)
                || TextUtils.isEmpty(model.cpid)) {
            return;
        }
        // ask for storage permissions once, then retry the initialization
        if (model._perm && context instanceof ActivityBase) {
            // Cleared before the request so the retried call from the callback skips this branch
            // and goes on to initialize, whatever the user granted. Without it the method would
            // prompt again on every retry.
            model._perm = false;
            ((ActivityBase) context).requestPermissions(new PermissionCallback<Boolean, Boolean>() {
                @Override
                public void callback(Boolean hasAllGranted, Boolean hasRejectNeverAsk) {
                    initSdk(context, model);
                }
            }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            return;
        }
        Context appContext = context.getApplicationContext();
        HXSdk.initSDK(appContext, model.chid, model.cpid);
        initialized = true;
    }

    /**
     * Reports 1 "missing params" when chid or cpid is empty. Otherwise it reports 0 as soon as
     * initSdk returns. That can be before the permission prompt is answered and before initialized
     * turns true, so an ad call made right after can still fail checkInitialized.
     */
    public void init(JSONObject params, ActivityBase activity, PluginListener listener) {
        InitParams initParams = JsonHelper.fromJson(params.toString(), InitParams.class);
        if (null == initParams || TextUtils.isEmpty(initParams.chid) || TextUtils.isEmpty(initParams.cpid)) {
            PluginManager.callback(1, "missing params", listener);
            return;
        }
        initParams._perm = true;
        initSdk(activity, initParams);
        PluginManager.callback(0, "", listener);
    }

    /**
     * Returns true when the SDK is NOT yet initialized, after sending code 1 to the given
     * listener; callers return early on true. The per-call listener gets this failure even when no
     * event listener is set.
     */
    private boolean checkInitialized(PluginListener listener){
        boolean uninitialized = !initialized;
        if (uninitialized) {
            PluginManager.callback(1, "has not been initialized", listener);
        }
        return uninitialized;
    }

    /**
     * Drops the event silently if no event listener is registered. Otherwise it sends a JSON
     * object with action (the SDK callback name) and message under the ad tag. For example,
     * reportEvent("NativeAD", "onADClicked", "") sends {"action":"onADClicked","message":""}.
     */
    private void reportEvent(String ad, String action, String message) {
        if (null != listener) {
            PluginManager.callback(ad, JsonHelper.builder(2).put("action", action).put("message", message).build(), listener);
        }
    }

    /**
     * Replaces any previous event listener, so only one receives events at a time.
     */
    public void setListener(JSONObject params, ActivityBase activity, PluginListener listener) {
        this.listener = listener;
        PluginManager.callback(0, "", listener, true);
    }

    /**
     * Stops event delivery. Ads already loading carry on, but reportEvent drops their events.
     */
    public void removeListener(JSONObject params, ActivityBase activity, PluginListener listener) {
        this.listener = null;
        PluginManager.callback(0, "", listener);
    }

    /**
     * VideoAdParams.preloadAD picks the mode. True creates a new ad and preloads it without
     * showing it. False shows a ready preloaded ad if there is one, or else creates an ad and
     * loads it. For example, a call with true followed by a call with false: the second call finds
     * isPreloaded() true and shows the stored ad.
     */
    public void rewardVideoAD(JSONObject params, final ActivityBase activity, PluginListener listener){
        if (checkInitialized(listener)) return;
        final VideoAdParams videoAdParams = JsonHelper.fromJson(params.toString(), VideoAdParams.class);
        // Unparseable params end the call without any status callback.
        if (null == videoAdParams) return;
        if (!videoAdParams.preloadAD && null != rewardVideoAD && rewardVideoAD.isPreloaded()) {
            rewardVideoAD.showAD(activity);
            // Cleared after showing so the next call builds a fresh ad instead of showing this one
            // again.
            rewardVideoAD = null;
            return;
        }
        // Each SDK callback is forwarded as an event named after the method. The message is empty
        // except for onSuccess and onFailed.
        rewardVideoAD = new RewardVideoAD(activity, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                reportEvent(rewardVideoTag, "onADLoad", "");
            }

            @Override
            public void onVideoCached() {
                reportEvent(rewardVideoTag, "onVideoCached", "");
            }

            @Override
            public void onADShow() {
                reportEvent(rewardVideoTag, "onADShow", "");
            }

            @Override
            public void onADExpose() {
                reportEvent(rewardVideoTag, "onADExpose", "");
            }

            @Override
            public void onReward() {
                reportEvent(rewardVideoTag, "onReward", "");
            }

            @Override
            public void onADClicked() {
                reportEvent(rewardVideoTag, "onADClicked", "");
            }

            @Override
            public void onVideoComplete() {
                reportEvent(rewardVideoTag, "onVideoComplete", "");
            }

            @Override
            public void onADClosed() {
                reportEvent(rewardVideoTag, "onADClosed", "");
            }

            @Override
            public void onSuccess(int adIndex) {
                reportEvent(rewardVideoTag, "onSuccess", "adIndex:" + adIndex);
            }

            @Override
            public void onFailed(int adIndex, AdError error) {
                // With a null error only the index is kept. For example, adIndex 2 gives the
                // message "adIndex:2," with a trailing comma.
                String errorInfo = null != error ? "errorCode:" + error.getErrorCode() + ",errorMsg:" + error.getErrorMsg() : "";
                reportEvent(rewardVideoTag, "onFailed", "adIndex:" + adIndex + "," + errorInfo);
            }

            @Override
            public void onSkippedVideo() {
                reportEvent(rewardVideoTag, "onSkippedVideo", "");
            }

            @Override
            public void onPreload() {
                reportEvent(rewardVideoTag, "onPreload", "");
            }
        });
        if (videoAdParams.preloadAD) {
            rewardVideoAD.preloadAD();
        } else {
            rewardVideoAD.loadAD();
        }
        // Reports 0 once loading has started; the ad's outcome arrives later through the event
        // listener.
        PluginManager.callback(0, "", listener);
    }

    /**
     * Follows the same flow as rewardVideoAD, except the field is not cleared after a preloaded ad
     * is shown. Instead onADClosed and onFailed clear it, so a shown ad stays in the field until
     * it closes.
     */
    public void fullscreenVideoAD(JSONObject params, final ActivityBase activity, PluginListener listener){
        if(checkInitialized(listener)) return;
        final VideoAdParams videoAdParams = JsonHelper.fromJson(params.toString(), VideoAdParams.class);
        if (null == videoAdParams) return;
        if (!videoAdParams.preloadAD && null != fullscreenVideoAD && fullscreenVideoAD.isPreloaded()) {
            fullscreenVideoAD.showAD(activity);
            return;
        }
        fullscreenVideoAD = new FullscreenVideoAD(activity, new FullscreenVideoADListener() {
            @Override
            public void onADLoad() {
                reportEvent(fullscreenVideoTag, "onADLoad", "");
            }

            @Override
            public void onVideoCached() {
                reportEvent(fullscreenVideoTag, "onVideoCached", "");
            }

            @Override
            public void onADShow() {
                reportEvent(fullscreenVideoTag, "onADShow", "");
            }

            @Override
            public void onADExpose() {
                reportEvent(fullscreenVideoTag, "onADExpose", "");
            }

            @Override
            public void onADClicked() {
                reportEvent(fullscreenVideoTag, "onADClicked", "");
            }

            @Override
            public void onVideoComplete() {
                reportEvent(fullscreenVideoTag, "onVideoComplete", "");
            }

            @Override
            public void onADClosed() {
                reportEvent(fullscreenVideoTag, "onADClosed", "");
                // Dropping the reference makes the next non-preload call create and load a new ad.
                fullscreenVideoAD = null;
            }

            @Override
            public void onSuccess(int adIndex) {
                reportEvent(fullscreenVideoTag, "onSuccess", "adIndex:" + adIndex);
            }

            @Override
            public void onFailed(int adIndex, AdError error) {
                String errorInfo = null != error ? "errorCode:" + error.getErrorCode() + ",errorMsg:" + error.getErrorMsg() : "";
                reportEvent(fullscreenVideoTag, "onFailed", "adIndex:" + adIndex + "," + errorInfo);
                // A failed ad is discarded so the next call does not try to show it.
                fullscreenVideoAD = null;
            }

            @Override
            public void onSkippedVideo() {
                reportEvent(fullscreenVideoTag, "onSkippedVideo", "");
            }

            @Override
            public void onPreload() {
                reportEvent(fullscreenVideoTag, "onPreload", "");
            }
        });
        if (videoAdParams.preloadAD) {
            fullscreenVideoAD.preloadAD();
        } else {
            fullscreenVideoAD.loadAD();
        }
        PluginManager.callback(0, "", listener);
    }

    /**
     * Manages one native ad inside a white, horizontally centred, wrap-content FrameLayout in the
     * activity's content container. With remove set, it takes the wrapper out and forgets the ad.
     * Otherwise it shows a preloaded ad, or builds a new one and loads or preloads it.
     */
    public void nativeAD(JSONObject params, final ActivityBase activity, PluginListener listener){
        if(checkInitialized(listener)) return;
        final NativeAdParams nativeAdParams = JsonHelper.fromJson(params.toString(), NativeAdParams.class);
        if (null == nativeAdParams) return;
        final ViewGroup container = activity.getContentContainer();
        // Without a content container there is nowhere to place the ad, so the call ends without a
        // callback.
        if (null == container) return;
        // The removal path returns without any status callback.
        if (nativeAdParams.remove) {
            if (null != nativeContainer) {
                container.removeView(nativeContainer);
                nativeContainer = null;
            }
            if (null != nativeAD) {
                nativeAD = null;
            }
            return;
        }
        // A preloaded ad is reused only while its wrapper still exists. If onADClosed has removed
        // the wrapper, the code falls through and builds a new wrapper and a new ad.
        if (!nativeAdParams.preloadAD && null != nativeAD && nativeAD.isPreloaded()) {
            if (null != nativeContainer) {
                nativeContainer.setVisibility(View.VISIBLE);
                nativeAD.showAD();
                return;
            }
        }
        // The wrapper is created once and reused across calls, so its visibility and position are
        // updated below on every call.
        if (null == nativeContainer) {
            nativeContainer = new FrameLayout(activity);
            nativeContainer.setBackgroundColor(Color.WHITE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            container.addView(nativeContainer, layoutParams);
        }
        // Preloading keeps the wrapper GONE, so nothing appears until a later non-preload call
        // makes it VISIBLE.
        nativeContainer.setVisibility(nativeAdParams.preloadAD ? View.GONE : View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) nativeContainer.getLayoutParams();
        // Negative top values are clamped to 0. For example, top -20 gives a 0 px margin, and top
        // 40 gives dp2px(40) pixels.
        layoutParams.topMargin = JsonHelper.dp2px(activity, Math.max(nativeAdParams.top, 0));
        nativeContainer.setLayoutParams(layoutParams);
        // The SDK renders into the wrapper with the requested width, height and style.
        nativeAD = new NativeAD(activity, nativeContainer, nativeAdParams.width, nativeAdParams.height, nativeAdParams.style, new NativeADListener() {
            @Override
            public void onSuccess(int adIndex, View nativeAdView) {
                reportEvent(nativeAdTag, "onSuccess", "");
            }

            @Override
            public void onFailed(int adIndex, AdError error) {
                // Unlike the video ads, the index and error details are not included in the
                // message.
                reportEvent(nativeAdTag, "onFailed", "");
            }

            @Override
            public void onADPresent() {
                reportEvent(nativeAdTag, "onADPresent", "");
            }

            @Override
            public void onADClicked() {
                reportEvent(nativeAdTag, "onADClicked", "");
            }

            @Override
            public void onADClosed() {
                reportEvent(nativeAdTag, "onADClosed", "");
                if (null != nativeContainer) {
                    // Uses the content container captured when this ad was created. The nativeAD
                    // field itself is kept.
                    container.removeView(nativeContainer);
                    nativeContainer = null;
                }
            }

            @Override
            public void onPreload() {
                reportEvent(nativeAdTag, "onPreload", "");
            }
        });
        if (nativeAdParams.preloadAD) {
            nativeAD.preloadAD();
        } else {
            nativeAD.loadAD();
        }
        PluginManager.callback(0, "", listener);
    }

    /**
     * Reads the SDK's ad switch without checking initialized and returns {"isAdOpen": true or
     * false} as the callback result.
     */
    public void isAdOpen(JSONObject params, ActivityBase activity, PluginListener listener){
        boolean adOpen = HXADConfig.isAdOpen();
        PluginManager.callback(JsonHelper.builder(1).put("isAdOpen", adOpen).build(), listener);
    }

    public void gameList(JSONObject params, final ActivityBase activity, PluginListener listener){
        // The delegate is set on the SDK's game singleton, so each call replaces the previous one.
        // No initialization check is made.
        HXADGameH5.getInstance().cp_game_delegate = new HXADInterfaceGame() {
            @Override
            public void gameClose(int gameId, int timeInGame) {
                // The message is JSON text; for example, game 7 played for 30 gives {"game_id":7,
                // "time":30}.
                reportEvent(gameTag, "gameClose", "{\"game_id\":" + gameId + ", \"time\":" + timeInGame + "}");
            }

            @Override
            public void gameListClose() {
                reportEvent(gameTag, "gameListClose", "");
            }
        };
        activity.startActivity(new Intent(activity, HXADActivityGameList.class));
        // Reported as soon as the activity starts, not when the list closes.
        PluginManager.callback(0, "", listener);
    }

    @Override
    public boolean showSplash(ActivityBase activity) {
        boolean splash = activity.getResources().getBoolean(R.bool.p_hx_splash);
        splash = splash
                && !TextUtils.isEmpty(activity.getString(R.string.p_hx_chid))
                && !TextUtils.isEmpty(activity.getString(R.string.p_hx_cpid));
        if (!splash) return false;
        // Because the activity is an ActivityBase, initialize first requests permissions and
        // defers the SDK init. The splash can therefore appear before initialized turns true.
        initialize(activity);
        SplashFragment fragment = SplashFragment.newInstance();
        fragment.setCancelable(false);
        fragment.show(activity.getSupportFragmentManager(), "splash");
        return true;
    }
}
