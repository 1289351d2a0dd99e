/*
 * Downloads a URL into a file on the calling thread, and starts the system installer for an APK
 * through a FileProvider content URI.
 */
package com.qq.e.o.utils.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.qq.e.o.utils.ILog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file, and asks the system to install an APK (through HXFileProvider).
 */
public class SupportUtil {

    /** Saves what the address serves into the file; runs on the caller's thread, not the main one. */
    public static void download(String url, File file) throws Exception {
        // The file must have a parent path; getParentFile returns null for a bare name.
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // Resources open in order, so when getInputStream throws (for example on an HTTP error
        // status) the target file is never opened or truncated.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
    }

    public static void install(Context context, File apk) {
        // The authority is the package name plus ".hxfileprovider" and must match a provider
        // declared for this app whose paths cover the file.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".hxfileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows a non-activity context; the read grant lets the installer open the
        // content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // When no activity can handle the intent, the error is logged and install returns
            // normally.
            ILog.p(e);
        }
    }
}
