/*
 * Static helpers used across the SDK: resource ids found by name at run time, values in the
 * private shared preferences file hx_ad_sdk, and settings from settings.properties. It also does
 * number and hash formatting and package and intent checks. The settings load lazily under the
 * class lock and are cached for the process. A missing entry, or a file that is absent or fails to
 * load, makes every lookup fall back to its own name.
 */
package com.qq.e.o.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Properties;
import java.util.UUID;

/**
 * Shared helpers: resources by name, stored values, the SDK's settings, and small conversions.
 */
public final class Utils {
    private static final String PREFS = "hx_ad_sdk";
    private static Properties settings;

    private Utils() {
    }

    private static int getResByName(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists in the app
        // package, so callers get 0 rather than an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdByName(Context context, String name) {
        return getResByName(context, name, "id");
    }

    public static int getLayoutByName(Context context, String name) {
        return getResByName(context, name, "layout");
    }

    public static int getDrawableByName(Context context, String name) {
        return getResByName(context, name, "drawable");
    }

    public static int getColorByName(Context context, String name) {
        return getResByName(context, name, "color");
    }

    public static int getStyleByName(Context context, String name) {
        return getResByName(context, name, "style");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The value stored under key, "" when there is none. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but getString sees the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The SDK's setting of that name (settings.properties beside this class), or the name itself. */
    public static synchronized String getString(String name) {
        // Loads only on the first call; a failed load leaves an empty Properties cached, so later
        // calls do not retry.
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = Utils.class.getResourceAsStream("settings.properties")) {
                if (in != null)
                    settings.load(in);
            } catch (Exception e) {
                ILog.p(e);
            }
        }
        // A missing setting returns its own name: getString("hx_game_url") yields "hx_game_url"
        // when the file lacks that key.
        return settings.getProperty(name, name);
    }

    public static String formatDouble(Double value) {
        // Up to two decimals with no trailing zeros: 3.0 gives "3", 2.456 gives "2.46", and null
        // gives "0".
        return new DecimalFormat("0.##").format(value == null ? 0d : value);
    }

    public static String stringToMD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, giving 32 characters; on any
            // exception the input text itself is returned.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            return text;
        }
    }

    public static String getUuid() {
        // A random UUID with its dashes removed, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The ad platforms (sdt) this SDK can serve, for the ad server to choose from. */
    public static String cap() {
        return "0,1,2,3,5,6,11,14,15";
    }

    public static boolean queryIntent(Context context, Intent intent) {
        // True when at least one activity on the device can handle the intent.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** Opens the "clickUrl" of the JSON in a browser. */
    public static void openDestUrlWebView(Context context, String json) {
        try {
            // optString yields "" for a missing key, which returns early; malformed JSON is caught
            // and only logged.
            String url = new JSONObject(json).optString("clickUrl");
            if (TextUtils.isEmpty(url))
                return;
            // NEW_TASK is needed because starting an activity from a context that is not an
            // activity requires it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            ILog.p(e);
        }
    }

    public static boolean isPkgInstall(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The package name of an APK file, null when it is not one. */
    public static String getPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }
}
