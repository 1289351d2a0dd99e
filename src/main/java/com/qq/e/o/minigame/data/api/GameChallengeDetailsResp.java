package com.qq.e.o.minigame.data.api;

import com.qq.e.o.minigame.data.model.Rule;

import java.util.List;

/**
 * Rules of one challenge with the user's state of each.
 */
public class GameChallengeDetailsResp extends BaseResp {

    /**
     * Null when the response carries no list.
     */
    private List<Rule> ruleList;

    /**
     * Returned as held, not copied, and may be null, so check before iterating.
     */
    public List<Rule> getRuleList() {
        return ruleList;
    }
}
