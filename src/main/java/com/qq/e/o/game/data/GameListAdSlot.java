package com.qq.e.o.game.data;

/**
 * An ad placed in the game list: glal is its place in the list, glat its ad type.
 */
public class GameListAdSlot {

    private int glal;
    private int glat;

    public int getGlal() {
        return glal;
    }

    public int getGlat() {
        return glat;
    }

    public void setGlal(int glal) {
        this.glal = glal;
    }

    public void setGlat(int glat) {
        this.glat = glat;
    }

    @Override
    public String toString() {
        return "GameListAdSlot{" +
                "glal='" + glal + '\'' +
                ", glat=" + glat +
                '}';
    }
}
