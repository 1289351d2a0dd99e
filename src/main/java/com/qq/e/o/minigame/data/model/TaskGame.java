/*
 * Holds the data for one game task: task and game ids, the game's name, URL, description and icon
 * URLs, play and completion counts, a score, the required stay time, the total reward and a list
 * of Rule objects. Every field is a plain bean property with no checks, so zero, null and negative
 * values pass through unchanged. It implements Serializable so a whole instance can be written
 * out, which also requires the list stored in ruleList and its elements to be serializable at
 * runtime.
 */
package com.qq.e.o.minigame.data.model;

import java.io.Serializable;
import java.util.List;

public class TaskGame implements Serializable {
    private int taskId;
    private int gameId;
    private String gameName;
    private String gameUrl;
    /**
     * Read and written only through its accessors here; no relation to passNumber is enforced.
     */
    private int playNumber;
    private String description;
    private String gameSmallIcon;//游戏小icon url
    private String gameMiddleIcon;//游戏中icon url
    private String gameBigIcon;//游戏大icon url
    private String gameGifIcon;
    private int passNumber;//任务已完成数
    private double score;
    private int duration;//任务所需停留时间
    private double taskRewardCount;//任务总奖励
    private List<Rule> ruleList;

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getGameBigIcon() {
        return gameBigIcon;
    }
    public String getGameGifIcon() {
        return gameGifIcon;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameMiddleIcon() {
        return gameMiddleIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameSmallIcon() {
        return gameSmallIcon;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public int getPassNumber() {
        return passNumber;
    }

    public int getPlayNumber() {
        return playNumber;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object and
     * in its serialized form.
     */
    public List<Rule> getRuleList() {
        return ruleList;
    }

    public double getScore() {
        return score;
    }

    public int getTaskId() {
        return taskId;
    }

    public double getTaskRewardCount() {
        return taskRewardCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGameBigIcon(String gameBigIcon) {
        this.gameBigIcon = gameBigIcon;
    }
    public void setGameGifIcon(String gameGifIcon){
        this.gameGifIcon = gameGifIcon;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameMiddleIcon(String gameMiddleIcon) {
        this.gameMiddleIcon = gameMiddleIcon;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameSmallIcon(String gameSmallIcon) {
        this.gameSmallIcon = gameSmallIcon;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setPassNumber(int passNumber) {
        this.passNumber = passNumber;
    }

    public void setPlayNumber(int playNumber) {
        this.playNumber = playNumber;
    }

    /**
     * Keeps the given reference rather than a copy; passing null makes getRuleList return null.
     */
    public void setRuleList(List<Rule> ruleList) {
        this.ruleList = ruleList;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskRewardCount(double taskRewardCount) {
        this.taskRewardCount = taskRewardCount;
    }

    /**
     * Prints every field except gameGifIcon; ruleList is printed through the list's own toString,
     * so its contents are not formatted here.
     */
    @Override
    public String toString() {
        return "TaskGame{" +
                "taskId=" + taskId +
                ", gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                ", gameUrl='" + gameUrl + '\'' +
                ", playNumber=" + playNumber +
                ", description='" + description + '\'' +
                ", gameSmallIcon='" + gameSmallIcon + '\'' +
                ", gameMiddleIcon='" + gameMiddleIcon + '\'' +
                ", gameBigIcon='" + gameBigIcon + '\'' +
                ", passNumber=" + passNumber +
                ", score=" + score +
                ", duration=" + duration +
                ", taskRewardCount=" + taskRewardCount +
                ", ruleList=" + ruleList +
                '}';
    }
}
