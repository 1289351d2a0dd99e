/*
 * Report payload for one game session, sent with code 101024 by sendGameDataReportReq. It holds
 * the user's duration, game id, pass count, score and watched-video count.
 */
package com.qq.e.o.minigame.data.api;

public class GameDataReportReq extends BaseReq {

    public static final int CODE = 101024;

    /**
     * All numeric fields here are primitives. Any that are not set read as 0, the same as a
     * reported zero.
     */
    private int duration;

    private String userId;

    private int gameId;

    private int passNumber;

    /**
     * Score is the only floating-point field; every other numeric field is an int.
     */
    private double score;

    private int watchVideoNumber;

    public int getDuration() {
        return duration;
    }

    public int getGameId() {
        return gameId;
    }

    public int getPassNumber() {
        return passNumber;
    }

    public double getScore() {
        return score;
    }

    public String getUserId() {
        return userId;
    }

    public int getWatchVideoNumber() {
        return watchVideoNumber;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setPassNumber(int passNumber) {
        this.passNumber = passNumber;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWatchVideoNumber(int watchVideoNumber) {
        this.watchVideoNumber = watchVideoNumber;
    }
}
