/*
 * Request body that carries only the search keywords and no user id.
 */
package com.qq.e.o.minigame.data.api;

/**
 * Searches games by keywords.
 */
public class GameSearchReq extends BaseReq {

    private String keywords;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
