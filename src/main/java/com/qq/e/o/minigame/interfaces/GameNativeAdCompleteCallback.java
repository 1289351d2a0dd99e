/*
 * Hands back a ready native ad view, which the home fragment adds to its list adapter by slot
 * index.
 */
package com.qq.e.o.minigame.interfaces;

import android.view.View;

public interface GameNativeAdCompleteCallback {
    void onNativeAdComplete(View nativeView);
}
