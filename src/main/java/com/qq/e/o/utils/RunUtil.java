/*
 * One lazily made, synchronized singleton holds a main-looper Handler and a cached thread pool, so
 * callers can reach either thread.
 */
package com.qq.e.o.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a background thread.
 */
public final class RunUtil {
    private static RunUtil instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static synchronized RunUtil get() {
        if (instance == null)
            instance = new RunUtil();
        return instance;
    }

    public Executor mainThread() {
        // This executor always posts, even when called from the main thread, so the runnable runs
        // later.
        return handler::post;
    }

    public void execute(Runnable runnable) {
        background.execute(runnable);
    }
}
