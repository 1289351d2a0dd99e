package com.qq.e.o.dl;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.resp.DeepLinkInfo;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.RunUtil;
import com.qq.e.o.utils.Utils;
import com.qq.e.o.utils.support.SupportUtil;

import java.io.File;

/**
 * Downloads the APK that an H5 ad offers into the app's files and asks the system to install it,
 * reporting the page's tracking URLs for the download's start, its end and the install.
 */
public class AppDownloadManager {

    private final Context mContext;

    public AppDownloadManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Runs on the caller's thread, which must not be the main one. rawJson is the page's download
     * call, whose lists name the tracking URLs; type, md5 and size are not used here.
     */
    public void downloadApk(String url, String appName, String appPkg, int type, String md5, long size, String rawJson) {
        // An empty URL returns before any tracking URL is reported.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DeepLinkInfo info = JsonUtil.parseObject(rawJson, DeepLinkInfo.class);
        // JSON that fails to parse does not stop the download. An empty DeepLinkInfo takes its
        // place.
        if (info == null) {
            info = new DeepLinkInfo();
        }
        HttpUtil.reportList(info.getStdtList());
        // The file is named after appPkg, or after the MD5 of the url when appPkg is empty, so a
        // repeat download of the same package overwrites the earlier file. For example, appPkg
        // "a.b" gives files/hx_apk/a.b.apk.
        final File apk = new File(new File(mContext.getFilesDir(), "hx_apk"), (TextUtils.isEmpty(appPkg) ? Utils.stringToMD5(url) : appPkg) + ".apk");
        try {
            SupportUtil.download(url, apk);
        } catch (Exception e) {
            ILog.e("download " + appName + " failed", e);
            // The partial file is removed, so no broken APK is left for a later install. The
            // download-done URLs are not reported in this case.
            apk.delete();
            return;
        }
        HttpUtil.reportList(info.getDwntList());
        // The install is handed to the main thread because this method runs off it.
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                SupportUtil.install(mContext, apk);
            }
        });
        // This is reported once the install has been queued. It does not wait for the user to
        // finish installing.
        HttpUtil.reportList(info.getSistList());
    }
}
