/*
 * A Serializable holder for one game's twelve values, ten strings and two ints, each read and
 * written through a plain getter and setter. Its toString lists all twelve.
 */
package com.qq.e.o.minigame.data.model;

import java.io.Serializable;

/**
 * One game of the game centre's lists: its id (gd), name (gn), type (gt), page address (gu),
 * number of players (gun), icons and description.
 */
public class GameInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape.
     * Adding, removing or retyping a field changes it, and forms written earlier no longer read
     * back. Every field is a String or an int, so default serialization handles each one.
     */
    private String bigIcon;
    private String description;
    private String gbu;
    /**
     * gd and gun are ints and read 0 until set, while the string fields read null.
     */
    private int gd;
    private String gifIcon;
    private String gjs;
    private String gn;
    private String gt;
    private String gu;
    private int gun;
    private String middleIcon;
    private String smallIcon;

    public String getBigIcon() {
        return bigIcon;
    }

    public String getDescription() {
        return description;
    }

    public String getGbu() {
        return gbu;
    }

    public int getGd() {
        return gd;
    }

    public String getGifIcon() {
        return gifIcon;
    }

    public String getGjs() {
        return gjs;
    }

    public String getGn() {
        return gn;
    }

    public String getGt() {
        return gt;
    }

    public String getGu() {
        return gu;
    }

    public int getGun() {
        return gun;
    }

    public String getMiddleIcon() {
        return middleIcon;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGbu(String gbu) {
        this.gbu = gbu;
    }

    public void setGd(int gd) {
        this.gd = gd;
    }

    public void setGifIcon(String gifIcon) {
        this.gifIcon = gifIcon;
    }

    public void setGjs(String gjs) {
        this.gjs = gjs;
    }

    public void setGn(String gn) {
        this.gn = gn;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public void setGu(String gu) {
        this.gu = gu;
    }

    public void setGun(int gun) {
        this.gun = gun;
    }

    public void setMiddleIcon(String middleIcon) {
        this.middleIcon = middleIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    @Override public String toString() {
        // Wraps every value in single quotes, including the ints gd and gun, so a gd of 12 prints
        // as gd='12'. The printed order differs from the field declarations.
        return "GameInfo{" +
        "gd='" + gd + '\'' +
        ", gn='" + gn + '\'' +
        ", gt='" + gt + '\'' +
        ", gu='" + gu + '\'' +
        ", smallIcon='" + smallIcon + '\'' +
        ", middleIcon='" + middleIcon + '\'' +
        ", bigIcon='" + bigIcon + '\'' +
        ", gifIcon='" + gifIcon + '\'' +
        ", gbu='" + gbu + '\'' +
        ", gun='" + gun + '\'' +
        ", gjs='" + gjs + '\'' +
        ", description='" + description + '\'' +
        '}';
    }
}
