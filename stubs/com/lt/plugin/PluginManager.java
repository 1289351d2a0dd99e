// Stand-in for the host app framework's plug-in manager: delivers each reply to the PluginListener.
package com.lt.plugin;

public final class PluginManager {
    private static Object instance;

    private PluginManager() {
    }

    /** The host keeps the plug-in that it started with the application here. */
    public static void setInstance(Object plugin) {
        instance = plugin;
    }

    public static Object getInstance() {
        return instance;
    }

    public static void send(int code, Object data, PluginListener listener, boolean keep) {
        if (listener != null)
            listener.onResult(null, code, data, keep);
    }

    public static void send(int code, Object data, PluginListener listener) {
        send(code, data, listener, false);
    }

    public static void send(String data, PluginListener listener) {
        send(0, data, listener, false);
    }

    public static void send(JsonHelper.Result result, PluginListener listener) {
        send(result.code, result.data, listener, false);
    }

    public static void send(String channel, JsonHelper.Result result, PluginListener listener) {
        if (listener != null)
            listener.onResult(channel, result.code, result.data, true);
    }

    public static void callback(int code, Object data, PluginListener listener, boolean keep) {
        send(code, data, listener, keep);
    }

    public static void callback(int code, Object data, PluginListener listener) {
        send(code, data, listener, false);
    }

    public static void callback(JsonHelper.Result result, PluginListener listener) {
        send(result, listener);
    }

    public static void callback(String channel, JsonHelper.Result result, PluginListener listener) {
        send(channel, result, listener);
    }
}
