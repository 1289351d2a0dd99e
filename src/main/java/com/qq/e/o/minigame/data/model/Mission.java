/*
 * A Serializable holder for one mission's nine values: an int id, title, int reward, description,
 * image link, content string, and three more ints, isDownload, missionDisplay and missionState.
 * Each field has a plain getter and setter with no checks, and toString prints all nine in
 * declaration order.
 */
package com.qq.e.o.minigame.data.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields. Adding, removing or
 * retyping any field stops forms written earlier from reading back.
 */
public class Mission implements Serializable {
    private int id;
    private String missionTitle; // 任务标题
    /**
     * Has the same int type as MissionCompleteReq's missionReward, so a value read here passes to
     * that setter without conversion.
     */
    private int missionReward; // 任务奖励金额
    private String missionDesc; // 任务描述
    private String imgUrl;
    /**
     * isDownload, missionDisplay and missionState are plain ints with no declared range. 0 is both
     * their unset value and any real zero.
     */
    private int isDownload;
    private String content;
    private int missionDisplay;
    private int missionState;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public String getMissionDesc() {
        return missionDesc;
    }

    public int getMissionDisplay() {
        return missionDisplay;
    }

    public int getMissionReward() {
        return missionReward;
    }

    public int getMissionState() {
        return missionState;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public void setMissionDesc(String missionDesc) {
        this.missionDesc = missionDesc;
    }

    public void setMissionDisplay(int missionDisplay) {
        this.missionDisplay = missionDisplay;
    }

    public void setMissionReward(int missionReward) {
        this.missionReward = missionReward;
    }

    public void setMissionState(int missionState) {
        this.missionState = missionState;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    @Override
    public String toString() {
        return "Mission{" +
                "id=" + id +
                ", missionTitle='" + missionTitle + '\'' +
                ", missionReward=" + missionReward +
                ", missionDesc='" + missionDesc + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isDownload=" + isDownload +
                ", content='" + content + '\'' +
                ", missionDisplay=" + missionDisplay +
                ", missionState=" + missionState +
                '}';
    }
}
