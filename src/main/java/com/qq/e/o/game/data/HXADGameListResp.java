/*
 * Extends BaseResponse with two lists for a game-list reply: GameSection entries in hxms and
 * GameListAdSlot entries in glas. Both stay null until set, and toString prints them under the
 * label GameListResp.
 */
package com.qq.e.o.game.data;

import com.qq.e.o.d.a.BaseResponse;

import java.util.List;

public class HXADGameListResp extends BaseResponse {

    private List<GameListAdSlot> glas;
    private List<GameSection> hxms;

    public List<GameListAdSlot> getGlas() {
        return glas;
    }

    public List<GameSection> getHxms() {
        return hxms;
    }

    public void setGlas(List<GameListAdSlot> glas) {
        this.glas = glas;
    }

    public void setHxms(List<GameSection> hxms) {
        this.hxms = hxms;
    }

    @Override
    public String toString() {
        return "GameListResp{" +
                "hxms=" + hxms +
                "glas=" + glas +
                '}';
    }
}
