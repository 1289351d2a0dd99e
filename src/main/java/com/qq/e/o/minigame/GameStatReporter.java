package com.qq.e.o.minigame;

import android.content.Context;

import com.qq.e.o.data.api.GameListNewUserRecReq;
import com.qq.e.o.minigame.data.HXGameHttpUtil;
import com.qq.e.o.utils.Utils;

/**
 * Tells the game server once per device that a new user opened the game list (101006).
 */
public class GameStatReporter {

    public static void reportStat(Context context) {
        if (Utils.getBoolean(context, "hx_game_list_reported"))
            return;
        // The flag is set before the request goes out, so a request that fails is never retried on
        // this device.
        Utils.setBoolean(context, "hx_game_list_reported", true);
        HXGameHttpUtil.sendGameListNewUserRecReq(HXGameADReport.withDevice(context, new GameListNewUserRecReq()), null);
    }
}
