package com.qq.e.o.utils;

/**
 * The game server's address and message key, from the SDK's settings.
 */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    /**
     * The flag only picks which setting is read. A setting that is absent comes back as its own
     * name.
     */
    public static String getHXGameNetworkAddress(boolean debug) {
        return Utils.getString(debug ? "hx_game_debug_url" : "hx_game_url");
    }

    public static String getHXGameEncryptKey(boolean debug) {
        return Utils.getString(debug ? "hx_game_debug_key" : "hx_game_key");
    }
}
