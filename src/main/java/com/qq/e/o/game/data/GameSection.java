/*
 * Holds one section of a game list: a name string mn, a list of GameInfo entries gs and an integer
 * st, each reached through a plain getter and setter. toString prints all three for logging.
 */
package com.qq.e.o.game.data;

import com.qq.e.o.d.m.GameInfo;

import java.util.List;

/**
 * A section of the game list: its name (mn) and its games (gs).
 */
public class GameSection {

    private List<GameInfo> gs;
    private String mn;
    private int st;

    public List<GameInfo> getGs() {
        return gs;
    }

    public String getMn() {
        return mn;
    }

    public int getSt() {
        return st;
    }

    public void setGs(List<GameInfo> gs) {
        this.gs = gs;
    }

    public void setMn(String mn) {
        this.mn = mn;
    }

    public void setSt(int st) {
        this.st = st;
    }

    @Override
    public String toString() {
        return "GameSection{" +
                "mn='" + mn + '\'' +
                ", st=" + st +
                ", gs=" + gs +
                '}';
    }
}
