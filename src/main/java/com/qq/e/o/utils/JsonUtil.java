package com.qq.e.o.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.e.o.d.a.AdConfigResp;

/**
 * JSON through Gson; the names on the wire are the models' field names (such as ti).
 */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /**
     * A null object gives null, not the text "null".
     */
    public static String toJSON(Object object) {
        return object == null ? null : GSON.toJson(object);
    }

    /** null when the text is not that object. */
    public static <T> T parseObject(String json, Class<T> type) {
        try {
            // Null or empty text also gives null.
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            ILog.p(e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] parseArray(String json, Class<T> type) {
        try {
            return (T[]) GSON.fromJson(json, TypeToken.getArray(type).getType());
        } catch (Exception e) {
            ILog.p(e);
            return null;
        }
    }

    public static AdConfigResp parseConfigResp(String json) {
        return parseObject(json, AdConfigResp.class);
    }
}
