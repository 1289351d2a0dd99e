/*
 * Reward video ad callback with the same events as the fullscreen video callback, plus onReward.
 */
package com.qq.e.o.minigame.interfaces;

import com.qq.e.o.ads.v2.error.AdError;

public interface GameRewardVideoCallback {
    void onSuccess();

    void onFailed(int code, AdError adError);

    void onClicked();

    void onADClosed();

    void onADShow();

    void onReward();
}
