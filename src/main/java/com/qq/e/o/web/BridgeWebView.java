package com.qq.e.o.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.qq.e.o.utils.RunUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a JS bridge: the page calls window.hxBridge.send(handlerName, data, callbackId),
 * the handler registered under that name runs on the main thread, and its answer goes back to the
 * page as hxBridgeCallback(callbackId, data).
 */
public class BridgeWebView extends WebView {

    /**
     * Each name holds one handler.
     */
    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // Only methods marked @JavascriptInterface are reachable through this name, so send is the
        // page's only entry.
        addJavascriptInterface(this, "hxBridge");
    }

    /** A later handler of the same name replaces the earlier one. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    /** The page's call; it comes on the bridge's thread. */
    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        // The WebView, including evaluateJavascript, must be touched on the main thread, not on
        // the bridge's thread.
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = mHandlers.get(handlerName);
                // A call to a name with no handler gets no answer, so the page's callback never
                // runs.
                if (handler == null) {
                    return;
                }
                handler.handler(data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String answer) {
                        // An empty or null callbackId means the page wants no answer. quote turns
                        // both values into JS string literals, so quotes or newlines cannot break
                        // the script, and a null answer becomes "".
                        if (!TextUtils.isEmpty(callbackId)) {
                            evaluateJavascript("hxBridgeCallback(" + JSONObject.quote(callbackId) + ", "
                                    + JSONObject.quote(answer) + ")", null);
                        }
                    }
                });
            }
        });
    }
}
