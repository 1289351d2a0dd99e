package com.qq.e.o.minigame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qq.e.o.utils.ToastUtil;

/**
 * Tells the user that an app finished downloading ("ACTION_DOWNLOAD_COMPLETE", its name in
 * "DOWNLOAD_KEY").
 */
public class HXDownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtil.show(context, intent.getStringExtra("DOWNLOAD_KEY") + "下载完成");
        // Unregisters itself on the first broadcast, so each registration reports one finished
        // download.
        context.unregisterReceiver(this);
    }
}
