/*
 * Game data report that adds gd and ut to GameLog. It is sent under code 101008, only through the
 * unencrypted Old path.
 */
package com.qq.e.o.data.api;

import com.qq.e.o.data.model.GameLog;

public class GameDataRecReq extends GameLog {
    public static final int CODE = 101008;

    private int gd;
    private int ut;

    public int getGd() {
        return gd;
    }

    public int getUt() {
        return ut;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }

    public void setUt(int ut) {
        this.ut = ut;
    }
}
