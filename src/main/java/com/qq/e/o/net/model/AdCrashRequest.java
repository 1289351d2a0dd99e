package com.qq.e.o.net.model;

import com.qq.e.o.data.model.TInfo;

/**
 * Reports an uncaught exception of the app (101004): the thread and the stack trace.
 */
public class AdCrashRequest {
    private TInfo ti;
    private String thread;
    private String crash;

    /**
     * Sets the field ti; the setter's name differs from the field.
     */
    public void setTerminalInfo(TInfo ti) {
        this.ti = ti;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public void setCrash(String crash) {
        this.crash = crash;
    }
}
