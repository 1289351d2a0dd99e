/*
 * Request for one challenge's details, identified by game id, task id and user id. It is sent with
 * CODE 101025 by sendGameChallengeDetailsReq.
 */
package com.qq.e.o.minigame.data.api;

public class GameChallengeDetailsReq extends BaseReq {

    public static final int CODE = 101025;

    /**
     * Both ids are primitive ints, so an id that is never set reads as 0.
     */
    private int gameId;

    private int taskId;

    private String userId;

    public int getGameId() {
        return gameId;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
