/*
 * Mutable record holding the same twelve strings and nt as GameLog, plus an extra int aps and
 * string isn, each exposed by an unchecked getter and setter. Nothing in this class copies values
 * to or from GameLog, so moving data between the two takes one getter and setter call per field.
 */
package com.qq.e.o.data.model;

/**
 * No toString is overridden, so logging an instance prints only the class name and hash code,
 * unlike GameLog and AdConfig.
 */
public class TInfo {
    private String ht;
    private String ov;
    private String apv;
    private String svm;
    private String ch;
    private String cid;
    private String ei;
    private String idfa;
    private String hm;
    private String si;
    private String idfv;
    private String pkg;
    private int nt;
    /**
     * Like nt, aps defaults to 0, so an unset value reads the same as an explicit 0.
     */
    private int aps;
    /**
     * isn is the one string here with no counterpart in GameLog; it starts null.
     */
    private String isn;

    public int getAps() {
        return aps;
    }

    public String getApv() {
        return apv;
    }

    public String getCh() {
        return ch;
    }

    public String getCid() {
        return cid;
    }

    public String getEi() {
        return ei;
    }

    public String getHm() {
        return hm;
    }

    public String getHt() {
        return ht;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getIdfv() {
        return idfv;
    }

    public String getIsn() {
        return isn;
    }

    public int getNt() {
        return nt;
    }

    public String getOv() {
        return ov;
    }

    public String getPkg() {
        return pkg;
    }

    public String getSi() {
        return si;
    }

    public String getSvm() {
        return svm;
    }

    public void setAps(int aps) {
        this.aps = aps;
    }

    public void setApv(String apv) {
        this.apv = apv;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setEi(String ei) {
        this.ei = ei;
    }

    public void setHm(String hm) {
        this.hm = hm;
    }

    public void setHt(String ht) {
        this.ht = ht;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public void setIsn(String isn) {
        this.isn = isn;
    }

    public void setNt(int nt) {
        this.nt = nt;
    }

    public void setOv(String ov) {
        this.ov = ov;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setSi(String si) {
        this.si = si;
    }

    public void setSvm(String svm) {
        this.svm = svm;
    }
}
