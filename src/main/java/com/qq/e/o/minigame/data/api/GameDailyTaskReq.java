package com.qq.e.o.minigame.data.api;

/**
 * Fetches the user's daily tasks with today's progress.
 */
public class GameDailyTaskReq extends BaseReq {

    /**
     * Whose tasks and progress come back; null until set.
     */
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
