package com.qq.e.o.minigame.data.api;

/**
 * Fetches the user's coin records.
 */
public class GameCoinRecordReq extends BaseReq {

    /**
     * Stays null until setUserId is called; the class never reads it.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
