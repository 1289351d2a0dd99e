// Stand-in for the host app framework's interface of the ad plug-in.
package com.lt.plugin;

import android.content.Context;

public interface IHx {
    void initialize(Context context);

    boolean showSplash(ActivityBase activity);
}
