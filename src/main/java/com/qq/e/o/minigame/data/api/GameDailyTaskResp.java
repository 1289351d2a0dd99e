/*
 * Daily task data: a list of Task entries together with two counters, todayDuration and
 * todayWatchVideoNumber. The list is stored and returned by reference.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.Task;

import java.util.List;

public class GameDailyTaskResp extends BaseResp {

    private List<Task> taskList;

    /**
     * This is a primitive int, so it reads 0 when never set. That value cannot be told apart from
     * a real zero.
     */
    private int todayDuration;

    private int todayWatchVideoNumber;

    public List<Task> getTaskList() {
        return taskList;
    }

    public int getTodayDuration() {
        return todayDuration;
    }

    public int getTodayWatchVideoNumber() {
        return todayWatchVideoNumber;
    }

    public void setTaskList(List<Task> taskList) {
        this.taskList = taskList;
    }

    public void setTodayDuration(int todayDuration) {
        this.todayDuration = todayDuration;
    }

    public void setTodayWatchVideoNumber(int todayWatchVideoNumber) {
        this.todayWatchVideoNumber = todayWatchVideoNumber;
    }

    /**
     * Prints the two counters before the list, which differs from the order the fields are
     * declared in.
     */
    @Override
    public String toString() {
        return "GameDailyTaskResp{" +
                "todayDuration=" + todayDuration +
                ", todayWatchVideoNumber=" + todayWatchVideoNumber +
                ", taskList=" + taskList +
                '}';
    }
}
