package com.qq.e.o.minigame.data.api;

/**
 * Init call: the user (created on first call), phone, gold and today's sign state.
 */
public class GameInitReq extends BaseReq {

    /**
     * Write-only here: there is no getter, and it is null until set.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
