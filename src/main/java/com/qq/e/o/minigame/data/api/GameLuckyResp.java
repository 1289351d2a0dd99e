/*
 * Holds seven values on top of BaseResp: two fragment numbers, a gold amount, a prize's id, type
 * and icon, and a record id. Each field is written only by its setter and read by its getter, with
 * no checks. Until set, the ints read 0, the double reads 0.0 and prizeIcon reads null.
 */
package com.qq.e.o.minigame.data.api;

public class GameLuckyResp extends BaseResp {
    private int countFragmentNumber;
    private int fragmentNo;
    /**
     * A primitive double, so an unset value reads 0.0, the same as a real zero. Decimal amounts
     * are binary approximations: 0.1 + 0.2 prints as 0.30000000000000004.
     */
    private double goldNumber;
    private String prizeIcon;
    private int prizeId;
    private int prizeType;
    private int recordId;

    public int getCountFragmentNumber() {
        return countFragmentNumber;
    }

    public int getFragmentNo() {
        return fragmentNo;
    }

    public double getGoldNumber() {
        return goldNumber;
    }

    public String getPrizeIcon() {
        return prizeIcon;
    }

    public int getPrizeId() {
        return prizeId;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setCountFragmentNumber(int countFragmentNumber) {
        this.countFragmentNumber = countFragmentNumber;
    }

    public void setFragmentNo(int fragmentNo) {
        this.fragmentNo = fragmentNo;
    }

    public void setGoldNumber(double goldNumber) {
        this.goldNumber = goldNumber;
    }

    public void setPrizeIcon(String prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    @Override
    public String toString() {
        // Prints goldNumber first and the fragment fields last, which is not the declaration
        // order. Only prizeIcon is quoted, and a null icon prints as 'null'.
        return "GameLuckyResp{" +
                "goldNumber=" + goldNumber +
                ", prizeIcon='" + prizeIcon + '\'' +
                ", prizeId=" + prizeId +
                ", prizeType=" + prizeType +
                ", recordId=" + recordId +
                ", fragmentNo=" + fragmentNo +
                ", countFragmentNumber=" + countFragmentNumber +
                '}';
    }
}
