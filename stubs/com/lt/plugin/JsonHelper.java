// Stand-in for the host app framework's JSON helper: parses parameters into the plug-ins' models
// and builds their replies.
package com.lt.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class JsonHelper {
    private JsonHelper() {
    }

    /** A reply: its code and the JSON data put into it. */
    public static final class Result {
        public final int code;
        public final JSONObject data = new JSONObject();

        Result(int code) {
            this.code = code;
        }

        public Result put(String key, Object value) {
            try {
                data.put(key, value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public Result build() {
            return this;
        }

        @Override
        public String toString() {
            return data.toString();
        }
    }

    public static Result result(int code) {
        return new Result(code);
    }

    public static Result builder(int code) {
        return new Result(code);
    }

    public static JSONArray result(Object... values) {
        JSONArray array = new JSONArray();
        if (values != null)
            for (Object value : values)
                array.put(value);
        return array;
    }

    /** Fills the public fields of a new T from the JSON object; null when the text is no JSON object. */
    public static <T> T parse(String json, Class<T> type) {
        try {
            JSONObject object = new JSONObject(json);
            T model = type.newInstance();
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !object.has(field.getName()))
                    continue;
                Object value = object.get(field.getName());
                Class<?> t = field.getType();
                if (value == JSONObject.NULL)
                    continue;
                if (t == String.class)
                    field.set(model, String.valueOf(value));
                else if (t == boolean.class)
                    field.setBoolean(model, object.getBoolean(field.getName()));
                else if (t == int.class)
                    field.setInt(model, object.getInt(field.getName()));
                else if (t == String[].class) {
                    JSONArray array = object.getJSONArray(field.getName());
                    String[] items = new String[array.length()];
                    for (int i = 0; i < items.length; i++)
                        items[i] = array.getString(i);
                    field.set(model, items);
                }
            }
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return parse(json, type);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(receiver, filter);
    }

    /** "fs://name" is the file "name" in the app's files folder. */
    public static File resolveFile(Context context, String path) {
        if (path == null || !path.startsWith("fs://"))
            return null;
        return new File(context.getFilesDir(), path.substring("fs://".length()));
    }
}
