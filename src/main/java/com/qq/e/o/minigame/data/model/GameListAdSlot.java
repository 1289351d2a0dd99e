package com.qq.e.o.minigame.data.model;

/**
 * One ad slot of the game list: glal is its location in the list, glat its ad type.
 */
public class GameListAdSlot {
    /**
     * Both are ints, so a slot missing either reads as 0.
     */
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
        // Wraps the int values in quotes, unlike the other toString methods, which print ints
        // without quotes.
        return "GameListAdSlot{" +
                "glal='" + glal + '\'' +
                ", glat='" + glat + '\'' +
                '}';
    }
}
