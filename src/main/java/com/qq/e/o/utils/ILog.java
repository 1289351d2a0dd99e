/*
 * Thin wrappers over android.util.Log that write under the tag HXAD and stay silent whenever
 * HXADConfig.IS_LOG is false.
 */
package com.qq.e.o.utils;

import android.util.Log;

import com.qq.e.o.HXADConfig;

/**
 * The SDK's log; it writes only while HXSdk.setLogger(true) is on.
 */
public final class ILog {
    private static final String TAG = "HXAD";

    private ILog() {
    }

    public static void i(String msg) {
        if (HXADConfig.IS_LOG)
            Log.i(TAG, msg);
    }

    public static void e(String msg) {
        if (HXADConfig.IS_LOG)
            Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        if (HXADConfig.IS_LOG)
            Log.e(TAG, msg, t);
    }

    /**
     * Logs only the throwable and its stack trace, under an empty message.
     */
    public static void p(Throwable t) {
        if (HXADConfig.IS_LOG)
            Log.e(TAG, "", t);
    }
}
