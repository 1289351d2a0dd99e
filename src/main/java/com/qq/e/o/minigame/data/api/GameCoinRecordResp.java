/*
 * Wraps a list of CoinRecord entries. The getter and setter share the same list reference without
 * copying. toString prints only recordList, relying on each CoinRecord's own toString.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.CoinRecord;

import java.util.List;

public class GameCoinRecordResp extends BaseResp {

    private List<CoinRecord> recordList;

    public List<CoinRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<CoinRecord> recordList) {
        this.recordList = recordList;
    }

    @Override
    public String toString() {
        return "GameCoinRecordResp{" +
                "recordList=" + recordList +
                '}';
    }
}
