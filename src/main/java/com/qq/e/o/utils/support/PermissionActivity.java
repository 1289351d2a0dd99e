/*
 * Shows a see-through activity to ask for runtime permissions on behalf of a caller that may not
 * be an activity, then sorts the system's answer into granted, denied and denied-forever for a
 * listener. The listener waits in a static field between requestPermission and the result, so only
 * one request can be outstanding at a time.
 */
package com.qq.e.o.utils.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions from any context: a see-through activity makes the request and hands the
 * answer to the listener.
 */
public class PermissionActivity extends Activity {
    private static final String KEY_PERMISSIONS = "key_permissions";
    private static RequestListener pending;

    public interface RequestListener {
        void onDenied(List<String> deniedList, List<String> deniedForeverList);

        void onGranted(List<String> grantedList);
    }

    /**
     * Checks each permission first; when every one is already held, including an empty array where
     * 0 equals 0, onGranted runs at once on the caller's thread and no activity starts.
     */
    public static void requestPermission(Context context, String[] permissions, RequestListener listener) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
                granted.add(permission);
        if (granted.size() == permissions.length) {
            listener.onGranted(granted);
            return;
        }
        // The pending listener is replaced, not queued, by a later request.
        pending = listener;
        Intent intent = new Intent(context, PermissionActivity.class).putExtra(KEY_PERMISSIONS, permissions);
        // Starting an activity from an application or service context needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation asks, so an activity recreated with saved state does not put up
        // a second request.
        if (savedInstanceState == null)
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(KEY_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> deniedForever = new ArrayList<>();
        // A refusal counts as denied only while the system would still show a rationale; otherwise
        // it is denied forever. Example: results {GRANTED, DENIED} with no rationale for the
        // second give onDenied([], [second]).
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                granted.add(permissions[i]);
            else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]))
                denied.add(permissions[i]);
            else
                deniedForever.add(permissions[i]);
        }
        // The listener is read and cleared before answering, so a repeated result finds null and
        // returns without a second callback.
        RequestListener listener = pending;
        pending = null;
        finish();
        if (listener == null)
            return;
        // onDenied does not receive the granted list.
        if (denied.isEmpty() && deniedForever.isEmpty())
            listener.onGranted(granted);
        else
            listener.onDenied(denied, deniedForever);
    }
}
