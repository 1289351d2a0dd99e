/*
 * Holds a prize's int id, name and icon string behind plain getters and setters. toString quotes
 * the two strings and prints the id bare.
 */
package com.qq.e.o.minigame.data.model;

/**
 * Fragment repeats these three fields and adds a type and fragment data. The two classes share no
 * code, so a change to one does not reach the other.
 */
public class Prize{
    private int prizeId;
    private String prizeName;
    private String prizeIcon;

    public String getPrizeIcon() {
        return prizeIcon;
    }

    public int getPrizeId() {
        return prizeId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeIcon(String prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    @Override
    public String toString() {
        return "Prize{" +
                "prizeId=" + prizeId +
                ", prizeName='" + prizeName + '\'' +
                ", prizeIcon='" + prizeIcon + '\'' +
                '}';
    }

}
