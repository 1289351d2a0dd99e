/*
 * Payload for completing a challenge, sent under code 101019 by
 * HXGameHttpUtil.sendGameChallengeCompleteReq. Its fields are the same as those of
 * GameDailyCompleteReq.
 */
package com.qq.e.o.minigame.data.api;

public class GameChallengeCompleteReq extends BaseReq{

    /**
     * HXGameHttpUtil reads this constant instead of a literal, so this value alone decides the
     * code sent for this request.
     */
    public static final int CODE = 101019;

    private String userId;

    /**
     * This is a primitive, so a rule id that is never set reads as 0.
     */
    private int ruleId;

    private String mediaUserId;

    private String extra;

    /**
     * This is a primitive double, so an unset reward reads as 0.0 rather than null.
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
