// Stand-in for the host app framework's permission callback.
package com.lt.plugin;

public interface PermissionCallback<A, B> {
    void callback(A hasAllGranted, B hasRejectNeverAsk);
}
