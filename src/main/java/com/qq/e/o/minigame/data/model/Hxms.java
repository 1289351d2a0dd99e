package com.qq.e.o.minigame.data.model;

import java.util.List;

/**
 * Groups a list of Gs with display settings.
 */
public class Hxms {
    /**
     * Holds the list it is given. It is not copied and may be null.
     */
    private List<Gs> gs;
    private int location;
    private String mn;
    private int style;

    public List<Gs> getGs() {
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

    public void setGs(List<Gs> gs) {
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
        return "Hxms{" +
                "mn='" + mn + '\'' +
                ", style=" + style +
                ", location=" + location +
                ", gs=" + gs +
                '}';
    }
}
