package com.qq.e.o.net.model;

import com.qq.e.o.data.model.TInfo;

/**
 * Asks the ad server for the ad configuration of this app (101001).
 */
public class AdConfigRequest {
    private TInfo ti;
    private String scv;

    /**
     * Sets the field ti; the setter's name differs from the field.
     */
    public void setTerminalInfo(TInfo ti) {
        this.ti = ti;
    }

    public void setScv(String scv) {
        this.scv = scv;
    }
}
