/*
 * Callback for a fullscreen video ad: load success, failure with a code and error, click, show and
 * close.
 */
package com.qq.e.o.minigame.interfaces;

import com.qq.e.o.ads.v2.error.AdError;

public interface GameFullscreenVideoCallback {
    void onSuccess();

    void onFailed(int code, AdError adError);

    void onClicked();

    void onADClosed();

    void onADShow();
}
