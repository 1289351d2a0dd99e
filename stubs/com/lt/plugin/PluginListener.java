// Stand-in for the host app framework's plug-in listener (the framework is not in this repo).
package com.lt.plugin;

/**
 * Receives what a plug-in sends back: a call's reply (channel null) or an event on a named
 * channel. keep is true when the listener stays registered for later events.
 */
public interface PluginListener {
    void onResult(String channel, int code, Object data, boolean keep);
}
