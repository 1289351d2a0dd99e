package com.qq.e.o.minigame.data.api;

/**
 * Fetches the sign-in rewards and the user's sign-in state.
 */
public class GameSignConfigReq extends BaseReq {

    /**
     * Whose sign-in state comes back; null until set.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
