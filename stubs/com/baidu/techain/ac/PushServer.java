// Stand-in for the push server: sends a pass-through message (event 3) or a notification (event 4)
// to this device the way the push SDK broadcasts them to the app.
package com.baidu.techain.ac;

import android.os.Bundle;
import android.text.TextUtils;

public final class PushServer {
    private PushServer() {
    }

    /** target: empty for every device, "tag:name" or "alias:name"; false when it reaches no device. */
    public static boolean sendMessage(String target, String id, String description, String content) {
        Bundle extras = new Bundle();
        extras.putInt("event_type", 3);
        extras.putString("id", id);
        extras.putString("description", description);
        extras.putString("content", content);
        return deliver(target, extras);
    }

    public static boolean sendNotification(String target, String id, String title, String content, String extra) {
        Bundle extras = new Bundle();
        extras.putInt("event_type", 4);
        extras.putString("id", id);
        extras.putString("title", title);
        extras.putString("content", content);
        extras.putString("extra", extra);
        return deliver(target, extras);
    }

    private static boolean deliver(String target, Bundle extras) {
        if (TH.pushUid == null)
            return false;
        if (!TextUtils.isEmpty(target)) {
            boolean byTag = target.startsWith("tag:") && TH.tags.contains(target.substring(4));
            boolean byAlias = target.startsWith("alias:") && target.substring(6).equals(TH.alias);
            if (!byTag && !byAlias)
                return false;
        }
        TH.broadcast(extras);
        return true;
    }
}
