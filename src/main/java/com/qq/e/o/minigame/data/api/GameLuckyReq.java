/*
 * Draw request sent with code 101027 by sendGameLuckyReq. It carries the user id, the media user
 * id and an extra string: the same three fields as the completion requests, without the rule id or
 * reward.
 */
package com.qq.e.o.minigame.data.api;

public class GameLuckyReq extends BaseReq {

    public static final int CODE = 101027;

    private String userId;

    private String mediaUserId;

    private String extra;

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
