// Stand-in for the push SDK's entry class (the push SDK is not served by any registry). It keeps
// the push id, tags and alias of this device and broadcasts the SDK's events to the app.
package com.baidu.techain.ac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class TH {
    public static final String ACTION_PUSH_EVENT = "com.baidu.techain.push.action.PUSH_EVENT";
    static Context context;
    static boolean agreed;
    static String pushUid;
    static String alias;
    static final Set<String> tags = new LinkedHashSet<>();

    private TH() {
    }

    public static void setAgreePolicy(Context ctx, boolean agree) {
        agreed = agree;
    }

    /** Registers this device after delayMillis, once the user agreed, and broadcasts event 1. */
    public static void initDelay(Context ctx, int delayMillis, final String appKey, final String appSecret, int sdkId, int invokeId) {
        context = ctx.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!agreed || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret))
                    return;
                pushUid = UUID.nameUUIDFromBytes((appKey + appSecret + context.getPackageName()).getBytes()).toString();
                Bundle extras = new Bundle();
                extras.putInt("event_type", 1);
                extras.putString("push_uid", pushUid);
                broadcast(extras);
            }
        }, delayMillis);
    }

    public static void tinvoke(int id, String method, Callback callback) {
        tinvoke(id, method, callback, new Class[0]);
    }

    public static void tinvoke(int id, String method, Callback callback, Class<?>[] types, Object... args) {
        if (args == null || types.length != args.length) {
            callback.onError(-2, "arguments do not match " + Arrays.toString(types));
            return;
        }
        if ("isPushEnabled".equals(method)) {
            callback.onEnd(pushUid != null);
            return;
        }
        if (pushUid == null) {
            callback.onError(-1, "not registered");
            return;
        }
        switch (method) {
            case "getPushUid":
                callback.onEnd(pushUid);
                return;
            case "addTags":
                tags.addAll(Arrays.asList((String[]) args[0]));
                break;
            case "cleanTags":
                tags.clear();
                break;
            case "setAlias":
                alias = (String) args[0];
                break;
            case "deleteAlias":
                alias = null;
                break;
            default:
                callback.onError(-3, "unknown method " + method);
                return;
        }
        callback.onEnd(0);
    }

    static void broadcast(Bundle extras) {
        context.sendBroadcast(new Intent(ACTION_PUSH_EVENT).setPackage(context.getPackageName()).putExtras(extras));
    }
}
