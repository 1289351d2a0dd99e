package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.Goods;

import java.util.List;

/**
 * Response listing the goods of the exchange store.
 */
public class GameExchangeStoreResp extends BaseResp {

    /**
     * Null when the response carries no list.
     */
    private List<Goods> goodsList;

    /**
     * Returned as held, not copied, and may be null, so check before use.
     */
    public List<Goods> getGoodsList() {
        return goodsList;
    }
}
