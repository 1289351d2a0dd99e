/*
 * Wraps a list of LuckyRecord entries held by reference. toString shows only recordList and prints
 * null when the list was never set.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.LuckyRecord;

import java.util.List;

public class GameLuckyRecordResp extends BaseResp {

    private List<LuckyRecord> recordList;

    public List<LuckyRecord> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<LuckyRecord> recordList) {
        this.recordList = recordList;
    }

    @Override
    public String toString() {
        return "GameLuckyRecordResp{" +
                "recordList=" + recordList +
                '}';
    }
}
