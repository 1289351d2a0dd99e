package com.lt.example;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.techain.ac.PushServer;
import com.lt.plugin.ActivityBase;
import com.lt.plugin.PluginListener;
import com.lt.plugin.PluginManager;
import com.lt.plugin.IHx;
import com.lt.plugin.ht.Ht;
import com.lt.plugin.hx.Hx;

import org.json.JSONObject;
import standin.BackEndServer;
import androidx.test.platform.app.InstrumentationRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host app: it does the host's part only. Its Application starts the push plug-in,
 * it opens an ActivityBase, then runs the script steps of -Dscript (separated by ';'):
 * "plugin.method {json}" calls a plug-in method the way the host framework does,
 * "push.message {id, description, content, target}" and "push.notification {id, title, content,
 * extra, target}" have the push-server stand-in send, "tap" taps the latest notification,
 * "click text" (or "click @id") taps a view, "type @id text" types into a field, "back" presses back,
 * "wait ms" lets time pass, "screenshot file.png" saves the screen; "sdk.*" steps are the host
 * app's own calls of the ad SDK (AdSteps), "game.*" those of the game centre (GameSteps).
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(application = ExampleHost.HostApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {
    /**
     * Registers the plug-ins once at start. call() finds a plug-in by the text before the dot of a
     * step, "ht" or "hx".
     */
    public static class HostApp extends Application {
        final Map<String, Object> plugins = new LinkedHashMap<>();

        @Override
        public void onCreate() {
            super.onCreate();
            Ht ht = new Ht();
            // Ht is set as the PluginManager instance before its init runs.
            PluginManager.setInstance(ht);
            ht.init(this);
            plugins.put("ht", ht);
            plugins.put("hx", new Hx());
        }
    }

    ActivityBase activity;
    /** The activities of the app's that were started over the host's (the SDK's and the game centre's). */
    final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private Service service;
    private int logsShown;
    private int getsShown;
    private int toastsShown;

    /** Prints every reply and event that a listener gets. */
    static PluginListener printer(final String call) {
        return new PluginListener() {
            @Override
            public void onResult(String channel, int code, Object data, boolean keep) {
                System.out.println((channel == null ? "[reply " + call + "]" : "[event " + call + " " + channel + "]")
                        + " code=" + code + " data=" + data);
            }
        };
    }

    @Test
    public void run() throws Exception {
        // Binding a service creates it (one instance, which also gets the starts), as on a device.
        System.setProperty("robolectric.bindRealServices", "true");
        // The stand-in of the SDK's back ends runs on this machine.
        BackEndServer.start();
        // The device plays any sound it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 10));
        // Each sound is 3000 ms long and ready 10 ms after it is prepared.
        HostApp app = (HostApp) RuntimeEnvironment.getApplication();
        ActivityController<ActivityBase> controller = Robolectric.buildActivity(ActivityBase.class).setup();
        activity = controller.get();
        // An unset or empty script runs no steps; the host activity is still set up.
        for (String step : split(System.getProperty("script", ""))) {
            System.out.println("> " + step);
            // The first word names the step, and the rest is its argument, "" if there is none.
            String[] parts = step.split("\\s+", 2);
            String arg = parts.length > 1 ? parts[1] : "";
            switch (parts[0]) {
                case "wait":
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                    break;
                case "push.message": {
                    JSONObject m = new JSONObject(arg);
                    System.out.println("[push server] delivered=" + PushServer.sendMessage(m.optString("target"),
                            m.optString("id"), m.optString("description"), m.optString("content")));
                    break;
                }
                case "push.notification": {
                    JSONObject m = new JSONObject(arg);
                    System.out.println("[push server] delivered=" + PushServer.sendNotification(m.optString("target"),
                            m.optString("id"), m.optString("title"), m.optString("content"), m.optString("extra")));
                    break;
                }
                case "tap":
                    tapNotification(app);
                    break;
                case "click":
                    click(arg);
                    break;
                case "type": {
                    String[] field = arg.split("\\s+", 2);
                    ((TextView) view(field[0])).setText(field.length > 1 ? field[1] : "");
                    System.out.println("[user] types into " + field[0]);
                    break;
                }
                case "back":
                    back();
                    break;
                case "permission":
                    answerPermissions("allow".equals(arg));
                    break;
                case "screenshot":
                    screenshot(top(), arg);
                    break;
                default:
                    if (parts[0].startsWith("sdk."))
                        AdSteps.run(this, parts[0], arg);
                    else if (parts[0].startsWith("game."))
                        GameSteps.run(this, parts[0], arg);
                    else
                        call(app, parts[0], arg);
            }
            // settle runs after every step, so each step's effects are printed before the next
            // step starts.
            settle(app);
        }
    }

    private void call(HostApp app, String target, String json) throws Exception {
        // hx.showSplash gives the plug-in "hx". Any other method name is looked up by reflection
        // as method(JSONObject, ActivityBase, PluginListener).
        int dot = target.indexOf('.');
        Object plugin = app.plugins.get(target.substring(0, dot));
        // The framework's own calls of the ad plug-in when it starts the app.
        if (target.endsWith(".initialize")) {
            ((IHx) plugin).initialize(activity);
            return;
        }
        if (target.endsWith(".showSplash")) {
            System.out.println("[host] showSplash=" + ((IHx) plugin).showSplash(activity));
            return;
        }
        Method method = plugin.getClass().getMethod(target.substring(dot + 1), JSONObject.class, ActivityBase.class, PluginListener.class);
        // An empty argument is passed as {}. Replies go to a printer tagged with the whole step
        // name.
        method.invoke(plugin, new JSONObject(json.isEmpty() ? "{}" : json), activity, printer(target));
    }

    /** The activity on top, which the user sees. */
    Activity topActivity() {
        // opened is a stack whose last entry is on top; when it is empty, the host's activity is
        // on top.
        return opened.isEmpty() ? activity : opened.get(opened.size() - 1).get();
    }

    /** The window on top: a shown dialog, else the activity on top. */
    View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing; if the latest dialog has been dismissed, the
        // activity on top is used.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : topActivity().getWindow().getDecorView();
    }

    /** The view of the window on top with that text, or "@name" for that id. */
    View view(String target) {
        View root = top();
        // Ids are looked up in the package of the top window's context.
        return target.startsWith("@") ? root.findViewById(root.getResources().getIdentifier(target.substring(1), "id", root.getContext().getPackageName()))
                : find(root, target);
    }

    /** Taps the view with that text, or "@name" for that id, or its nearest clickable parent. */
    void click(String target) {
        View view = view(target);
        // Walks up to the nearest clickable ancestor. It stops at the root, whose parent is not a
        // View, and taps that root even if it is not clickable.
        while (view != null && !view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        System.out.println("[user] click " + target + (view == null ? ": not on screen" : ""));
        if (view != null)
            view.performClick();
    }

    private static View find(View view, String text) {
        // Subtrees that are not VISIBLE are skipped whole.
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The user answers the last permission request of the activity on top. */
    void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(topActivity()).getLastRequestedPermission();
        if (request == null) {
            System.out.println("[system] no permission request");
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            // Allowing also grants the permissions app-wide, so later permission checks agree.
            // Denying leaves earlier grants as they were.
            if (allow)
                shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
        }
        System.out.println("[user] " + (allow ? "allows " : "denies ") + String.join(", ", request.requestedPermissions));
        // The answer goes straight to the activity on top, with the request's own code.
        topActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The user presses back. */
    void back() {
        System.out.println("[user] back");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog gets back before the activity does.
        if (dialog != null && dialog.isShowing())
            dialog.onBackPressed();
        else
            topActivity().onBackPressed();
    }

    /**
     * The system's part: runs pending work (for a moment, so the servers' answers arrive), starts
     * requested activities and services, closes finished activities, prints new plug-in logs.
     */
    void settle(Context app) throws Exception {
        // There are 20 rounds of idle, each sleeping 20 ms, which gives background answers about
        // 400 ms to arrive. Each round opens at most one started activity.
        for (int i = 0; i < 20; i++) {
            idle();
            Intent next = shadowOf((android.app.Application) app).getNextStartedActivity();
            if (next == null)
                continue;
            // An intent without a component, such as a view action, is printed, not opened.
            if (next.getComponent() == null) {
                System.out.println("[system] starts " + next.getAction() + " " + next.getData());
            } else {
                System.out.println("[system] opens " + next.getComponent().getShortClassName());
                // the activity under the new one is paused, and resumed when it is on top again
                if (!opened.isEmpty())
                    opened.get(opened.size() - 1).pause();
                opened.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
            }
        }
        // Goes from the top down, so removing an entry does not shift those still to be checked.
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isFinishing())
                continue;
            System.out.println("[system] closes " + opened.get(i).get().getClass().getSimpleName());
            opened.remove(i).pause().stop().destroy();
            // The activity under a closed one is resumed only if the closed one was on top, and
            // only if it is not finishing itself.
            if (i == opened.size() && i > 0 && !opened.get(i - 1).get().isFinishing())
                opened.get(i - 1).resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started;
        while ((started = shadowOf((android.app.Application) app).getNextStartedService()) != null) {
            // A service that is already bound gets the start on its running instance instead of a
            // second instance, as on a device.
            Service bound = boundService(started.getComponent());
            if (bound != null) {
                // The start id is always 1 here.
                bound.onStartCommand(started, 0, 1);
                continue;
            }
            try {
                Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                // service keeps the latest started service; tapNotification reads its foreground
                // notification.
                service = Robolectric.buildService(type, started).create().startCommand(0, 1).get();
                Notification n = shadowOf(service).getLastForegroundNotification();
                System.out.println("[system] " + type.getSimpleName() + " runs in the foreground, notification text: "
                        + (n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT)));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        GameSteps.printPage(this);
        if (toastsShown < ShadowToast.shownToastCount()) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        // Each message received under id 0 is printed once, as GET with its path.
        for (; getsShown < BackEndServer.received(0).size(); getsShown++)
            System.out.println("[server] GET " + BackEndServer.received(0).get(getsShown).path);
        // logsShown makes each log line print once, across all calls of settle.
        List<ShadowLog.LogItem> logs = new ArrayList<>(ShadowLog.getLogs());
        for (int i = logsShown; i < logs.size(); i++)
            if (logs.get(i).tag.startsWith("YM"))
                System.out.println("[log " + logs.get(i).tag + "] " + logs.get(i).msg);
        logsShown = logs.size();
    }

    /** The running instance of a service that the app has bound (Robolectric binds real services here), or null. */
    private static Service boundService(ComponentName component) throws Exception {
        // Reads the Robolectric fields realBoundServices, records and service by name; if any is
        // renamed, this throws NoSuchFieldException.
        Object services = field(shadowOf(InstrumentationRegistry.getInstrumentation()), ShadowInstrumentation.class, "realBoundServices");
        Object record = ((Map<?, ?>) field(services, services.getClass(), "records")).get(component);
        return record == null ? null : (Service) field(record, record.getClass(), "service");
    }

    private static Object field(Object object, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private void tapNotification(Context app) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification of the latest started service comes first, else the first
        // notification posted.
        Notification n = service == null ? null : shadowOf(service).getLastForegroundNotification();
        if (n == null && !shadowOf(manager).getAllNotifications().isEmpty())
            n = shadowOf(manager).getAllNotifications().get(0);
        if (n == null) {
            System.out.println("[system] no notification");
            return;
        }
        Intent launch = shadowOf(n.contentIntent).getSavedIntent();
        System.out.println("[system] tap launches " + launch.getComponent().getShortClassName());
        // The tap's saved intent is delivered to a new ActivityBase.
        Robolectric.buildActivity(ActivityBase.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        if (service != null)
            System.out.println("[system] " + service.getClass().getSimpleName() + " stopped=" + shadowOf(service).isStoppedBySelf());
    }

    /** Runs the main thread's pending work, then waits a moment for the servers' answers. */
    void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    static void screenshot(View view, String file) throws Exception {
        // The view must be laid out first: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[screenshot] " + file + " " + view.getWidth() + "x" + view.getHeight());
    }

    /** Splits the script on ';' outside JSON strings and braces. */
    static List<String> split(String script) {
        List<String> steps = new ArrayList<>();
        StringBuilder step = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < script.length(); i++) {
            char c = script.charAt(i);
            // Inside a string, a backslash and the next character are copied as they are, so \"
            // does not end the string.
            if (c == '\\' && quoted) {
                step.append(c).append(script.charAt(++i));
                continue;
            }
            if (c == '"') quoted = !quoted;
            if (!quoted && (c == '{' || c == '[')) depth++;
            if (!quoted && (c == '}' || c == ']')) depth--;
            // For example, a {"x":";"}; b splits into a {"x":";"} and b. Empty steps are dropped,
            // and each step is trimmed.
            if (c == ';' && depth == 0 && !quoted) {
                if (step.toString().trim().length() > 0) steps.add(step.toString().trim());
                step.setLength(0);
            } else {
                step.append(c);
            }
        }
        if (step.toString().trim().length() > 0) steps.add(step.toString().trim());
        return steps;
    }
}
