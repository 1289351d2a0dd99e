/*
 * Runs the host app's "sdk.*" script steps against the ad SDK. run splits the argument into a
 * leading word and a JSON object, and each case builds an ad whose listener comes from printer,
 * then loads, preloads or shows it. The native, reward and fullscreen ads are kept in static
 * fields so that a later step with "show" can display the instance an earlier step created. The
 * click and close steps search the top window's views with findCloses, and the h5 step drives the
 * SDK's bridge web view and compares the page's evaluated JavaScript before and after the call.
 */
package com.lt.example;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lt.plugin.hx.SplashFragment;
import com.qq.ads.v2.HXSdk;
import com.qq.e.o.HXADConfig;
import com.qq.e.o.ads.v2.ads.banner.BannerAD;
import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialAD;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.ads.nativ.NativeAD;
import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoAD;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.ads.video.RewardVideoAD;
import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.h5.H5Manager;
import com.qq.e.o.web.BridgeWebView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.BackEndServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host app's own calls of the ad SDK ("sdk.*" steps); every listener callback is
 * printed. "sdk.click" taps the ad on top, "sdk.close" its close control; "sdk.h5 name {data}"
 * makes the H5 ad page's bridge call and prints the page's answer.
 */
final class AdSteps {
    /**
     * Set by both the load and the preload path, and read by a later {"show":true} step; it stays
     * null until one of those steps has run.
     */
    private static NativeAD nativeAD;
    /**
     * Only the preload path stores its ad here; a plain load creates an ad that later steps cannot
     * reach.
     */
    private static RewardVideoAD rewardVideoAD;
    private static FullscreenVideoAD fullscreenVideoAD;

    private AdSteps() {
    }

    /**
     * All arguments are parsed up front, so a step whose JSON is malformed throws a JSONException
     * before any case runs.
     */
    static void run(ExampleHost host, String step, String arg) throws Exception {
        String[] words = arg.split("\\s+", 2);
        // Picks the JSON text. "pay {\"a\":1}" uses words[1]. An argument that begins with "{" is
        // used whole. An empty argument splits to one empty word, so it becomes "{}".
        JSONObject json = new JSONObject(arg.startsWith("{") ? arg : words.length > 1 ? words[1] : "{}");
        switch (step) {
            case "sdk.init":
                HXSdk.initSDK(RuntimeEnvironment.getApplication(), json.optString("appId"), json.optString("cpId"));
                // host.idle runs the main looper and then sleeps 20 ms, so this waits about 4 s at
                // most for INIT_STATE to leave 1 before printing the result.
                for (int i = 0; i < 200 && HXADConfig.INIT_STATE == 1; i++)
                    host.idle();
                System.out.println("[sdk] INIT_STATE=" + HXADConfig.INIT_STATE + " ERR_CODE=" + HXADConfig.ERR_CODE
                        + " AD_OPEN=" + HXADConfig.AD_OPEN + " slots=" + HXADConfig.aicsMap.keySet());
                break;
            case "sdk.crash": {
                // The app crashes on a thread of its own; the SDK's crash handler reports it first.
                Thread crashing = new Thread(() -> {
                    // The exception is thrown on this thread and nothing catches it there, so it
                    // reaches the thread's uncaught-exception handling and the main thread never
                    // sees it.
                    throw new IllegalStateException(json.optString("message", "crash"));
                }, "host-worker");
                crashing.start();
                // The main looper keeps running while the thread dies, so any work the crash
                // handling posts there can complete.
                while (crashing.isAlive())
                    host.idle();
                for (BackEndServer.Message m : BackEndServer.received(101004))
                    System.out.println("[server] 101004 thread=" + m.body.get("thread") + " crash=" + m.body.get("crash").getAsString().split("\n")[0]);
                break;
            }
            case "sdk.novel":
                HXADConfig.IS_NOVEL = json.optBoolean("on");
                break;
            case "sdk.banner":
                // The container is 0 dp from the top, and the banner height defaults to 60 when
                // the JSON has no "height".
                new BannerAD(host.activity, container(host, 0), json.optInt("height", 60), printer(BannerADListener.class, "banner")).loadAD();
                break;
            case "sdk.splash":
                // The user allowed the permissions that the splash asks for.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashFragment.newInstance().getRequiredPermissions().toArray(new String[0]));
                new PrintingSplash().show(host.activity.getSupportFragmentManager(), "splash");
                break;
            case "sdk.interstitial":
                new InterstitialAD(host.activity, printer(InterstitialADListener.class, "interstitial")).loadAD();
                break;
            case "sdk.native":
                // Shows the ad from the last native load or preload step; no new ad is created.
                if (json.optBoolean("show")) {
                    nativeAD.showAD();
                    break;
                }
                // The container sits 80 dp down. The width defaults to 0 and the style to 5 when
                // they are absent.
                nativeAD = new NativeAD(host.activity, container(host, 80), json.optInt("width"), 0, json.optInt("style", 5),
                        printer(NativeADListener.class, "native"));
                if (json.optBoolean("preload")) nativeAD.preloadAD();
                else nativeAD.loadAD();
                break;
            case "sdk.reward":
                // "show" takes precedence over "preload" when the JSON sets both.
                if (json.optBoolean("show")) rewardVideoAD.showAD(host.activity);
                else if (json.optBoolean("preload")) (rewardVideoAD = new RewardVideoAD(host.activity, printer(RewardVideoADListener.class, "reward"))).preloadAD();
                else new RewardVideoAD(host.activity, printer(RewardVideoADListener.class, "reward")).loadAD();
                break;
            case "sdk.fullscreen":
                // Follows the same rules as the reward step: only a preloaded fullscreen ad can be
                // shown later.
                if (json.optBoolean("show")) fullscreenVideoAD.showAD(host.activity);
                else if (json.optBoolean("preload")) (fullscreenVideoAD = new FullscreenVideoAD(host.activity, printer(FullscreenVideoADListener.class, "fullscreen"))).preloadAD();
                else new FullscreenVideoAD(host.activity, printer(FullscreenVideoADListener.class, "fullscreen")).loadAD();
                break;
            case "sdk.click":
            case "sdk.close": {
                // The views are collected depth-first, parents before children, so the last entry
                // is the one found latest in child order.
                List<TextView> closes = new ArrayList<>();
                findCloses(host.top(), closes);
                if (closes.isEmpty()) {
                    System.out.println("[host] no ad on screen");
                    break;
                }
                TextView close = closes.get(closes.size() - 1);
                // "sdk.close" taps the label itself, while "sdk.click" taps the label's parent
                // view as the ad.
                if (step.equals("sdk.close")) close.performClick();
                else ((View) close.getParent()).performClick();
                break;
            }
            case "sdk.h5": {
                BridgeWebView page = H5Manager.get().getWebView();
                System.out.println("[page] " + shadowOf(page).getLastLoadedUrl() + " calls " + words[0]);
                // The script evaluated before the call is saved so that an unchanged value is not
                // reported as the page's answer.
                String before = shadowOf(page).getLastEvaluatedJavascript();
                // The callback id is "cb-" followed by the call name, for example "cb-pay" for the
                // name "pay".
                page.send(words[0], json.toString(), "cb-" + words[0]);
                host.idle();
                String answer = shadowOf(page).getLastEvaluatedJavascript();
                // Answers longer than 160 characters are cut to their first 160 characters and
                // followed by "...".
                if (answer != null && !answer.equals(before))
                    System.out.println("[page] gets " + (answer.length() > 160 ? answer.substring(0, 160) + "..." : answer));
                break;
            }
            default:
                System.out.println("[host] unknown step " + step);
        }
    }

