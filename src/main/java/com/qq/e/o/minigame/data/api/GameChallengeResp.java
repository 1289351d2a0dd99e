/*
 * Holds the list of TaskGame entries. The getter returns the stored list itself, or null if it was
 * never set.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.TaskGame;

import java.util.List;

public class GameChallengeResp extends BaseResp {

    private List<TaskGame> taskGameList;

    public List<TaskGame> getTaskGameList() {
        return taskGameList;
    }

    public void setTaskGameList(List<TaskGame> taskGameList) {
        this.taskGameList = taskGameList;
    }
}
