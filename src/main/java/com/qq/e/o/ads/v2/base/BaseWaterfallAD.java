package com.qq.e.o.ads.v2.base;

import android.app.Activity;
import android.os.CountDownTimer;

import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.d.m.AdConfig;
import com.qq.e.o.d.m.AdItem;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.RunUtil;

import java.lang.ref.WeakReference;

/**
 * Tries a slot's ad sources one after another: the delegate of each source asks its platform for
 * an ad, the first that has one is shown (or kept when preloading), and after a failure the next
 * source is asked. When none is left the listener hears the last error; when no ad is had within
 * five seconds of the load call, it hears 200004. Everything runs on the main thread.
 *
 * @param <D> the delegate type of the ad kind
 */
public abstract class BaseWaterfallAD<D> extends BaseAD {

    protected final WeakReference<Activity> mActivityWeakReference;

    protected D mDelegate;

    protected int mAdType;

    protected String mOrderId;

    private final int mFetchType;

    private final int mStyle;

    protected int mAdIndex = -1;

    private boolean mLoading;

    private boolean mPreload;

    private boolean mPreloaded;

    /**
     * One timer per ad, restarted by every load, enforces the five-second limit of a round. Its
     * ticks do nothing.
     */
    private final CountDownTimer mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // A round that has already ended, through loading, failing or destroy, ignores the
            // timeout.
            if (mLoading) {
                clear();
                // The current delegate is destroyed so that its late answer cannot show an ad.
                drop();
                finish(new AdError(200004, "time out."));
            }
        }
    };

    /**
     * @param adType : 广告类型 (1 banner, 2 interstitial, 3 splash, 4 native, 5 reward video, 7 full-screen video)
     * @param style  : 广告样式，类型为4时与广告类型拼接作为广告位key
     * @param type   : 组件类型 (2 game centre)
     */
    protected BaseWaterfallAD(Activity activity, int adType, int style, int type) {
        componentType = type;
        mActivityWeakReference = new WeakReference<>(activity);
        mFetchType = adType;
        mStyle = style;
    }

    /** The delegate for the source, or null (after telling this ad's listener) when there is none. */
    protected abstract D makeDelegate(AdItem item, int adIndex, Activity activity);

    protected abstract void showDelegate(D delegate);

    protected abstract void destroyDelegate(D delegate);

    /** Tells the listener that no ad was had. */
    protected abstract void failed(int adIndex, AdError adError);

    /** Tells the listener that a preloaded ad is ready to show. */
    protected void preloaded() {
    }

    /** Starts a new round over the slot's sources; preload keeps the ad until showAD. */
    protected void load(boolean preload) {
        Activity activity = mActivityWeakReference.get();
        // Without the activity the round never starts: no timer runs, and the listener hears
        // 200012 with the previous round's index.
        if (activity == null) {
            failed(mAdIndex, new AdError(200012, "activity null."));
            return;
        }
        // Whatever an earlier round left is dropped first, so calling load again cancels that
        // round and its ad.
        clear();
        drop();
        // Reset to -1 so that next gives the first source index 0.
        mAdIndex = -1;
        mLoading = true;
        mPreload = preload;
        mPreloaded = false;
        // Cancelled before start so that a repeated load gets the full five seconds again.
        mCountDownTimer.cancel();
        mCountDownTimer.start();
        fetchADParams(activity.getApplicationContext(), mFetchType, mStyle, componentType);
    }

    @Override
    public void handleAdInfo(final AdConfig adConfigItem, final String orderId) {
        // Posted to the main thread, because all round state is read and written there.
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                addAll(adConfigItem);
                mAdType = adConfigItem.getApt();
                mOrderId = orderId;
                // This error is heard only if the slot has no source at all.
                next(new AdError(200003, "get ad info error."));
            }
        });
    }

    @Override
    public void handleAdReqError(final int errorCode, final String errorMsg) {
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // Ignored once the round has ended, for example after the timeout.
                if (mLoading)
                    finish(new AdError(errorCode, errorMsg));
            }
        });
    }

    /** Asks the next source, or ends the round with the error when none is left. */
    private void next(AdError adError) {
        // null means no source is left.
        String adResp = poll();
        Activity activity = mActivityWeakReference.get();
        if (adResp == null || activity == null) {
            finish(adError);
            return;
        }
        // The index is raised before makeDelegate, because the delegate may report at once with
        // this index.
        mAdIndex++;
        // A null delegate has already reported its failure, and that report moves on to the next
        // source.
        mDelegate = makeDelegate(JsonUtil.parseObject(adResp, AdItem.class), mAdIndex, activity);
    }

    private void finish(AdError adError) {
        mLoading = false;
        mCountDownTimer.cancel();
        failed(mAdIndex, adError);
    }

    /** The source at adIndex has an ad: it is shown, or kept when preloading. */
    protected void sourceLoaded(int adIndex) {
        // Only the current source of a running round counts. Answers from dropped sources, or
        // after the timeout, are ignored.
        if (!mLoading || adIndex != mAdIndex) {
            return;
        }
        mLoading = false;
        mCountDownTimer.cancel();
        if (mPreload) {
            mPreloaded = true;
            preloaded();
        } else {
            showLoaded();
        }
    }

    /** The source at adIndex has no ad: the next one is asked. */
    protected void sourceFailed(final int adIndex, final AdError adError) {
        // Posted, as ADFactory reports an unsupported source before it returns.
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // Checked again when run, because the round may have ended or moved on in the
                // meantime.
                if (mLoading && adIndex == mAdIndex) {
                    // The failed source's delegate is destroyed before the next one is made.
                    drop();
                    next(adError);
                }
            }
        });
    }

    protected void showLoaded() {
        // Cleared even without a delegate, so isPreloaded is false after any show.
        mPreloaded = false;
        if (mDelegate != null) {
            showDelegate(mDelegate);
        }
    }

    public boolean isPreloaded() {
        return mPreloaded;
    }

    /**
     * Ends the round without telling the listener. The ad can be loaded again afterwards.
     */
    public void destroy() {
        clear();
        mLoading = false;
        mPreloaded = false;
        mCountDownTimer.cancel();
        drop();
    }

    private void drop() {
        if (mDelegate != null) {
            destroyDelegate(mDelegate);
            mDelegate = null;
        }
    }
}
