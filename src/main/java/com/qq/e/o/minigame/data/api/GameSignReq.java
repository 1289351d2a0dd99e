/*
 * A request holding three strings, extra, mediaUserId and userId, plus a class-wide CODE constant.
 */
package com.qq.e.o.minigame.data.api;

public class GameSignReq extends BaseReq {
    /**
     * Declared static final, so it belongs to the class, is read without an instance as
     * GameSignReq.CODE, and no setter changes it.
     */
    public static final int CODE = 101015;

    private String extra;
    private String mediaUserId;
    private String userId;

    public String getExtra() {
        return extra;
    }

    public String getMediaUserId() {
        return mediaUserId;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
