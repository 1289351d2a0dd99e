/*
 * Adds no fields to GameLog; only its message code 101006 differs.
 */
package com.qq.e.o.data.api;

import com.qq.e.o.data.model.GameLog;

public class GameListNewUserRecReq extends GameLog {
    public static final int CODE = 101006;
}
