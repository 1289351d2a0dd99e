package com.qq.e.o.ads.v2.pi;

import android.app.Activity;

/**
 * A full-screen video: the public FullscreenVideoAD and each network's delegate.
 */
public interface IFullscreenVideoAD {
    /**
     * The activity to show on is given at show time.
     */
    void showAD(Activity activity);

    void destroy();
}
