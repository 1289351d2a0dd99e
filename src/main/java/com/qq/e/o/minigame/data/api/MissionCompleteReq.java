/*
 * A request naming a mission by id, a reward amount and a user, with extra and mediaUserId strings
 * and a class-wide CODE constant. It has no toString, so printing it shows only the default class
 * name and hash.
 */
package com.qq.e.o.minigame.data.api;

public class MissionCompleteReq extends BaseReq {
    public static final int CODE = 101034;

    private String extra;
    private String mediaUserId;
    private int missionId;
    /**
     * An int, unlike the double gold amounts in the replies, so a double must be cast before it
     * can be set here, and the cast truncates: 2.9 becomes 2.
     */
    private int missionReward;
    private String userId;

    public String getExtra() {
        return extra;
    }

    public String getMediaUserId() {
        return mediaUserId;
    }

    public int getMissionId() {
        return missionId;
    }

    public int getMissionReward() {
        return missionReward;
    }

    public String getUserId() {
        return userId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMediaUserId(String mediaUserId) {
        this.mediaUserId = mediaUserId;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public void setMissionReward(int missionReward) {
        this.missionReward = missionReward;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
