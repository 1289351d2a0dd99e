package com.qq.e.o.d.m;

/**
 * A game of the ad server's game list: its id (gd), name (gn) and page address (gu).
 */
public class GameInfo {
    /**
     * This id is reported to the host's game delegate when the game closes.
     */
    private int gd;
    private String gn;
    /**
     * It is loaded unchanged into the game web view.
     */
    private String gu;

    public int getGd() {
        return gd;
    }

    public String getGn() {
        return gn;
    }

    public String getGu() {
        return gu;
    }
}
