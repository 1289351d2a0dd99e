/*
 * Carries a single TInfo for a game-list request through getTerminalInfo and setTerminalInfo, with
 * a fixed CODE constant and a toString for logging.
 */
package com.qq.e.o.game.data;

import com.qq.e.o.data.model.TInfo;

public class HXADGameListReq {
    public static final int CODE = 101005;

    private TInfo ti;

    public TInfo getTerminalInfo() {
        return ti;
    }

    public void setTerminalInfo(TInfo ti) {
        this.ti = ti;
    }

    @Override
    public String toString() {
        return "HXADGameListReq{" +
                "ti=" + ti +
                '}';
    }
}
