/*
 * Groups a list of Mission objects under an int type and a type name, with plain getters and
 * setters. Its toString includes each Mission's own text.
 */
package com.qq.e.o.minigame.data.model;

import java.util.List;

public class MissionType {
    /**
     * The getter returns this same list, not a copy, and returns null until it is set.
     */
    private List<Mission> missionList;
    private int type;
    private String typeName;

    public List<Mission> getMissionList() {
        return missionList;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setMissionList(List<Mission> missionList) {
        this.missionList = missionList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return "MissionType{" +
                "type=" + type +
                ", typeName='" + typeName + '\'' +
                ", missionList=" + missionList +
                '}';
    }
}
