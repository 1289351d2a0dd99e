// Stand-in for the host app framework's hook for plug-ins that start with the application.
package com.lt.plugin;

import android.app.Application;

public interface IPluginApplicationInit {
    void init(Application application);
}
