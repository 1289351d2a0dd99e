/*
 * Home data made of three lists: glas of GameListAdSlot, hxms of GameSection and recentGameList of
 * GameInfo. Each list is stored and returned as given, with no copying.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.GameInfo;
import com.qq.e.o.minigame.data.model.GameListAdSlot;
import com.qq.e.o.minigame.data.model.GameSection;

import java.util.List;

public class GameHomeResp extends BaseResp {

    /**
     * The short names glas and hxms are also the accessor names, so renaming a field means
     * renaming its getter and setter.
     */
    private List<GameListAdSlot> glas;

    private List<GameSection> hxms;

    private List<GameInfo> recentGameList;

    public List<GameListAdSlot> getGlas() {
        return glas;
    }

    public List<GameSection> getHxms() {
        return hxms;
    }

    public List<GameInfo> getRecentGameList() {
        return recentGameList;
    }

    public void setGlas(List<GameListAdSlot> glas) {
        this.glas = glas;
    }

    public void setHxms(List<GameSection> hxms) {
        this.hxms = hxms;
    }

    public void setRecentGameList(List<GameInfo> recentGameList) {
        this.recentGameList = recentGameList;
    }

    /**
     * Each list prints through its elements' own toString, and a list that was never set prints as
     * null.
     */
    @Override
    public String toString() {
        return "GameHomeResp{" +
                "glas=" + glas +
                ", hxms=" + hxms +
                ", recentGameList=" + recentGameList +
                '}';
    }
}
