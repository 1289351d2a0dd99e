/*
 * Daily completion result whose goldNumber is a boxed Double, null until set, so check it before
 * unboxing.
 */
package com.qq.e.o.minigame.data.api;

public class GameDailyCompleteResp extends BaseResp {

    private Double goldNumber;

    public Double getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(Double goldNumber) {
        this.goldNumber = goldNumber;
    }
}
