/*
 * Base for request objects, holding a TInfo terminal descriptor that every subclass inherits
 * alongside its own fields.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.data.model.TInfo;

public class BaseReq {

    private TInfo ti;

    public TInfo getTerminalInfo() {
        return ti;
    }

    public void setTerminalInfo(TInfo terminalInfo) {
        this.ti = terminalInfo;
    }

    @Override
    public String toString() {
        return "BaseReq{" +
                "ti=" + ti +
                '}';
    }
}
