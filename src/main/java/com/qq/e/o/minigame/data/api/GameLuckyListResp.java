/*
 * Holds the lucky draw winners a response carries, beside BaseResp's error code and message; it
 * has no setter.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.Winning;

import java.util.List;

/**
 * Response listing the lucky draw winners.
 */
public class GameLuckyListResp extends BaseResp {

    private List<Winning> winningList;

    public List<Winning> getWinningList() {
        return winningList;
    }
}
