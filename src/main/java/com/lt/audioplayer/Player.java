/*
 * A minimal playback contract: set a listener, load a source path, and release resources.
 */
package com.lt.audioplayer;

public interface Player {
    void setListener(PlayerListener playerListener);
    boolean load(String path);
    void release();
}
