package com.qq.e.o.minigame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qq.e.o.Ads;
import com.qq.e.o.Idle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.BackEndServer;
import standin.GameBackEnd;

import static org.robolectric.Shadows.shadowOf;

/** For the game centre's tests: a new account on the stand-in, the host's parts, and the user's taps. */
public final class Games {
    private Games() {
    }

    /** The stand-in with a new account, the ad SDK initialised, the host's image loader and params. */
    public static void start() throws Exception {
        Ads.init();
        GameBackEnd.reset();
        // Static user fields would otherwise carry one test's account into the next.
        HXGameSDK.phone = "";
        HXGameSDK.userId = "";
        HXGameSDK.goldNumber = 0d;
        // The loader sets only the placeholder, so no image is fetched.
        HXGameSDK.setGameImageLoader((context, url, view, placeHolder, errImageRes) -> view.setImageResource(placeHolder));
        HXGameSDK.setCallbackParams("media-user-1", "");
    }

    /** The stand-in's data, which a test changes to give the server another answer. */
    public static JsonObject serverData() throws Exception {
        // Reflection on the private static "data" field. Changes last for the whole JVM, so a test
        // that makes them must undo them.
        Field field = BackEndServer.class.getDeclaredField("data");
        field.setAccessible(true);
        return (JsonObject) field.get(null);
    }

    /** Opens a screen as the system does, and lets its first requests be answered. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // Lets the answers to the screen's first requests arrive before the test looks at it.
        Ads.pass(0);
        return screen;
    }

    /** Opens the screen that the last tap started. */
    public static ActivityController<? extends Activity> next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Throws if the tap started no activity.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The window on top: a shown dialog, else the activity. */
    public static View top(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it shows; after dismissal the activity is on top
        // again.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Waits until the window on top shows a text that starts with text, and gives that view. */
    public static TextView waitFor(Activity activity, String text) {
        Idle.until(() -> Ads.find(top(activity), text) != null);
        return Ads.find(top(activity), text);
    }

    /** Taps the shown text (or its nearest clickable parent) and lets the answers arrive. */
    public static void click(Activity activity, String text) {
        View view = waitFor(activity, text);
        // Climbs to the nearest clickable parent. If none is clickable, it stops at the root and
        // clicks that.
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        Ads.pass(0);
    }
}
