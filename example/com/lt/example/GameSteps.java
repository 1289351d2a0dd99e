package com.lt.example;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.qq.e.o.minigame.HXGameSDK;
import com.qq.e.o.minigame.activity.HXGameHomeActivity;
import com.qq.e.o.minigame.interfaces.IGameImageLoader;
import com.qq.e.o.minigame.ui.RecordActivity;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

import standin.BackEndServer;
import standin.GameBackEnd;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example host app's own calls of the game centre ("game.*" steps): "game.open" opens it as a
 * host app does; "game.sms phone" reads the verify code that the stand-in sent to that phone;
 * "game.page method arg" makes the game page's call of its JavaScript interface and prints what
 * the page is answered; "game.record type" opens the records screen of that type (1001 exchanges,
 * 1002 prizes, 1003 coins, another the winners list); "game.server stop|start" takes the stand-in
 * server down or up; "game.scroll @id_name" scrolls that list down by a screen; "game.install
 * package" is the user installing the app that the system was asked to install.
 */
final class GameSteps {
    /** The host's image loader: the placeholder at once, then the image from its address. */
    static final IGameImageLoader LOADER = (context, url, view, placeHolder, errImageRes) -> {
        // The placeholder shows at once. The download runs on its own thread, and its result is
        // posted back to the view.
        view.setImageResource(placeHolder);
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            final Bitmap image = bitmap;
            view.post(() -> {
                if (image != null)
                    view.setImageBitmap(image);
                else
                    view.setImageResource(errImageRes);
            });
        }).start();
    };

    private GameSteps() {
    }

    static void run(ExampleHost host, String step, String arg) throws Exception {
        switch (step) {
            case "game.open": {
                JSONObject params = new JSONObject(arg.isEmpty() ? "{}" : arg);
                HXGameSDK.setGameImageLoader(LOADER);
                // Callback params are set before the game centre opens; mediaUserId defaults to
                // "media-user-1".
                HXGameSDK.setCallbackParams(params.optString("mediaUserId", "media-user-1"), params.optString("extra"));
                HXGameHomeActivity.actionStart(host.activity);
                break;
            }
            case "game.sms": {
                // "game.sms phone @field": the user reads the code and types it into that field
                String[] words = arg.split("\\s+");
                // The first word is the phone; the optional second names the field.
                String code = GameBackEnd.lastCode(words[0]);
                System.out.println("[sms] code for " + words[0] + ": " + code);
                if (words.length > 1)
                    ((TextView) host.view(words[1])).setText(code);
                break;
            }
            case "game.page": {
                String[] words = arg.split("\\s+");
                Class<?>[] types = new Class<?>[words.length - 1];
                Object[] args = new Object[words.length - 1];
                for (int i = 1; i < words.length; i++) {
                    // A number word becomes an int, or a double if it has a dot; any other word
                    // stays a String. For example, onScore 12 0.5 ok calls onScore(int, double,
                    // String), so the method must have exactly those parameter types.
                    boolean number = words[i].matches("-?[0-9.]+");
                    types[i - 1] = number ? (words[i].contains(".") ? double.class : int.class) : String.class;
                    args[i - 1] = number ? (words[i].contains(".") ? (Object) Double.parseDouble(words[i]) : (Object) Integer.parseInt(words[i])) : words[i];
                }
                HXGameSDK.getInstance().getClass().getMethod(words[0], types).invoke(HXGameSDK.getInstance(), args);
                break;
            }
            case "game.record":
                RecordActivity.start(host.activity, Integer.parseInt(arg));
                break;
            case "game.server":
                if ("stop".equals(arg))
                    BackEndServer.stop();
                else
                    BackEndServer.start();
                System.out.println("[host] stand-in server " + arg);
                break;
            case "game.scroll": {
                View view = host.view(arg);
                view.scrollBy(0, view.getHeight());
                break;
            }
            case "game.install": {
                PackageInfo app = new PackageInfo();
                app.packageName = arg;
                shadowOf(host.activity.getPackageManager()).installPackage(app);
                System.out.println("[system] installed " + arg);
                // the user comes back from the system's installer to the app
                host.opened.get(host.opened.size() - 1).pause().resume();
                break;
            }
            default:
                System.out.println("[host] unknown step " + step);
        }
    }

    private static WebView page;

    /** Prints what the game page in the web view on top is told, as it is told. */
    static void printPage(ExampleHost host) {
        WebView web = host.topActivity().findViewById(host.topActivity().getResources().getIdentifier("wv_game", "id", host.topActivity().getPackageName()));
        // Each web view is set up only once; page remembers the last one.
        if (web == null || web == page)
            return;
        page = web;
        // Runs the page-load callbacks of the web view's current client before that client is
        // replaced.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only javascript: URLs are printed, the way the page is told things.
                if (url.startsWith("javascript:"))
                    System.out.println("[page] " + url);
            }
        });
    }
}
