/*
 * New-user report that adds a single gd field to GameLog, sent with code 101007.
 */
package com.qq.e.o.data.api;

import com.qq.e.o.data.model.GameLog;

public class GameNewUserRecReq extends GameLog {
    public static final int CODE = 101007;

    private int gd;

    public int getGd() {
        return gd;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }
}
