/*
 * A request with an int belongTo and a userId string, plus the class-wide constant CODE. Neither
 * field is checked, so userId stays null unless set.
 */
package com.qq.e.o.minigame.data.api;

public class MissionReq extends BaseReq {
    public static final int CODE = 101033;

    private int belongTo;
    private String userId;

    public int getBelongTo() {
        return belongTo;
    }

    public String getUserId() {
        return userId;
    }

    public void setBelongTo(int belongTo) {
        this.belongTo = belongTo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
