/*
 * Shows a full-screen splash ad in a dialog fragment. onCreateView inflates the layout, keeps its
 * container view and schedules a permission check 100 ms later. On API 23 and up, any missing
 * permissions from getRequiredPermissions are requested first, and the ad is created once the
 * result for request 1024 arrives, granted or not. On older devices the ad is created at once. The
 * fragment listens to the ad and dismisses itself when there is no ad, the ad is skipped, or its
 * time runs out.
 */
package com.lt.plugin.hx;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashAD;
import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.error.AdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashFragment extends DialogFragment implements SplashADListener
{
    /**
     * Created on the thread that builds the fragment, so the delayed check runs on that thread.
     */
    private final Handler handler = new Handler();
    private ViewGroup container;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the dialog window the plugin's splash theme.
        setStyle(STYLE_NORMAL, R.style.Hx_SplashTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.hx_fragment_splash, container, false);
        this.container = root.findViewById(R.id.container);
        // The p_hx_bottom resource flag shows or hides the bottom view.
        root.findViewById(R.id.bottom).setVisibility(getResources().getBoolean(R.bool.p_hx_bottom) ? View.VISIBLE : View.GONE);
        // 判断有没有动态权限， 仅 6.0 可以申请
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissionsThenAd();
            }
        }, 100);
        return root;
    }

    private void checkPermissionsThenAd() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions();
        } else {
            showSplashAd();
        }
    }

    /**
     * 请求权限兼容版本
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions() {
        List<String> needPermissions = new ArrayList<>();
        for (String permiss : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(getActivity(), permiss) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permiss);
            }
        }
        // With nothing missing, the ad is shown right away.
        if (needPermissions.size() == 0) {
            showSplashAd();
        } else {
            String[] permissions = new String[needPermissions.size()];
            needPermissions.toArray(permissions);
            //兼容 23 的写法。
            requestPermissions(permissions, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ad is shown whatever the user chose; grantResults are not checked.
        if (requestCode == 1024) {
            showSplashAd();
        }
    }

    /**
     * Creates the ad without keeping a reference. Results come back through this fragment's
     * SplashADListener methods.
     */
    private void showSplashAd() {
        // 参数一：Activity 或 FragmentActivity；参数二：Container容器；参数三：listener 回调
        new SplashAD(getActivity(), this.container, this);
    }

    @Override
    public void onNoAD(AdError adError) {
        dismissSplash();
    }

    /**
     * Presenting and clicking need no action; the dialog stays until skip, time-over or no ad.
     */
    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADSkip() {
        dismissSplash();
    }

    @Override
    public void onADTimeOver() {
        dismissSplash();
    }

    /**
     * 获取必要的权限
     */
    public List<String> getRequiredPermissions() {
        // Phone state, storage and both location permissions; only the ones not yet granted are
        // requested.
        return Arrays.asList(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        );
    }

    public void dismissSplash() {
        // Allows dismissing even after the activity has saved its state, where dismiss() would
        // throw.
        dismissAllowingStateLoss();
    }
}
