package com.qq.e.o.minigame.data.api;

/**
 * Fetches the user's exchange records.
 */
public class GameExchangeRecordReq extends BaseReq {

    /**
     * Whose exchange records are asked for; null until set.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
