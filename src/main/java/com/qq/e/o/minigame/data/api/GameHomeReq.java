package com.qq.e.o.minigame.data.api;

/**
 * Fetches the home page sections and the user's recent games.
 */
public class GameHomeReq extends BaseReq {

    /**
     * Whose recent games come back; null until set.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
