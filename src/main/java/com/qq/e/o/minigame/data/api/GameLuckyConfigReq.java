package com.qq.e.o.minigame.data.api;

/**
 * Fetches the lucky draw configuration with the user's draws and fragments.
 */
public class GameLuckyConfigReq extends BaseReq {

    /**
     * Whose draws and fragments are counted; null until set.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
