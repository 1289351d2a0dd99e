/*
 * H5 ad callbacks; H5Manager calls onInit with a success flag and a code, and calls onADClick.
 */
package com.qq.e.o.h5;

public interface H5ADListener {

    void onError(int code);

    void onInit(boolean success, int code);

    void onADLoaded();

    void onADPresent();

    void onADClick();

    void onADClosed();

    void onTick(long time);
}
