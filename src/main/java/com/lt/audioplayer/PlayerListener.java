/*
 * Events a Player reports: prepared, error with two codes, and completion.
 */
package com.lt.audioplayer;

public interface PlayerListener {
    void onPrepared();
    boolean onError(int what, int extra);
    void onCompletion();
}
