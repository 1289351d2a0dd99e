/*
 * Initial user state: user id, phone, nickname, gold amount and two int values, status and
 * todayState.
 */
package com.qq.e.o.minigame.data.api;

public class GameInitResp extends BaseResp {

    private String userId;

    private String phone;

    /**
     * This is a boxed Double, so it is null until set. status and todayState are primitive and
     * read 0 instead.
     */
    private Double goldNumber;

    private int status;

    private String nickName;

    private int todayState;

    public Double getGoldNumber() {
        return goldNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public int getTodayState() {
        return todayState;
    }

    public String getUserId() {
        return userId;
    }

    public void setGoldNumber(Double goldNumber) {
        this.goldNumber = goldNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTodayState(int todayState) {
        this.todayState = todayState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * String fields are wrapped in quotes, so a null one appears as 'null' inside the quotes.
     * goldNumber and the ints are printed unquoted.
     */
    @Override
    public String toString() {
        return "GameInitResp{" +
                "userId='" + userId + '\'' +
                ", phone='" + phone + '\'' +
                ", goldNumber=" + goldNumber +
                ", status=" + status +
                ", nickName='" + nickName + '\'' +
                ", todayState=" + todayState +
                '}';
    }
}
