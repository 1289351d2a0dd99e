package com.qq.e.o;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lt.plugin.ActivityBase;

import com.qq.ads.v2.HXSdk;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.d.m.AdConfig;
import com.qq.e.o.utils.JsonUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.BackEndServer;

import static org.robolectric.Shadows.shadowOf;

/** For the ad tests: the SDK initialised against the back-end stand-in, recorded callbacks, the shown ads. */
public final class Ads {
    /** Every callback of the recorders, as "method args". */
    public static final List<String> calls = new ArrayList<>();

    private Ads() {
    }

    /** Starts the stand-in server and initialises the SDK as the app hx-demo-ch. */
    public static void init() throws Exception {
        BackEndServer.start();
        BackEndServer.received.clear();
        calls.clear();
        // IS_NOVEL is static, so it is set to false for every test.
        HXADConfig.IS_NOVEL = false;
        HXSdk.initSDK(RuntimeEnvironment.getApplication(), "hx-demo-ch", "hx-demo-cp", false);
        // Waits for either outcome. Callers that need success check INIT_STATE themselves.
        Idle.until(() -> HXADConfig.INIT_STATE != 1);
    }

    /** A view for an ad in the activity's content. */
    public static FrameLayout container(ActivityBase activity) {
        FrameLayout container = new FrameLayout(activity);
        // Added to the content so the ad is attached; find only matches shown views.
        activity.getContentContainer().addView(container);
        return container;
    }

    /** Puts the slot {apt, iat, acls} under that key in place of the server's. */
    public static void slot(int key, String json) {
        // Call after init(), which fills aicsMap from the server. A later init could load the
        // server's slot again.
        HXADConfig.aicsMap.put(key, JsonUtil.parseObject(json, AdConfig.class));
    }

    /** A listener that records each of its callbacks in calls, an AdError as its code. */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods such as toString run on the calls list and are not recorded.
            if (method.getDeclaringClass() == Object.class)
                return method.invoke(calls, args);
            StringBuilder call = new StringBuilder(method.getName());
            // A null args means no arguments. An int 0 and an AdError of code 200005 record as
            // "onFailed 0 200005"; a View records as "view".
            for (Object a : args == null ? new Object[0] : args)
                call.append(' ').append(a instanceof AdError ? ((AdError) a).getErrorCode() : a instanceof View ? "view" : a);
            calls.add(call.toString());
            // Every callback answers null, so the listeners' callbacks are taken as void.
            return null;
        });
    }

    public static void waitFor(String call) {
        // Matches a whole entry, arguments included.
        Idle.until(() -> calls.contains(call));
    }

    public static void pass(long millis) {
        // Moves the main looper's clock on and runs what falls due. It does not wait for the
        // server's threads; use waitFor or Idle for that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown text view under root whose text starts with text, or null. */
    public static TextView find(View root, String text) {
        // A prefix match. isShown also needs the view attached and all its ancestors visible.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(text))
            return (TextView) root;
        // Depth-first, so the first match in child order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }
}
