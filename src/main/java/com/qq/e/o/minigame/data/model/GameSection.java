/*
 * Groups a list of GameInfo with a section name, an int style and an int location, each behind a
 * plain getter and setter.
 */
package com.qq.e.o.minigame.data.model;

import java.util.List;

/**
 * One section of the game list: its name (mn), style, location and games (gs).
 */
public class GameSection {
    /**
     * The getter hands back this same list, not a copy, and returns null until it is set.
     * GameSection is not Serializable, even though GameInfo is.
     */
    private List<GameInfo> gs;
    private int location;
    private String mn;
    private int style;

    public List<GameInfo> getGs() {
        return gs;
    }

    public int getLocation() {
        return location;
    }

    public String getMn() {
        return mn;
    }

    public int getStyle() {
        return style;
    }

    public void setGs(List<GameInfo> gs) {
        this.gs = gs;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return "GameSection{" +
                "mn='" + mn + '\'' +
                ", style=" + style +
                ", location=" + location +
                ", gs=" + gs +
                '}';
    }
}
