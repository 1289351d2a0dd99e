/*
 * Turns the game's ad requests into the SDK's ad objects and relays their events to the game's
 * callbacks. The full-screen and reward methods share one VideoListener with a single callback
 * slot filled, and either preload and return the ad or start it and keep no reference. Banner and
 * interstitial use inline listeners that map events differently: a banner reports success only
 * when it appears, while an interstitial reports success on load. The banner and interstitial
 * listeners call their callback without a null check, so those callbacks must not be null.
 */
package com.qq.e.o.minigame;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.banner.BannerAD;
import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialAD;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.ads.nativ.NativeAD;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoAD;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.minigame.interfaces.GameFullscreenVideoCallback;
import com.qq.e.o.minigame.interfaces.GameRewardVideoCallback;

/**
 * The game centre's ads: each call makes the ad of that kind for the given component type and
 * passes its events on to the game centre's callback.
 */
public class HXGameManager {
    private static final HXGameManager INSTANCE = new HXGameManager();

    /** The native ad style of the game centre's slots (ad type 4, style 5). */
    private static final int NATIVE_STYLE = 5;

    public static HXGameManager getInstance() {
        return INSTANCE;
    }

    /** A full-screen video loaded ahead, for showAD when the game asks. */
    public FullscreenVideoAD loadFullScreenAD(Activity activity, GameFullscreenVideoCallback callback, int type) {
        // The full-screen callback fills the first slot and the reward slot stays null, so
        // reward-only events such as onReward are dropped.
        FullscreenVideoAD ad = new FullscreenVideoAD(activity, new VideoListener(callback, null), type);
        ad.preloadAD();
        return ad;
    }

    public void loadAndShowFullScreenAD(Activity activity, GameFullscreenVideoCallback callback, int type) {
        // The ad is neither kept nor returned, so the caller can never show it again or destroy
        // it; its events reach the game only through this listener.
        new FullscreenVideoAD(activity, new VideoListener(callback, null), type).loadAD();
    }

    /** A reward video loaded ahead, for showAD when the game asks. */
    public RewardVideoAD loadRewardAD(Activity activity, GameRewardVideoCallback callback, int type) {
        RewardVideoAD ad = new RewardVideoAD(activity, new VideoListener(null, callback), type);
        ad.preloadAD();
        return ad;
    }

    public void loadAndShowRewardAD(Activity activity, GameRewardVideoCallback callback, int type) {
        new RewardVideoAD(activity, new VideoListener(null, callback), type).loadAD();
    }

    public BannerAD loadBannerAD(Activity activity, ViewGroup container, int height, final GameFullscreenVideoCallback callback, int type) {
        BannerAD banner = new BannerAD(activity, container, height, new BannerADListener() {
            @Override
            public void onSuccess(int adIndex) {
                // The banner reports its success by presenting the ad.
            }

            @Override
            public void onFailed(int adIndex, AdError adError) {
                // The callback is used without a null check in every event here, so a null
                // callback throws on the first event.
                callback.onFailed(adIndex, adError);
            }

            @Override
            public void onADPresent() {
                // Sends onSuccess and then onADShow together when the banner appears; a banner
                // that loads but never appears never reports success.
                callback.onSuccess();
                callback.onADShow();
            }

            @Override
            public void onADClosed() {
                callback.onADClosed();
            }

            @Override
            public void onADClicked() {
                callback.onClicked();
            }
        }, type);
        banner.loadAD();
        return banner;
    }

    public void showInsertAD(Activity activity, final GameFullscreenVideoCallback callback, int type) {
        new InterstitialAD(activity, new InterstitialADListener() {
            @Override
            public void onSuccess(int adIndex) {
                // Unlike the banner, an interstitial reports onSuccess on load and onADShow on a
                // separate event later.
                callback.onSuccess();
            }

            @Override
            public void onFailed(int adIndex, AdError adError) {
                callback.onFailed(adIndex, adError);
            }

            @Override
            public void onADPresent() {
                callback.onADShow();
            }

            @Override
            public void onADClicked() {
                callback.onClicked();
            }

            @Override
            public void onADClosed() {
                callback.onADClosed();
            }
        }, type).loadAD();
    }

    /** A native ad of the game centre's style, shown in the container. */
    public void loadAndShowNativeAD(Activity activity, ViewGroup container, int width, int height, int type) {
        // A null listener is passed and the ad is not returned, so the game learns nothing of its
        // load, failure or clicks.
        new NativeAD(activity, container, width, height, NATIVE_STYLE, null, false, type).loadAD();
    }

    /** Passes a video's events on to a full-screen or a reward callback. */
    private static class VideoListener implements RewardVideoADListener {
        /**
         * Every constructor call in this class fills exactly one of these two slots, and each
         * event goes to whichever slot is non-null.
         */
        private final GameFullscreenVideoCallback fullscreen;
        private final GameRewardVideoCallback reward;

        VideoListener(GameFullscreenVideoCallback fullscreen, GameRewardVideoCallback reward) {
            this.fullscreen = fullscreen;
            this.reward = reward;
        }

        @Override
        public void onSuccess(int adIndex) {
            if (fullscreen != null) fullscreen.onSuccess();
            if (reward != null) reward.onSuccess();
        }

        @Override
        public void onFailed(int adIndex, AdError adError) {
            if (fullscreen != null) fullscreen.onFailed(adIndex, adError);
            if (reward != null) reward.onFailed(adIndex, adError);
        }

        @Override
        public void onADShow() {
            if (fullscreen != null) fullscreen.onADShow();
            if (reward != null) reward.onADShow();
        }

        @Override
        public void onADClicked() {
            // The SDK's onADClicked is renamed to the callbacks' onClicked.
            if (fullscreen != null) fullscreen.onClicked();
            if (reward != null) reward.onClicked();
        }

        @Override
        public void onADClosed() {
            if (fullscreen != null) fullscreen.onADClosed();
            if (reward != null) reward.onADClosed();
        }

        @Override
        public void onReward() {
            // Only a reward callback has onReward, so a full-screen listener ignores this event.
            if (reward != null) reward.onReward();
        }

        /**
         * The callbacks have no method for these load, cache, expose, completion, skip and preload
         * events, so they are dropped.
         */
        @Override
        public void onADLoad() {
        }

        @Override
        public void onVideoCached() {
        }

        @Override
        public void onADExpose() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onPreload() {
        }
    }
}
