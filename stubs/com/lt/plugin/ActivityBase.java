// Stand-in for the host app framework's activity: a support FragmentActivity that hosts the
// plug-ins' views and asks for permissions on their behalf.
package com.lt.plugin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ActivityBase extends FragmentActivity {
    private static final int PERMISSION_REQUEST = 4001;
    private FrameLayout contentContainer;
    private PermissionCallback<Boolean, Boolean> permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentContainer = new FrameLayout(this);
        setContentView(contentContainer);
        sendLaunchedBroadcast(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendLaunchedBroadcast(intent);
    }

    /** A launch that carries k_LaunchedBroadCast_* extras asks the app to broadcast that action. */
    private void sendLaunchedBroadcast(Intent intent) {
        String action = intent == null ? null : intent.getStringExtra("k_LaunchedBroadCast_Action");
        if (TextUtils.isEmpty(action))
            return;
        Intent broadcast = new Intent(action).setPackage(getPackageName());
        broadcast.putExtra(intent.getStringExtra("k_LaunchedBroadCast_Key"), intent.getStringExtra("k_LaunchedBroadCast_Value"));
        sendBroadcast(broadcast);
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    public void requestPermissions(PermissionCallback<Boolean, Boolean> callback, String[] permissions) {
        boolean granted = true;
        for (String permission : permissions)
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            callback.callback(true, false);
            return;
        }
        permissionCallback = callback;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionCallback == null)
            return;
        boolean allGranted = true;
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        PermissionCallback<Boolean, Boolean> callback = permissionCallback;
        permissionCallback = null;
        callback.callback(allGranted, neverAsk);
    }
}
