/*
 * Insert-ad callbacks: click, close, failure with a code and AdError, and success.
 */
package com.qq.e.o.game.interfaces;

import com.qq.e.o.ads.v2.error.AdError;

/**
 * 游戏插屏接口
 */
public interface HXADInterfaceInsert {

    void onClicked();

    void onADClosed();

    void onFailed(int code, AdError error);

    void onSuccess();
}
