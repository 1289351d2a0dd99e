package com.qq.e.o.game.data;

public class Glas {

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

    public void setglat(int glat) {
        this.glat = glat;
    }

    @Override
    public String toString() {
        return "Glas{" +
                "glal='" + glal + '\'' +
                ", glat=" + glat +
                '}';
    }
}
