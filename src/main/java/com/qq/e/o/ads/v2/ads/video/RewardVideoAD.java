/*
 * Reward video: the full-screen video flow of FullscreenVideoAD, with the reward slot (ad type 5),
 * the reward delegate, and an onReward event passed on to the listener.
 */
package com.qq.e.o.ads.v2.ads.video;

import android.app.Activity;

import com.qq.e.o.ads.v2.manager.ADFactory;
import com.qq.e.o.ads.v2.pi.IFullscreenVideoAD;
import com.qq.e.o.ads.v2.pi.IRewardVideoAD;
import com.qq.e.o.d.m.AdItem;

/**
 * A reward video: a full-screen video of the reward slot (ad type 5) that also reports the reward.
 */
public class RewardVideoAD extends FullscreenVideoAD implements RewardVideoADListener, IRewardVideoAD {

    public RewardVideoAD(Activity activity, RewardVideoADListener adListener) {
        this(activity, adListener, 0);
    }

    public RewardVideoAD(Activity activity, RewardVideoADListener adListener, int type) {
        super(activity, adListener, type, 5);
    }

    @Override
    protected IFullscreenVideoAD makeDelegate(AdItem item, int adIndex, Activity activity) {
        // Only the delegate kind differs from the parent; the source loop is the same.
        return ADFactory.getRewardVideoADDelegate(item, mAdType, adIndex, mOrderId, activity, this, componentType);
    }

    @Override
    public void onReward() {
        // The cast holds because both constructors take only a RewardVideoADListener.
        if (mADListener != null) ((RewardVideoADListener) mADListener).onReward();
    }
}
