/*
 * Gathers device, network and app attributes into one cached TerminalInfo. The first getTInfo call
 * runs init, which stores the context in mContext and fills in hardware, screen, identifier,
 * user-agent and app fields. Every later call returns that same object and refreshes only the
 * network type and the channel value. getUserAgent reads mContext, so it depends on init having
 * run. The identifier lookups swallow their failures and return an empty string or null instead of
 * throwing.
 */
package com.qq.e.o.simpl.impl.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.qq.e.o.s.i.terminal.TerminalInfo;
import com.qq.e.o.utils.Utils;

import java.lang.reflect.Method;

public class TInfoUtil {

    /**
     * Prefers the Settings value, and falls back to the telephony device id only when that value
     * is null or empty. Returns "" when there is no telephony service or the call throws.
     */
    @SuppressLint("MissingPermission")
    public static String getAndroidId(Context context) {
        String s = getAndroidRealId(context);
        if (!TextUtils.isEmpty(s)) {
            return s;
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) {
                return tm.getDeviceId();

            }
        } catch (Exception ignore) {
        }
        return "";
    }

    /**
     * Reads ANDROID_ID through Settings.System with the Settings.Secure key, and may return null,
     * which getAndroidId treats as empty.
     */
    private static String getAndroidRealId(Context context) {
        return Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns the app's display label, or null when the package name is empty or the lookup
     * throws.
     */
    private static String getAppName(Context context) {
        String pkgName = context.getPackageName();
        if (!TextUtils.isEmpty(pkgName)) {
            String appName = null;
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                        pkgName, 0);
                appName = pInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            } catch (Exception ignore) {
            }
            return appName;
        }
        return null;
    }

    /**
     * Tries three sources in turn: the standard getSubscriberId, then a reflected
     * getSubscriberIdGemini (slot 1, then slot 0), then MSimTelephonyManager from the "phone_msim"
     * service (slot 1, then slot 0). A failure in the first two stages is swallowed, so the later
     * stage still runs.
     */
    @SuppressLint("MissingPermission")
    public static String getIMSI(Context context) {
        String result = null;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            result = mTelephonyManager.getSubscriberId();
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
            // 单卡 or 双卡
            Method getSubscriberIdGemini = mTelephonyManager.getClass().getMethod("getSubscriberIdGemini", int.class);
            // A device without this method makes getMethod throw, and the catch absorbs it, so the
            // Qualcomm stage below still gets its turn.
            if (getSubscriberIdGemini != null) {
                // 双卡手机里取第二个卡
                result = (String) getSubscriberIdGemini.invoke(mTelephonyManager, 1);
                // 如果还为null 则取第一个卡
                if (result == null) {
                    result = (String) getSubscriberIdGemini.invoke(mTelephonyManager, 0);
                }
            }
        } catch (Exception | Error ignored) {
        }

        // 高通平台（MSimTelephonyManager）
        if (TextUtils.isEmpty(result)) {
            // This stage runs only when the earlier ones left result null or empty.
            try {
                Class<?> msClass = Class.forName("android.telephony.MSimTelephonyManager");
                Object telephonyManager = context.getSystemService("phone_msim");
                Method getSubscriberIdAuto = msClass.getMethod("getSubscriberId", int.class);
                result = (String) getSubscriberIdAuto.invoke(telephonyManager, 1);
                // 如果没有，取第一个卡试试
                if (TextUtils.isEmpty(result)) {
                    result = (String) getSubscriberIdAuto.invoke(telephonyManager, 0);
                }
            } catch (Exception e2) {
                // Returning result here gives the same value as falling through to the final
                // return.
                return result;
            }
        }
        return result;
    }

    /**
     * 获取MAC
     */
    private static String getLocalMacAddress(Context context) {
        // Returns "" when there is no Wi-Fi service, no connection info, or an exception is thrown
        // before the lookup. Otherwise it returns whatever the platform reports.
        String mac = "";
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = null;
            if (wifi != null) {
                info = wifi.getConnectionInfo();
            }
            if (info == null) {
                return "";
            }
            mac = info.getMacAddress();
        } catch (Exception ex) {
        }

        return mac;
    }

    /**
     * 获取联网方式 0:其他 1:2g 2:3g 3:wifi 4:未知 5:4g
     */
    public static byte getNetworkType(Context context) {
        // 4 (unknown) is the default, and it is kept when there is no connectivity service, no
        // active network or no telephony service.
        byte netType = 4;

        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return netType;
        }
        NetworkInfo nwi = connMgr.getActiveNetworkInfo();
        if (nwi == null) {
            return netType;
        }
        int sysNetType = nwi.getType();
        // Example: an active Wi-Fi network yields 3, a mobile network on LTE yields 5, and an
        // Ethernet network takes the else branch and yields 0.
        if (sysNetType == ConnectivityManager.TYPE_WIFI) {
            netType = 3;
        } else if (sysNetType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return 4;
            }
            int specType = telephonyManager.getNetworkType();
            switch (specType) {
                // An unknown radio type leaves netType at its initial 4.
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    netType = 2;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    netType = 5;
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netType = 1;
                    break;
                default:
                    // Types not listed, such as newer radio generations, are reported as
                    // unknown (4).
                    netType = 4;
                    break;
            }
        } else {
            netType = 0;
        }
        return netType;
    }

    /**
     * Returns null when there is no telephony service, and "" when the service exists but
     * getDeviceId throws. Otherwise it returns the platform value.
     */
    @SuppressLint("MissingPermission")
    public static String getPhoneImei(Context context) {
        String deviceId = null;
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            deviceId = "";
            try {
                deviceId = tm.getDeviceId();
            } catch (Exception ignored) {

            }
        }
        return deviceId;
    }


    /**
     * On API 17 and above, asks WebSettings for the default WebView user agent using mContext. On
     * older levels, or if that call throws, it uses the http.agent system property.
     */
    public static String getUserAgent() {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(mContext);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        return userAgent;
    }

    /**
     * Set by init to the context passed into the first getTInfo call, and read later by
     * getUserAgent.
     */
    private static Context mContext;
    /**
     * Built once by init, then returned and updated on every getTInfo call.
     */
    private static TerminalInfo mTInfo;

    /**
     * Each call overwrites nt and ch before returning the shared instance, so callers holding an
     * earlier reference see the new values.
     */
    public static TerminalInfo getTInfo(Context context) {
        if (mTInfo == null) {
            init(context);
        }
        mTInfo.setNt(getNetworkType(context));
        mTInfo.setCh(Utils.getString(context, "YV92X2No"));
        return mTInfo;
    }

    /**
     * The Build reads sit inside the try; if one of them throws, hm, ht and ov get fallback values
     * while bn keeps whatever was set before the throw.
     */
    private static void init(Context context) {

        mContext = context;
        try {
            mTInfo = new TerminalInfo();
            mTInfo.setBn(Build.BRAND);
            mTInfo.setHm(Build.PRODUCT);
            mTInfo.setHt(Build.MODEL);
            mTInfo.setOv(Build.VERSION.RELEASE);
        } catch (Exception e) {
            mTInfo.setHm("");
            mTInfo.setHt("");
            mTInfo.setOv("android");

        }
        mTInfo.setOs(0);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mTInfo.setSw(dm.widthPixels);
        mTInfo.setSh(dm.heightPixels);
        mTInfo.setCh(Utils.getString(context, "YV92X2No"));
        // 设备标识 IMEI
        mTInfo.setEi(getPhoneImei(context));
        // IMSI
        mTInfo.setSi(getIMSI(context));
        mTInfo.setNt(getNetworkType(context));
        mTInfo.setMac(getLocalMacAddress(context));
        mTInfo.setAndid(getAndroidId(context));
        mTInfo.setUa(getUserAgent());
        // The cast truncates density, for example 2.75 gives 2, while smd keeps the exact
        // densityDpi as text, such as "440".
        mTInfo.setDpi((int) dm.density);
        mTInfo.setSmd(String.valueOf(dm.densityDpi));
        mTInfo.setPkg(context.getPackageName());
        mTInfo.setApnm(getAppName(context));
        mTInfo.setAppid(Utils.getString(context, "YV92X2FwcF9pZA=="));
        // The version field is a fixed string, not read from the package.
        mTInfo.setSvm("10.4.3.1");
    }

}
