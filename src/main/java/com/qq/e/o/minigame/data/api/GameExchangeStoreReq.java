/*
 * Request with no fields of its own: only the inherited terminal info and code 101021.
 */
package com.qq.e.o.minigame.data.api;

public class GameExchangeStoreReq extends BaseReq{

    public static final int CODE = 101021;
}
