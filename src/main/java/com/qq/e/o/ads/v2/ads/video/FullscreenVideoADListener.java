package com.qq.e.o.ads.v2.ads.video;

import com.qq.e.o.ads.v2.error.AdError;

/**
 * Callbacks of a full-screen video, from loading through showing to closing.
 */
public interface FullscreenVideoADListener {
    /**
     * 广告加载成功的回调
     */
    void onADLoad();

    /**
     * 视频缓存完成的回调
     */
    void onVideoCached();

    /**
     * 广告展示的回调
     */
    void onADShow();

    /**
     * 广告曝光的回调
     */
    void onADExpose();

    /**
     * 广告点击的回调
     */
    void onADClicked();

    /**
     * 视频播放完成的回调
     */
    void onVideoComplete();

    /**
     * 广告关闭的回调
     */
    void onADClosed();

    /**
     * 成功的回调
     */
    void onSuccess(int adIndex);

    /**
     * 失败的回调
     */
    void onFailed(int adIndex, AdError adError);

    /**
     * 视频未播完就关闭的回调
     */
    void onSkippedVideo();

    /**
     * 预加载完成的回调
     */
    void onPreload();
}
