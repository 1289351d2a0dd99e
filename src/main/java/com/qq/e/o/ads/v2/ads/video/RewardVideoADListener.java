package com.qq.e.o.ads.v2.ads.video;

/**
 * Callbacks of a reward video: those of a full-screen video and the reward.
 */
public interface RewardVideoADListener extends FullscreenVideoADListener {
    /**
     * 获得奖励的回调
     */
    void onReward();
}
