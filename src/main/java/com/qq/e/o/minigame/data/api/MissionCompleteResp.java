/*
 * Holds one gold amount on top of BaseResp and prints it as MissionCompleteResp{goldNumber=...}.
 * The amount reads 0.0 until set.
 */
package com.qq.e.o.minigame.data.api;

public class MissionCompleteResp extends BaseResp {
    private double goldNumber;

    public double getGoldNumber() {
        return goldNumber;
    }

    public void setGoldNumber(double goldNumber) {
        this.goldNumber = goldNumber;
    }

    @Override
    public String toString() {
        return "MissionCompleteResp{" +
            "goldNumber=" + goldNumber +
            '}';
    }
}
