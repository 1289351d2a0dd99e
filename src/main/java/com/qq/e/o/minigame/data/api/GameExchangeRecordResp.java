/*
 * Holds the exchange records a response carries, beside BaseResp's error code and message; nothing
 * here sets the list.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.ExchangeRecord;

import java.util.List;

/**
 * Response listing exchange records.
 */
public class GameExchangeRecordResp extends BaseResp {

    private List<ExchangeRecord> recordList;

    public List<ExchangeRecord> getRecordList() {
        return recordList;
    }
}
