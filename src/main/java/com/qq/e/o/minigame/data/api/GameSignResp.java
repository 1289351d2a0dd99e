/*
 * Holds two reply amounts as boxed Double and has no toString of its own.
 */
package com.qq.e.o.minigame.data.api;

public class GameSignResp extends BaseResp {
    /**
     * Boxed, so either value may be null; assigning a null one to a double unboxes it and throws
     * NullPointerException.
     */
    private Double goldNumber;
    private Double rewardGold;

    public Double getGoldNumber() {
        return goldNumber;
    }

    public Double getRewardGold() {
        return rewardGold;
    }

    public void setGoldNumber(Double goldNumber) {
        this.goldNumber = goldNumber;
    }

    public void setRewardGold(Double rewardGold) {
        this.rewardGold = rewardGold;
    }
}
