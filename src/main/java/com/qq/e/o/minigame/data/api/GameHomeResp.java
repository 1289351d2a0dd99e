package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.GameListAdSlot;
import com.qq.e.o.minigame.data.model.GameSection;
import com.qq.e.o.minigame.data.model.Gs;

import java.util.List;

/**
 * Home page data: the glas, hxms and recent game lists.
 */
public class GameHomeResp extends BaseResp {

    /**
     * Each list is null when the response omits it.
     */
    private List<GameListAdSlot> glas;

    private List<GameSection> hxms;

    private List<Gs> recentGameList;

    public List<GameListAdSlot> getGlas() {
        return glas;
    }

    public List<GameSection> getHxms() {
        return hxms;
    }

    public List<Gs> getRecentGameList() {
        return recentGameList;
    }

    public void setGlas(List<GameListAdSlot> glas) {
        this.glas = glas;
    }

    public void setHxms(List<GameSection> hxms) {
        this.hxms = hxms;
    }

    public void setRecentGameList(List<Gs> recentGameList) {
        this.recentGameList = recentGameList;
    }

    @Override
    public String toString() {
        return "GameHomeResp{" +
                "glas=" + glas +
                ", hxms=" + hxms +
                ", recentGameList=" + recentGameList +
                '}';
    }
}
