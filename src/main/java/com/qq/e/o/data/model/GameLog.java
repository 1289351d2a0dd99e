/*
 * Mutable record of twelve string fields and one int, filled through setters and read back through
 * getters with no checks, defaults or conversions between fields. Every string starts null and nt
 * starts at 0 until set, so a reader cannot tell an unset nt from one set to 0. toString gives a
 * one-line dump of every field for logging.
 */
package com.qq.e.o.data.model;

public class GameLog {

    private String ht;
    private String ov;
    private String apv;
    private String svm;
    private String ch;
    private String cid;
    private String idfa;
    private String ei;
    private String hm;
    private String si;
    private String idfv;
    private String pkg;
    private int nt;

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

    /**
     * Accepts any int, including negatives; nothing here limits the range.
     */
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

    /**
     * Fields are printed in a different order from their declaration, starting with hm and ending
     * with cid; each string is wrapped in single quotes, so a null one shows as 'null'.
     */
    @Override
    public String toString() {
        return "GameLog{" +
                "hm='" + hm + '\'' +
                ", ht='" + ht + '\'' +
                ", ov='" + ov + '\'' +
                ", ch='" + ch + '\'' +
                ", ei='" + ei + '\'' +
                ", idfa='" + idfa + '\'' +
                ", idfv='" + idfv + '\'' +
                ", si='" + si + '\'' +
                ", nt=" + nt +
                ", pkg='" + pkg + '\'' +
                ", apv='" + apv + '\'' +
                ", svm='" + svm + '\'' +
                ", cid='" + cid + '\'' +
                '}';
    }
}
