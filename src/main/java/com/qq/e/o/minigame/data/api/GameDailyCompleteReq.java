/*
 * Payload for finishing a daily task, sent under code 101017 by sendGameDailyCompleteReq. Field
 * for field it matches GameChallengeCompleteReq and differs only in its code.
 */
package com.qq.e.o.minigame.data.api;

public class GameDailyCompleteReq extends BaseReq {

    /**
     * HXGameHttpUtil reads this constant, so editing it changes the code passed to sendReq for
     * this request.
     */
    public static final int CODE = 101017;

    private String userId;

    private int ruleId;

    private String mediaUserId;

    private String extra;

    /**
     * This is a primitive double, so it reads 0.0 when never set; ruleId likewise reads 0.
     */
    private double rewardGold;

    public String getExtra() {
        return extra;
    }

    public String getMediaUserId() {
        return mediaUserId;
    }

    public double getRewardGold() {
        return rewardGold;
    }

    public int getRuleId() {
        return ruleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMediaUserId(String mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public void setRewardGold(double rewardGold) {
        this.rewardGold = rewardGold;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
