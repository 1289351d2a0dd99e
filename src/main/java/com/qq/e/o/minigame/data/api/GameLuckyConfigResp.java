/*
 * Lucky draw configuration: the gold cost per draw, the daily join limit and the remaining joins,
 * a rule text, and lists of prizes, fragments and winnings. All three lists are held by reference.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.Fragment;
import com.qq.e.o.minigame.data.model.Prize;
import com.qq.e.o.minigame.data.model.Winning;

import java.util.List;

public class GameLuckyConfigResp extends BaseResp {

    /**
     * The limit and the remaining count are two independent ints. Nothing here checks that
     * dailyJoinRemainNumber stays within dailyJoinNumber; for example, 3 remaining of 5 is simply
     * two stored values.
     */
    private int dailyJoinNumber;

    private int dailyJoinRemainNumber;

    /**
     * The rule text is stored exactly as received and is not parsed.
     */
    private String prizeRule;

    /**
     * The cost is an int, while gold amounts elsewhere (rewardGold, goldNumber) are doubles.
     * Comparing a cost of 10 with a balance of 12.5 therefore promotes the 10 to 10.0.
     */
    private int singleConsumeGold;

    private List<Prize> prizeList;

    private List<Fragment> fragmentList;

    private List<Winning> winningList;

    public int getDailyJoinNumber() {
        return dailyJoinNumber;
    }

    public int getDailyJoinRemainNumber() {
        return dailyJoinRemainNumber;
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public List<Prize> getPrizeList() {
        return prizeList;
    }

    public String getPrizeRule() {
        return prizeRule;
    }

    public int getSingleConsumeGold() {
        return singleConsumeGold;
    }

    public List<Winning> getWinningList() {
        return winningList;
    }

    public void setDailyJoinNumber(int dailyJoinNumber) {
        this.dailyJoinNumber = dailyJoinNumber;
    }

    public void setDailyJoinRemainNumber(int dailyJoinRemainNumber) {
        this.dailyJoinRemainNumber = dailyJoinRemainNumber;
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public void setPrizeList(List<Prize> prizeList) {
        this.prizeList = prizeList;
    }

    public void setPrizeRule(String prizeRule) {
        this.prizeRule = prizeRule;
    }

    public void setSingleConsumeGold(int singleConsumeGold) {
        this.singleConsumeGold = singleConsumeGold;
    }

    public void setWinningList(List<Winning> winningList) {
        this.winningList = winningList;
    }

    /**
     * Prints the scalar fields first, then the three lists through their elements' toString;
     * prizeRule is the only quoted value.
     */
    @Override
    public String toString() {
        return "GameLuckyListResp{" +
                "singleConsumeGold=" + singleConsumeGold +
                ", dailyJoinNumber=" + dailyJoinNumber +
                ", dailyJoinRemainNumber=" + dailyJoinRemainNumber +
                ", prizeRule='" + prizeRule + '\'' +
                ", prizeList=" + prizeList +
                ", fragmentList=" + fragmentList +
                ", winningList=" + winningList +
                '}';
    }
}
