/*
 * Downloads an app package through HXDownloadService and installs it, or installs a copy already
 * in the download folder. The constructor registers a receiver for the completion broadcast and
 * binds the service, and the connection attaches a DownloadCallback. downloadAndInstall then
 * either installs the local file, or asks for storage permission and starts the service with an
 * AppInfo.
 */
package com.qq.e.o.minigame;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.qq.e.o.data.model.AppInfo;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;
import com.qq.e.o.utils.support.PermissionActivity;
import com.qq.e.o.utils.support.SupportUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class AppDownloader {
    /**
     * Package of the last app handed to install. It is set here from the local file, or by
     * DownloadCallback from the finished download, and starts empty.
     */
    public static String lastInstalledPackage = "";

    /**
     * Folder on external storage where finished files are looked up by the last path segment of
     * their URL.
     */
    public static String downloadDir = Environment.getExternalStorageDirectory() + "/HXDOWNLOAD/";

    private HXDownloadReceiver downloadReceiver = new HXDownloadReceiver();

    private ServiceConnection serviceConnection;

    /**
     * Held weakly, so get() returns null once the screen that created this object is gone.
     */
    private WeakReference<Context> contextRef;

    public AppDownloader(Context context) {
        // The receiver and the service binding outlive the screen that starts the download; they
        // hold the application, and are let go once the download is done.
        registerDownloadReceiver(context.getApplicationContext());
        contextRef = new WeakReference<>(context);
        // Must be assigned before bindDownloadService below, which hands this connection to
        // bindService.
        serviceConnection = new DownloadConnection(this, context.getApplicationContext());
        bindDownloadService(context.getApplicationContext());
    }

    private void registerDownloadReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        // The same action string that DownloadCallback broadcasts on completion.
        intentFilter.addAction("ACTION_DOWNLOAD_COMPLETE");

        intentFilter.setPriority(Integer.MAX_VALUE);

        context.registerReceiver(downloadReceiver, intentFilter);
    }

    public void startDownload(String downloadUrl, String name) {
        String appName = name;
        // A null or empty name falls back to the fixed default name.
        if (appName == null || TextUtils.isEmpty(appName)) {
            appName = "海星游盒";
        }
        Context context = contextRef.get();
        AppInfo appInfo = new AppInfo();
        // The id is the start time in milliseconds as a decimal string.
        appInfo.setId(System.currentTimeMillis() + "");
        appInfo.setName(appName);
        appInfo.setStatus(106);
        appInfo.setUrl(downloadUrl);
        startDownloadService(context, appInfo);
    }

    private String findDownloadedFile(String url) {
        File file = new File(downloadDir);
        if (!file.exists() || !file.isDirectory()) {
            // Creates the folder as a side effect, even when the file turns out to be missing.
            file.mkdirs();
        }
        // 查看是否已下载
        String strFile = url.substring(url.lastIndexOf("/") + 1);
        // strFile is everything after the last slash: a URL ending in /game.apk gives game.apk,
        // one ending in / gives an empty name and so null, and one with no slash keeps the whole
        // string.
        if (TextUtils.isEmpty(strFile)) {
            return null;
        }
        File f;
        try {
            f = new File(downloadDir + strFile);
        } catch (Exception e) {
            return null;
        }
        if (!f.exists()) {
            return null;
        }
        return f.getAbsolutePath();
    }

    final void stopDownloadService(Context context) {
        Intent stopServices = new Intent();
        stopServices.setClass(context, HXDownloadService.class);
        context.stopService(stopServices);
    }

    public void downloadAndInstall(final String downloadUrl, final String name) {
        final Context context = contextRef.get();

        String filePath = findDownloadedFile(downloadUrl);
        // Nothing is on disk yet, so writing the download needs the storage permission, and the
        // download starts only once that permission is granted.
        if (TextUtils.isEmpty(filePath)) {
            PermissionActivity.requestPermission(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionActivity.RequestListener() {
                @Override
                public void onDenied(List<String> deniedList, List<String> deniedForeverList) {
                    ToastUtil.show(context, "存储权限被禁止，请到设置-应用管理中开启");
                    ILog.e("install denied");
                }

                @Override
                public void onGranted(List<String> grantedList) {
                    ToastUtil.show(context, "开始下载...");
                    startDownload(downloadUrl, name);
                }
            });
        } else {
            if (context != null) {
                // The package name is read from the file before install, because no download
                // callback runs on this path to record it.
                lastInstalledPackage = Utils.getPackageName(context, filePath);
                SupportUtil.install(context, new File(filePath));
            }
        }
    }

    private void bindDownloadService(Context context) {
        Intent intent = new Intent(context, HXDownloadService.class);
        // BIND_AUTO_CREATE creates the service if needed; DownloadConnection attaches the
        // completion listener once connected.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startDownloadService(Context context, AppInfo appInfo) {
        Intent startServices = new Intent();
        startServices.setClass(context, HXDownloadService.class);
        startServices.setAction(HXDownloadService.ACTION_DOWNLOAD);
        startServices.putExtra("extra_app_info", appInfo);
        context.startService(startServices);
    }

}
