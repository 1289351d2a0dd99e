/*
 * Holds one prize-draw winning entry as three strings: the prize name, the drawing user's info and
 * the draw time. The time stays a plain string and is never parsed here, so whatever format the
 * source supplies is kept.
 */
package com.qq.e.o.minigame.data.model;

public class Winning {
    //什么奖励
    private String prizeName;
    //抽奖用户信息
    private String userInfo;
    //抽奖时间
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "Winning{" +
                "prizeName='" + prizeName + '\'' +
                ", userInfo='" + userInfo + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
