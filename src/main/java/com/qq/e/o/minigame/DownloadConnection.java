/*
 * Binds AppDownloader to HXDownloadService. On connect it attaches a DownloadCallback to the
 * service, and it carries the downloader and application context that the callback later uses to
 * broadcast, stop and unbind.
 */
package com.qq.e.o.minigame;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

class DownloadConnection implements ServiceConnection {
    final AppDownloader downloader;
    final Context context;

    DownloadConnection(AppDownloader downloader, Context context) {
        this.downloader = downloader;
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the service's own DownloadBinder to reach the service object.
        HXDownloadService.DownloadBinder downloadBinder
                = (HXDownloadService.DownloadBinder) service;

        // 设置下载监听
        downloadBinder.getService().setDownloadListener(new DownloadCallback(DownloadConnection.this));
    }

    /**
     * Nothing is released here; the service is stopped and unbound by DownloadCallback after
     * completion.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

}
