package com.qq.e.o.minigame.data.api;

/**
 * Fetches the user's game challenges.
 */
public class GameChallengeReq extends BaseReq {

    /**
     * No getter exists; userId stays null until set.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
