/*
 * Result of a phone binding, giving a user id and a gold amount. goldNumber is a boxed Double, so
 * it is null until set, and unboxing it then throws.
 */
package com.qq.e.o.minigame.data.api;

public class GameBindPhoneResp extends BaseResp {

    private Double goldNumber;

    private String userId;

    public Double getGoldNumber() {
        return goldNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setGoldNumber(Double goldNumber) {
        this.goldNumber = goldNumber;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
