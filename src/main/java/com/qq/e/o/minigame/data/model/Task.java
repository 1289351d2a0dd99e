/*
 * Pairs an integer type code with the TaskGame it applies to. Both are plain accessors, and
 * toString embeds TaskGame's own toString.
 */
package com.qq.e.o.minigame.data.model;

public class Task {
    private int type;
    private TaskGame taskGame;

    public TaskGame getTaskGame() {
        return taskGame;
    }

    public int getType() {
        return type;
    }

    public void setTaskGame(TaskGame taskGame) {
        this.taskGame = taskGame;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Task{" +
                "type=" + type +
                ", taskGame=" + taskGame +
                '}';
    }
}
