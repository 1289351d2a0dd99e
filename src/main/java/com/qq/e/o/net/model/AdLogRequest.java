/*
 * Request body for one ad log entry. It adds to GameLog's fields the ad's identifiers, an error
 * code and the stage in act. Each setter only stores its value for serialization.
 */
package com.qq.e.o.net.model;

import com.qq.e.o.data.model.GameLog;

/**
 * Logs one stage of an ad (101002): act 1 request, 2 show, 3 click, 4 error, 5 video cached,
 * 6 video complete, 7 reward.
 */
public class AdLogRequest extends GameLog {
    /**
     * Keep these field names as they are: JsonUtil's Gson writes field names to the wire
     * unchanged.
     */
    private int ads;
    private int sdt;
    private String oid;
    private String errc;
    private String uid;
    private String rna;
    private String rnu;
    private String ext;
    private int act;

    public void setAds(int ads) {
        this.ads = ads;
    }

    public void setSdt(int sdt) {
        this.sdt = sdt;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setErrc(String errc) {
        this.errc = errc;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRna(String rna) {
        this.rna = rna;
    }

    public void setRnu(String rnu) {
        this.rnu = rnu;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
