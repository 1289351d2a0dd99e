/*
 * Carries, on top of BaseResp, a consecutive-day count, a list of Sign entries and an int state
 * for today, each behind a plain getter and setter.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.Sign;

import java.util.List;

public class GameSignConfigResp extends BaseResp {
    private int continuousDays;
    private List<Sign> signList;

    private int todayState;

    public int getContinuousDays() {
        return continuousDays;
    }

    public List<Sign> getSignList() {
        return signList;
    }

    public int getTodayState() {
        return todayState;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public void setSignList(List<Sign> signList) {
        this.signList = signList;
    }

    public void setTodayState(int todayState) {
        this.todayState = todayState;
    }

    @Override
    public String toString() {
        // The label reads GameSignListResp and todayState is printed under the key todaySignState,
        // so log searches must use those strings. signList prints through each Sign's own
        // toString, or as null if never set.
        return "GameSignListResp{" +
                "todaySignState=" + todayState +
                ", continuousDays=" + continuousDays +
                ", signList=" + signList +
                '}';
    }
}
