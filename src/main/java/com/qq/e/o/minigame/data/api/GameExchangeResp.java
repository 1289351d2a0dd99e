/*
 * Exchange result with goldNumber as a primitive double. Unlike the Double used by the other
 * responses, it reads 0.0 and is never null when unset.
 */
package com.qq.e.o.minigame.data.api;

public class GameExchangeResp extends BaseResp {

    private double goldNumber;

    public double getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(double goldNumber) {
        this.goldNumber = goldNumber;
    }

    @Override
    public String toString() {
        return "GameExchangeResp{" +
                "goldNumber=" + goldNumber +
                '}';
    }
}
