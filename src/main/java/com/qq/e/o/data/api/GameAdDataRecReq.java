/*
 * Request body for the game ad-data report, sent under message code 101009. It adds four fields to
 * the inherited GameLog ones, and HttpUtil serializes the whole object into the envelope body.
 */
package com.qq.e.o.data.api;

import com.qq.e.o.data.model.GameLog;

public class GameAdDataRecReq extends GameLog {
    public static final int CODE = 101009;

    private int aps;
    private int gd;
    private String oid;
    private int act;

    public int getAct() {
        return act;
    }

    public int getAps() {
        return aps;
    }

    public int getGd() {
        return gd;
    }

    public String getOid() {
        return oid;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setAps(int aps) {
        this.aps = aps;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
