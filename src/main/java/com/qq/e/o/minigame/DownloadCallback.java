/*
 * Handles the download service's completion event. It records the finished app's package name,
 * then broadcasts the completion action with the app name under DOWNLOAD_KEY. Finally it stops and
 * unbinds the service through the shared DownloadConnection.
 */
package com.qq.e.o.minigame;

import android.content.Intent;

import com.qq.e.o.data.model.AppInfo;

class DownloadCallback implements HXDownloadService.DownloadListener {
    final DownloadConnection connection;

    DownloadCallback(DownloadConnection downloadConnection) {
        this.connection = downloadConnection;
    }

    @Override
    public void onDownloadComplete(Object content) {

        AppInfo appInfo = (AppInfo) content;

        AppDownloader.lastInstalledPackage = appInfo.getPackageName();

        Intent intentCompleted = new Intent();
        intentCompleted.setAction("ACTION_DOWNLOAD_COMPLETE");
        intentCompleted.putExtra("DOWNLOAD_KEY", appInfo.getName());
        connection.context.sendBroadcast(intentCompleted);

        // 停止下载服务
        connection.downloader.stopDownloadService(connection.context);
        // After unbinding, a listener is attached again only through a new bind.
        connection.context.unbindService(connection);
    }
}
