package com.qq.e.o.game.interfaces;

import com.qq.e.o.ads.v2.error.AdError;

/**
 * 游戏激励接口
 */
public interface HXADInterfaceReward {
    /**
     * 广告内容点击
     */
    void onClicked();

    /**
     * 广告关闭
     */
    void onADClosed();

    /**
     * 广告初始化失败
     */
    void onFailed(int code, AdError error);

    /**
     * 广告初始化成功
     */
    void onSuccess();

    /**
     * 奖励反馈
     */
    void onReward();
}
