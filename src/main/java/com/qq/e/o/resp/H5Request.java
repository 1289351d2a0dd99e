/*
 * Body of the H5 init request: terminal info plus tvc, which H5Manager fills from a stored
 * preference value; CODE is a fixed constant.
 */
package com.qq.e.o.resp;

import com.qq.e.o.s.i.terminal.TerminalInfo;

public class H5Request {

    public static final int CODE = 105002;
    private TerminalInfo ti;
    private String tvc;


    public TerminalInfo getTInfo() {
        return ti;
    }

    public String getTvc() {
        return tvc;
    }


    public void setTInfo(TerminalInfo ti) {
        this.ti = ti;
    }


    public void setTvc(String tvc) {
        this.tvc = tvc;
    }

}
