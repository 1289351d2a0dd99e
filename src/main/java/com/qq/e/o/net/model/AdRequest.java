package com.qq.e.o.net.model;

import com.qq.e.o.data.model.TInfo;

/**
 * Reports an ad request of one slot under its order id (101003).
 */
public class AdRequest {
    private TInfo ti;
    /**
     * The order id the request is filed under; null until set.
     */
    private String oid;

    public void setTerminalInfo(TInfo ti) {
        this.ti = ti;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }
}
