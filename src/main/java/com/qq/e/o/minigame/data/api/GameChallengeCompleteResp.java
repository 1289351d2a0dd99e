/*
 * Challenge completion result whose goldNumber is a boxed Double, null until set.
 */
package com.qq.e.o.minigame.data.api;

public class GameChallengeCompleteResp extends BaseResp {

    private Double goldNumber;

    public Double getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(Double goldNumber) {
        this.goldNumber = goldNumber;
    }
}
