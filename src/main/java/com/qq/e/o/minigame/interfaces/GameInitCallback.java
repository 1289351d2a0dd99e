/*
 * Result of loading the game list: a response string on success, or failure with no details.
 */
package com.qq.e.o.minigame.interfaces;

public interface GameInitCallback {
    void onSuccess(String response);

    void onFailed();
}
