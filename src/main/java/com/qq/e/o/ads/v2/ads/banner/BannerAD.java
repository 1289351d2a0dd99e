/*
 * Loads one banner by requesting several ad sources at once and showing the highest-priority one
 * that succeeds. handleAdInfo builds one delegate per parsed AdItem, and each delegate reports
 * back through this class's BannerADListener methods, giving its index. adStates records each
 * source as 0 pending, 1 succeeded, 2 failed or 3 cancelled. A source is shown once every lower
 * index has failed. When all sources fail, makeAD polls the next response and starts a new round.
 * A five-second timer bounds the whole load, and the callbacks update state on the main thread
 * through RunUtil.
 */
package com.qq.e.o.ads.v2.ads.banner;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.base.BaseAD;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.manager.ADFactory;
import com.qq.e.o.ads.v2.pi.IBannerAD;
import com.qq.e.o.d.m.AdConfig;
import com.qq.e.o.d.m.AdItem;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.RunUtil;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class BannerAD extends BaseAD implements BannerADListener, IBannerAD {

    /**
     * Set again from the weak reference on each activityNotNull call.
     */
    private Activity mActivity;

    private WeakReference<Activity> mActivityWeakReference;

    private ViewGroup mAdContainer;

    private BannerADListener mADListener;

    /**
     * Parallel to adStates and to the parsed items; a lower index means a higher priority.
     */
    private IBannerAD[] iBannerADs;

    private int[] adStates;

    private int mAdType;

    private int mAdHeight;

    private String mOrderId;

    /**
     * The source chosen for display; showAD and destroy act on it.
     */
    private IBannerAD iBannerAD;

    /**
     * Five-second overall timeout; on expiry it reports code 200004, nulls the listener and drops
     * the sources, so a later result from any of them is neither delivered nor shown.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Once the listener has been cleared, expiry does nothing more. Index 7 is the one
            // used for errors of the whole banner.
            if (mADListener != null) {
                ILog.e(String.format(Locale.getDefault(), "BannerAD onFailed code=%s, msg=%s", 200004, "time out."));
                mADListener.onFailed(7, new AdError(200004, "time out."));
                mADListener = null;
                clear();
                for (int i = 0; iBannerADs != null && i < iBannerADs.length; i++)
                    if (iBannerADs[i] != null) iBannerADs[i].destroy();
            }
        }
    };

    public BannerAD(Activity activity, ViewGroup adContainer, int adHeight, BannerADListener adListener) {
        this(activity, adContainer, adHeight, adListener, 0);
    }

    public BannerAD(Activity activity, ViewGroup adContainer, int adHeight, BannerADListener adListener, int type) {
        componentType = type;
        // On a null activity or container the constructor returns early, leaving the weak
        // reference, container and listener unset; componentType is assigned before this check.
        if (activity ==  null || adContainer == null){
            ILog.e(String.format(Locale.getDefault(), "params error,activity=%s adContainer=%s", activity, adContainer));
            return;
        }
        ILog.i("Banner  construction");
        mActivityWeakReference = new WeakReference<>(activity);
        this.mAdContainer = adContainer;
        this.mAdHeight = adHeight;
        this.mADListener = adListener;
    }

    @Override
    public void handleAdInfo(final AdConfig adConfigItem, final String orderId) {
        // The work runs on a new thread. mAdType and mOrderId are set before makeAD because makeAD
        // reads them when creating delegates.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BannerAD.this.addAllGroups(adConfigItem);
                BannerAD.this.mAdType = adConfigItem.getApt();
                BannerAD.this.mOrderId = orderId;
                if (!BannerAD.this.makeAD()) {
                    BannerAD.this.handleAdReqError(200003, "get ad info error.");
                }
            }
        });
        thread.start();
    }

    /**
     * Besides checking, this reports error 200012 on index 7 whenever the activity has been
     * collected.
     */
    private boolean activityNotNull() {
        mActivity = mActivityWeakReference.get();
        if (mActivity == null) {
            handleWhenError(7, 200012, "BannerAD's activity null.");
            return false;
        }
        return true;
    }

    @Override
    public void handleAdReqError(final int errorCode, final String errorMsg) {
        // Stopping the timer first keeps it from also reporting a timeout.
        cancelCountDown();
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (mADListener != null)
                    mADListener.onFailed(7, new AdError(errorCode, errorMsg));
            }
        });
    }

    @Override
    public void loadAD() {
        if (!activityNotNull()) {
            return;
        }
        // The timer starts before the fetch, so the five seconds cover fetching, loading and
        // showing.
        mCountDownTimer.start();
        fetchADParams(mActivity.getApplicationContext(), 1, -1, componentType);
    }

    private void cancelCountDown() {
        mCountDownTimer.cancel();
    }

    /**
     * Takes the next queued response; a null response or unparseable JSON means no round can
     * start, so the timer is stopped. Each delegate gets its index and this object as its
     * listener.
     */
    private boolean makeAD() {
        String adResp = poll();
        ILog.i("make next adResp ：" + adResp);
        if (adResp == null) {
            cancelCountDown();
            return false;
        }
        AdItem[] items = JsonUtil.parseArray(adResp, AdItem.class);
        if (items == null) {
            cancelCountDown();
            return false;
        }
        // New arrays replace the previous round's, so every state starts at 0 again.
        iBannerADs = new IBannerAD[items.length];
        adStates = new int[items.length];
        try {
            for (int i = 0; i < items.length; i++) {
                iBannerADs[i] = ADFactory.getBannerADDelegate(items[i], mAdType, i, mAdHeight, mOrderId, mActivityWeakReference.get(), mAdContainer, this, componentType);
            }
            return true;
        } catch (Exception e) {
            ILog.p(e);
            return false;
        }
    }

    @Override
    public void showAD() {
        clear();
        cancelCountDown();
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // Shows only on the main thread, and only while the activity is alive.
                if (activityNotNull() && iBannerAD != null) {
                    iBannerAD.showAD();
                }
            }
        });
    }

    @Override
    public void destroy() {
        clear();
        cancelCountDown();
        mActivity = null;
        // Once the reference is cleared, later activityNotNull calls fail and report 200012.
        mActivityWeakReference.clear();
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (iBannerAD != null) {
                    iBannerAD.destroy();
                }
            }
        });
    }

    @Override
    public void onSuccess(final int adIndex) {
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                cancelCountDown();
                adStates[adIndex] = 1;
                for (int i = adIndex + 1; i < iBannerADs.length; i++) {
                    adStates[i] = 3;
                    if (iBannerADs[i] != null) {
                        iBannerADs[i].destroy();
                        iBannerADs[i] = null;
                    }
                }
                if (adIndex > 0) {
                    for (int i = adIndex - 1; i >= 0; i--) {
                        if (adStates[i] != 2) {
                            return;
                        }
                    }
                }
                iBannerAD = iBannerADs[adIndex];
                showAD();
            }
        });

    }

    @Override
    public void onFailed(final int adIndex, final AdError adError) {
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // A cancelled source's late failure is ignored so that it cannot restart the
                // decision.
                if (adStates[adIndex] == 3) return;
                adStates[adIndex] = 2;
                ILog.e(String.format(Locale.getDefault(), "onFailed index=%d code=%s, msg=%s", adIndex, adError.getErrorCode(), adError.getErrorMsg()));
                // While any higher-priority source is pending or has succeeded, this failure
                // changes nothing more.
                if (adIndex > 0) {
                    for (int i = adIndex - 1; i >= 0; i--) {
                        if (adStates[i] != 2) {
                            return;
                        }
                    }
                }
                boolean requestSuccessed = true;
                // Scans lower-priority sources in order. It waits at the first pending one, since
                // it may still succeed, and shows the first one that already succeeded. For
                // example, with states [2,0,1], index 0 failing returns at index 1; index 1
                // failing later shows index 2.
                for (int i = adIndex + 1; i < adStates.length; i++) {
                    if (adStates[i] == 0) return;
                    if (adStates[i] == 1) {
                        iBannerAD = iBannerADs[i];
                        showAD();
                        break;
                    }
                }
                // A new round starts only when every source in this round has failed; after a
                // showAD above, a state of 1 stops it here.
                for (int state : adStates) {
                    if (state != 2) {
                        requestSuccessed = false;
                        break;
                    }
                }
                if (!requestSuccessed) {
                    return;
                }
                // When no further response is left, the last failing source's index and error are
                // reported to the app.
                if (!makeAD()) {
                    clear();
                    cancelCountDown();
                    BannerAD.this.handleWhenError(adIndex, adError.getErrorCode(), adError.getErrorMsg());
                }
            }
        });
    }

    /**
     * Posts the failure to the app listener on the main thread, if a listener is still set.
     */
    private void handleWhenError(final int index, final int code, final String msg) {
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (mADListener != null) {
                    mADListener.onFailed(index, new AdError(code, msg));
                }
            }
        });
    }

    @Override
    public void onADPresent() {
        // The timer is cancelled right away on the calling thread, before the main-thread post.
        cancelCountDown();
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (activityNotNull() && mADListener != null) {
                    mADListener.onADPresent();
                }
            }
        });
    }

    @Override
    public void onADClosed() {
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // Close and click are forwarded only while the activity is alive and a listener
                // remains.
                if (activityNotNull() && mADListener != null)
                    mADListener.onADClosed();
            }
        });
    }

    @Override
    public void onADClicked() {
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                if (activityNotNull() && mADListener != null) {
                    mADListener.onADClicked();
                }
            }
        });
    }
}
