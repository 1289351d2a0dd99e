/*
 * Runs app downloads that arrive as ACTION_DOWNLOAD start intents. For each one, a RunUtil worker
 * fetches the AppInfo's URL into AppDownloader.downloadDir. Back on the main thread, the service
 * then records the file's package name, asks the system to install the file and passes the AppInfo
 * to the listener. A client binds, obtains the service through DownloadBinder and sets that
 * listener; without a listener the download and install still happen.
 */
package com.qq.e.o.minigame;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.qq.e.o.data.model.AppInfo;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.RunUtil;
import com.qq.e.o.utils.ToastUtil;
import com.qq.e.o.utils.Utils;
import com.qq.e.o.utils.support.SupportUtil;

import java.io.File;

/**
 * Downloads an app (an AppInfo in "extra_app_info") into AppDownloader.downloadDir, asks the
 * system to install it, and tells its listener which package it was.
 */
public class HXDownloadService extends Service {
    public static final String ACTION_DOWNLOAD = "com.multithreaddownload.demo:action_download";

    private final DownloadBinder binder = new DownloadBinder();
    /**
     * Set by a bound client and read on the main thread once each download ends; null means no one
     * is told.
     */
    private DownloadListener listener;

    public interface DownloadListener {
        void onDownloadComplete(Object content);
    }

    public class DownloadBinder extends Binder {
        public HXDownloadService getService() {
            return HXDownloadService.this;
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_DOWNLOAD.equals(intent.getAction()))
            download((AppInfo) intent.getSerializableExtra("extra_app_info"));
        // With START_NOT_STICKY, the system does not recreate a killed service unless new start
        // intents are pending, so an interrupted download is not resumed.
        return START_NOT_STICKY;
    }

    private void download(final AppInfo appInfo) {
        final String url = appInfo.getUrl();
        final File file = new File(AppDownloader.downloadDir, url.substring(url.lastIndexOf("/") + 1));
        RunUtil.get().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SupportUtil.download(url, file);
                } catch (Exception e) {
                    ILog.e("download " + url + " failed", e);
                    // The partial file is removed so that a failed download leaves nothing in the
                    // download directory.
                    file.delete();
                    ToastUtil.show(HXDownloadService.this, appInfo.getName() + "下载失败");
                    return;
                }
                RunUtil.get().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        // The package name is read from the downloaded archive on disk, then set
                        // on the AppInfo that the listener receives.
                        appInfo.setPackageName(Utils.getPackageName(HXDownloadService.this, file.getAbsolutePath()));
                        SupportUtil.install(HXDownloadService.this, file);
                        if (listener != null)
                            listener.onDownloadComplete(appInfo);
                    }
                });
            }
        });
    }
}