    /** A host view for an ad, on top of the activity's content, topDp from its top. */
    private static ViewGroup container(ExampleHost host, int topDp) {
        FrameLayout container = new FrameLayout(host.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts dp to pixels; for example, 80 dp at density 2.0 gives a 160 px top margin.
        params.topMargin = (int) (topDp * host.activity.getResources().getDisplayMetrics().density);
        // The container is full width and wraps its height, and it is added on top of the
        // activity's existing content.
        host.activity.getContentContainer().addView(container, params);
        return container;
    }

    private static void findCloses(View view, List<TextView> closes) {
        // isShown is false when the view or any ancestor is not visible, so labels on hidden
        // layers are skipped.
        if (view instanceof TextView && view.isShown() && ("关闭".contentEquals(((TextView) view).getText()) || "跳过".contentEquals(((TextView) view).getText())))
            closes.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                findCloses(((ViewGroup) view).getChildAt(i), closes);
    }

    /** A listener that prints each of its callbacks. */
    @SuppressWarnings("unchecked")
    static <T> T printer(Class<T> type, final String tag) {
        // A dynamic proxy implements the listener interface, so each callback goes to this one
        // handler.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods such as toString, equals and hashCode run on the tag string instead
            // of the proxy.
            if (method.getDeclaringClass() == Object.class)
                return method.invoke(tag, args);
            StringBuilder line = new StringBuilder("[" + tag + "] " + method.getName());
            // args is null for callbacks that take no parameters. An AdError prints as its code
            // and message, a View as its class name, and anything else through its toString.
            for (Object a : args == null ? new Object[0] : args)
                line.append(' ').append(a instanceof AdError ? "AdError(" + ((AdError) a).getErrorCode() + ", " + ((AdError) a).getErrorMsg() + ")"
                        : a instanceof View ? a.getClass().getSimpleName() : a);
            System.out.println(line);
            return null;
        });
    }

    /** The ad plug-in's splash, printing the splash ad's callbacks. */
    public static class PrintingSplash extends SplashFragment {
        @Override
        public void onNoAD(AdError adError) {
            System.out.println("[splash] onNoAD AdError(" + adError.getErrorCode() + ", " + adError.getErrorMsg() + ")");
            // After printing, the call is passed on so the plug-in's own no-ad handling still
            // runs.
            super.onNoAD(adError);
        }

        @Override
        public void onADPresent() {
            // Only prints; the superclass method is not called.
            System.out.println("[splash] onADPresent");
        }

        @Override
        public void onADClicked() {
            System.out.println("[splash] onADClicked");
        }

        @Override
        public void onADSkip() {
            System.out.println("[splash] onADSkip");
            // The call is passed on to the plug-in after printing, as onADTimeOver and
            // dismissSplash also do.
            super.onADSkip();
        }

        @Override
        public void onADTimeOver() {
            System.out.println("[splash] onADTimeOver");
            super.onADTimeOver();
        }

        @Override
        public void dismissSplash() {
            System.out.println("[splash] closes");
            super.dismissSplash();
        }
    }
}
