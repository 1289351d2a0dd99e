/*
 * Holds the inputs of an ad request: an id string aid, two ints adsw and adsh, and a TerminalInfo,
 * all set by the constructor and replaceable by setters. The fields are package-private, so other
 * code in com.qq.e.o.resp can read them directly.
 */
package com.qq.e.o.resp;

import com.qq.e.o.s.i.terminal.TerminalInfo;

public class AdRequestParam {
    String aid;
    int    adsw;
    int adsh;
    TerminalInfo ti;

    public AdRequestParam(String aid, int adsw, int adsh, TerminalInfo ti) {
        this.aid = aid;
        this.adsw = adsw;
        this.adsh = adsh;
        this.ti = ti;
    }

    public int getAdsh() {
        return adsh;
    }

    public int getAdsw() {
        return adsw;
    }

    public String getAid() {
        return aid;
    }

    public TerminalInfo getTInfo() {
        return ti;
    }

    public void setAdsh(int adsh) {
        this.adsh = adsh;
    }

    public void setAdsw(int adsw) {
        this.adsw = adsw;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setTInfo(TerminalInfo ti) {
        this.ti = ti;
    }
}
