/*
 * Describes one prize by id, type, name and icon, together with two fragment counts and a list of
 * fragment numbers. Plain getters and setters move each value in and out with no checks, and
 * toString prints all seven fields.
 */
package com.qq.e.o.minigame.data.model;

import java.util.List;

public class Fragment {
    private int prizeId;
    private int prizeType;
    private String prizeName;
    private String prizeIcon;
    private int countFragmentNumber;
    /**
     * Nothing here relates ownFragmentNumber to countFragmentNumber or to the size of
     * fragmentNoList. For example, a count of 5, an own number of 3 and a two-element list are all
     * accepted together.
     */
    private int ownFragmentNumber;
    /**
     * The getter returns this same list object, not a copy, so a caller that edits it changes what
     * this Fragment holds. The list is null until set.
     */
    private List<Integer> fragmentNoList;

    public int getCountFragmentNumber() {
        return countFragmentNumber;
    }

    public List<Integer> getFragmentNoList() {
        return fragmentNoList;
    }

    public int getOwnFragmentNumber() {
        return ownFragmentNumber;
    }

    public String getPrizeIcon() {
        return prizeIcon;
    }

    public int getPrizeId() {
        return prizeId;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeType() {
        return prizeType;
    }

    public void setCountFragmentNumber(int countFragmentNumber) {
        this.countFragmentNumber = countFragmentNumber;
    }

    public void setFragmentNoList(List<Integer> fragmentNoList) {
        this.fragmentNoList = fragmentNoList;
    }

    public void setOwnFragmentNumber(int ownFragmentNumber) {
        this.ownFragmentNumber = ownFragmentNumber;
    }

    public void setPrizeIcon(String prizeIcon) {
        this.prizeIcon = prizeIcon;
    }

    public void setPrizeId(int prizeId) {
        this.prizeId = prizeId;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setPrizeType(int prizeType) {
        this.prizeType = prizeType;
    }

    @Override public String toString() {
        return "Fragment{" +
        "prizeId=" + prizeId +
        ", prizeType=" + prizeType +
        ", prizeName='" + prizeName + '\'' +
        ", prizeIcon='" + prizeIcon + '\'' +
        ", countFragmentNumber=" + countFragmentNumber +
        ", ownFragmentNumber=" + ownFragmentNumber +
        ", fragmentNoList=" + fragmentNoList +
        '}';
    }
}
