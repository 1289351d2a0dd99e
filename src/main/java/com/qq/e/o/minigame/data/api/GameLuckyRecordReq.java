package com.qq.e.o.minigame.data.api;

/**
 * Fetches the user's lucky draw records.
 */
public class GameLuckyRecordReq extends BaseReq {

    /**
     * Whose draw records come back; null until set.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
