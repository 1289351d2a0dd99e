package com.qq.e.o.game.data;

import com.qq.e.o.d.a.BaseResponse;

import java.util.List;

public class HXADGameListResp extends BaseResponse {

    private List<Glas> glas;
    private List<Hxms> hxms;

    public List<Glas> getGlas() {
        return glas;
    }

    public List<Hxms> getHxms() {
        return hxms;
    }

    public void setGlas(List<Glas> glas) {
        this.glas = glas;
    }

    public void setHxms(List<Hxms> hxms) {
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
