/*
 * Shows a web view that H5Manager already holds instead of creating one. onBeforeCreate takes over
 * the static listener. onCreate moves the view from any old parent into a new full-screen frame
 * with a close label at the top end. onAfterCreate reports the ad as shown, and onDestroy detaches
 * the view and reports it closed. Both listener calls happen only when a web view was found, and
 * the view is only removed from its parent, never destroyed here.
 */
package com.qq.e.o.simpl.impl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.o.h5.H5ADListener;
import com.qq.e.o.h5.H5Manager;
import com.qq.e.o.simpl.IActivity;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.web.BridgeWebView;

/**
 * The "wv_splash" delegate of ADActivity: shows the H5 ad page of H5Manager full screen with a
 * close control. The H5 ad that opens it sets sListener, which hears when the page shows and when
 * it closes.
 */
public class WvADActivityDelegate implements IActivity {

    public static H5ADListener sListener;

    private H5ADListener mListener;

    private BridgeWebView mWebView;

    @Override
    public void onBeforeCreate(Activity activity, Bundle savedInstanceState) {
        // Taking the static listener and then clearing it means a later launch gets no listener
        // unless a new one is set.
        mListener = sListener;
        sListener = null;
    }

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        mWebView = H5Manager.get().getWebView();
        // With no prepared web view there is nothing to show; mWebView stays null, so neither
        // listener call fires.
        if (mWebView == null) {
            activity.finish();
            return;
        }
        // A view can have only one parent, and adding it while it is still attached elsewhere
        // throws IllegalStateException.
        if (mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        FrameLayout root = new FrameLayout(activity);
        root.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Added after the web view, so the close label draws on top of it.
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.setContentView(root);
    }

    @Override
    public void onAfterCreate(Activity activity, Bundle savedInstanceState) {
        if (mWebView != null && mListener != null) {
            mListener.onADPresent();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // Detaching leaves the shared web view free to be attached again by a later activity.
        if (mWebView != null && mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        if (mWebView != null && mListener != null) {
            mListener.onADClosed();
        }
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void setParams(int sdkType, int adType, String appID, String posID) {
        ILog.i("wv ad sdkType=" + sdkType + " adType=" + adType + " posID=" + posID);
    }
}
