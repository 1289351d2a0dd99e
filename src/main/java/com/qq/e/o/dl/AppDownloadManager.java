package com.qq.e.o.dl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.resp.DeepLinkInfo;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.RunUtil;
import com.qq.e.o.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DeepLinkInfo info = JsonUtil.parseObject(rawJson, DeepLinkInfo.class);
        if (info == null) {
            info = new DeepLinkInfo();
        }
        HttpUtil.reportList(info.getStdtList());
        File dir = new File(mContext.getFilesDir(), "hx_apk");
        final File apk = new File(dir, (TextUtils.isEmpty(appPkg) ? Utils.stringToMD5(url) : appPkg) + ".apk");
        try {
            dir.mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            ILog.e("download " + appName + " failed", e);
            apk.delete();
            return;
        }
        HttpUtil.reportList(info.getDwntList());
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                install(apk);
            }
        });
        HttpUtil.reportList(info.getSistList());
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".hxfileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            ILog.p(e);
        }
    }
}
