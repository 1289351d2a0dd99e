package com.qq.e.o.utils.crash;

import android.content.Context;
import android.util.Log;

import com.qq.e.o.data.HXADHttpUtil;
import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.net.model.AdCrashRequest;
import com.qq.e.o.utils.TInfoUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reports an uncaught exception to the ad server's log (101004), then hands it on to the handler
 * that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * There is one instance, so the check in init compares against the same handler every time.
     */
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // A second init keeps the handler found the first time, so it never hands on to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Either answer counts down, so the wait ends early on success as well as on failure.
        final CountDownLatch sent = new CountDownLatch(1);
        // Any throwable while reporting is swallowed, so the crash still reaches the earlier
        // handler.
        try {
            AdCrashRequest request = new AdCrashRequest();
            request.setTerminalInfo(TInfoUtil.getTInfo(context));
            request.setThread(thread.getName());
            request.setCrash(Log.getStackTraceString(throwable));
            HXADHttpUtil.sendAdCrashReq(request, new HttpUtil.HttpUtilCallback() {
                @Override
                public void onFailed(int code, Throwable th) {
                    sent.countDown();
                }

                @Override
                public void onSuccess(int code, String body) {
                    sent.countDown();
                }
            });
            // The answer is posted to the main thread; when that is the crashing thread, the
            // report still goes out while this waits.
            sent.await(3, TimeUnit.SECONDS);
        } catch (Throwable ignored) {
        }
        // With no earlier handler this just returns, and only the crashing thread ends.
        if (previous != null)
            previous.uncaughtException(thread, throwable);
    }
}
