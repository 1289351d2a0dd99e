package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.GameInfo;

import java.util.List;

/**
 * Search reply carrying a list of GameInfo entries.
 */
public class GameSearchResp extends BaseResp {
    private List<GameInfo> gameList;

    public List<GameInfo> getGameList() {
        // May be null when the reply has no list.
        return gameList;
    }

    public void setGameList(List<GameInfo> gameList) {
        this.gameList = gameList;
    }
}
