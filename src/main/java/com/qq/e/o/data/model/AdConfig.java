/*
 * Mutable holder for three int settings and one string, each reached through a plain getter and
 * setter pair, with a toString for logging; no field is checked or derived.
 */
package com.qq.e.o.data.model;

public class AdConfig {
    private int act;
    private int ect;
    private String sr;
    private int adp;

    public int getAct() {
        return act;
    }

    public int getAdp() {
        return adp;
    }

    public int getEct() {
        return ect;
    }

    public String getSr() {
        return sr;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setAdp(int adp) {
        this.adp = adp;
    }

    public void setEct(int ect) {
        this.ect = ect;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }



    /**
     * Unset ints print as 0, and an unset sr prints as 'null' inside its quotes.
     */
    @Override
    public String toString() {
        return "AdConfig{" +
                "act=" + act +
                ", ect=" + ect +
                ", sr='" + sr + '\'' +
                ", adp=" + adp +
                '}';
    }
}
