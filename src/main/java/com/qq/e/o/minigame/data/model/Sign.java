/*
 * Holds one sign-in record: how many days have been signed, the reward for signing and a state
 * code. All three are plain accessors with no checks, and toString prints all three.
 */
package com.qq.e.o.minigame.data.model;

public class Sign {
    //已签到天数
    private int days;
    //签到奖励
    private double signReward;
    //签到状态
    private int state;

    public int getDays() {
        return days;
    }

    public double getSignReward() {
        return signReward;
    }

    public int getState() {
        return state;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setSignReward(double signReward) {
        this.signReward = signReward;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "Sign{" +
                "days=" + days +
                ", signReward=" + signReward +
                ", state=" + state +
                '}';
    }
}
