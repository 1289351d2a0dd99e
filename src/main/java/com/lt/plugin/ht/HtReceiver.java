/*
 * Receives push event broadcasts, ignores any other action, and dispatches on the event_type
 * extra. Registration (1) and connection (2) events are only logged; registration also sets the
 * static initialized flag the first time. Pass-through messages (3) and arriving notifications (4)
 * are forwarded through the Ht instance's sendToListener on the TRANSMISSION and NOTIFICATION
 * channels. A pass-through whose content is JSON with a non-empty sound field also starts
 * AudioPlayerService. Notification clicks (5) are only logged, and other types are ignored.
 */
package com.lt.plugin.ht;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lt.audioplayer.AudioPlayerService;
import com.lt.plugin.JsonHelper;
import com.lt.plugin.PluginManager;

import org.json.JSONObject;

public class HtReceiver extends BroadcastReceiver {

    /**
     * Becomes true on the first registration event and is never reset here; it stays false until
     * such an event arrives.
     */
    public static boolean initialized;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.baidu.techain.push.action.PUSH_EVENT".equals(intent.getAction()))
            return;

        Bundle bundle = intent.getExtras();
        // -1 is the fallback when the extra is absent; it matches no case, so the event is
        // dropped.
        int type = bundle.getInt("event_type", -1);
        switch (type) {
            case 1: {
                // 注册结果事件
                String token = bundle.getString("push_uid");
                Log.d("YM-HT", "receive TYPE_REGISTRATION, uid=" + token);
                // The check limits the success log to the first registration seen while the flag
                // is false.
                if (!initialized) {
                    Log.d("YM-HT", "初始化成功");
                    initialized = true;
                }
                break;
            }
            case 2: {
                // 连接状态变化事件
                boolean isActive = bundle.getBoolean("conn_status");
                Log.d("Push_Demo", "receive TYPE_CONNECTION, status=" + isActive);
                Log.d("YM-HT", "在线状态变化, 当前状态为：" + isActive);
                break;
            }
            case 3: {
                // 透传事件
                String id = bundle.getString("id");
                String des = bundle.getString("description");
                String content = bundle.getString("content");
                Log.d("YM-HT", "receive TYPE_MESSAGE_RECEIVED, id=" + id + ", des=" + des + ", content=" + content);
                Log.d("YM-HT", "接收到透传消息, description=" + des + ", content=" + content);
                // Code 2 with messageId and payload marks a pass-through; the raw content string
                // is sent as payload whether or not it is JSON.
                JsonHelper.Result result = JsonHelper.result(2)
                        .put("messageId", id)
                        .put("payload", content);
                ((Ht) PluginManager.getInstance()).sendToListener("TRANSMISSION", result);
                // Parse failures are caught and printed, so content that is not JSON only skips
                // the sound; the message has already been forwarded above.
                try {
                    if (!TextUtils.isEmpty(content)) {
                        JSONObject json = new JSONObject(content);
                        playSound(context, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                // 通知消息到达事件
                String id = bundle.getString("id");
                String title = bundle.getString("title");
                String content = bundle.getString("content");
                Log.d("YM-HT", "receive TYPE_NOTIFICATION_RECEIVED, id=" + id + ", title=" + title + ", content=" + content);
                String extras = bundle.getString("extra");
                if (!TextUtils.isEmpty(extras)) {
                    Log.d("YM-HT", "TYPE_NOTIFICATION_RECEIVED extra=" + extras);
                }

                // Code 3 marks an arriving notification and also carries the extra string, which
                // is null when the extra is absent.
                JsonHelper.Result result = JsonHelper.result(3)
                        .put("messageId", id)
                        .put("payload", content)
                        .put("extra", extras);
                ((Ht) PluginManager.getInstance()).sendToListener("NOTIFICATION", result);
                break;
            }
            // Clicks are logged but not forwarded to the listener.
            case 5: {
                // 通知点击事件
                String id = bundle.getString("id");
                String title = bundle.getString("title");
                String content = bundle.getString("content");
                Log.d("YM-HT", "receive TYPE_NOTIFICATION_OPENED, id=" + id + ", title=" + title + ", content=" + content);
                String extras = bundle.getString("extra");
                if (!TextUtils.isEmpty(extras)) {
                    Log.d("YM-HT", "TYPE_NOTIFICATION_RECEIVED extra=" + extras);
                }
                break;
            }
        }
    }

    /**
     * Starts AudioPlayerService only for a non-empty sound field: {"sound": "a.mp3", "message":
     * "hi"} starts it with path a.mp3 and message hi, while {"sound": ""} or a missing sound does
     * nothing.
     */
    private void playSound(Context context, JSONObject json) {
        if (json != null && json.has("sound")) {
            String url = json.optString("sound");
            if (TextUtils.isEmpty(url))
                return;
            Log.d("YM", url);
            Intent intent = new Intent(context, AudioPlayerService.class);
            intent.putExtra("k_MediaPath", url);
            intent.putExtra("k_Message", json.optString("message"));
            intent.putExtra("k_ClickToRemoveNotification", true);
            // From Android O on, a service started from a receiver must go through
            // startForegroundService; earlier versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(intent);
            else
                context.startService(intent);
        }
    }


}
