/*
 * Request with no fields of its own, sent with code 101030; only the inherited terminal info goes
 * along.
 */
package com.qq.e.o.minigame.data.api;

public class GameLuckyListReq extends BaseReq{

    public static final int CODE = 101030;
}
