/*
 * Holds the missions a response carries, grouped by type, beside BaseResp's error code and
 * message.
 */
package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.MissionType;

import java.util.List;

/**
 * Response listing missions by type.
 */
public class MissionResp extends BaseResp {

    private List<MissionType> missionTypeList;

    public List<MissionType> getMissionTypeList() {
        return missionTypeList;
    }
}
