package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.Gs;

import java.util.List;

/**
 * Search reply carrying a list of Gs entries.
 */
public class GameSearchResp extends BaseResp {
    private List<Gs> gameList;

    public List<Gs> getGameList() {
        // May be null when the reply has no list.
        return gameList;
    }

    public void setGameList(List<Gs> gameList) {
        this.gameList = gameList;
    }
}
