package com.lt.example;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.webkit.WebView;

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
 * server down or up.
 */
final class GameSteps {
    /** The host's image loader: the placeholder at once, then the image from its address. */
    static final IGameImageLoader LOADER = (context, url, view, placeHolder, errImageRes) -> {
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
                HXGameSDK.setCallbackParams(params.optString("mediaUserId", "media-user-1"), params.optString("extra"));
                HXGameHomeActivity.actionStart(host.activity);
                break;
            }
            case "game.sms":
                System.out.println("[sms] code for " + arg + ": " + GameBackEnd.lastCode(arg));
                break;
            case "game.page": {
                String[] words = arg.split("\\s+");
                Class<?>[] types = new Class<?>[words.length - 1];
                Object[] args = new Object[words.length - 1];
                for (int i = 1; i < words.length; i++) {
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
            default:
                System.out.println("[host] unknown step " + step);
        }
    }

    /** What the game page was last told, in the game's web view on top. */
    static void printPage(ExampleHost host) {
        WebView web = host.topActivity().findViewById(host.topActivity().getResources().getIdentifier("wv_game", "id", host.topActivity().getPackageName()));
        if (web != null && shadowOf(web).getLastLoadedUrl() != null && shadowOf(web).getLastLoadedUrl().startsWith("javascript:"))
            System.out.println("[page] " + shadowOf(web).getLastLoadedUrl());
    }
}
