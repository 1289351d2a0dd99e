package com.qq.e.o.ads.v2.pi;

/**
 * A reward video: the public RewardVideoAD and each network's delegate; shown like a full-screen
 * video.
 */
public interface IRewardVideoAD extends IFullscreenVideoAD {
}
