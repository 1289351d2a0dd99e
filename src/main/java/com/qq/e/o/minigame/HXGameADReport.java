/*
 * Sends the game server one record per ad event. Each record carries the ad type, the stage (act),
 * the order id and the current HXGameSDK.gameId, after withDevice has copied this device's
 * terminal details into it. No callback is passed, so the result of the send is not observed.
 */
package com.qq.e.o.minigame;

import android.content.Context;

import com.qq.e.o.data.HXADHttpUtil;
import com.qq.e.o.data.api.GameAdDataRecReq;
import com.qq.e.o.data.model.GameLog;
import com.qq.e.o.data.model.TInfo;
import com.qq.e.o.utils.TInfoUtil;

/**
 * Reports each stage of an ad shown in the game centre to the game server (101009).
 */
public class HXGameADReport {

    public static void reportGameAdDataRec(Context context, int adType, int act, String orderId) {
        GameAdDataRecReq req = withDevice(context, new GameAdDataRecReq());
        req.setAps(adType);
        req.setAct(act);
        req.setOid(orderId);
        req.setGd(HXGameSDK.gameId);
        HXADHttpUtil.sendGameAdDataRecReq(req, null);
    }

    /** Fills a game record with this device's details. */
    static <T extends GameLog> T withDevice(Context context, T req) {
        // Copies the eleven TInfo fields one by one; the generic T hands back the caller's own
        // record type, so the caller can go on to set its own fields.
        TInfo info = TInfoUtil.getTInfo(context);
        req.setHm(info.getHm());
        req.setHt(info.getHt());
        req.setOv(info.getOv());
        req.setApv(info.getApv());
        req.setSvm(info.getSvm());
        req.setCh(info.getCh());
        req.setCid(info.getCid());
        req.setEi(info.getEi());
        req.setSi(info.getSi());
        req.setPkg(info.getPkg());
        req.setNt(info.getNt());
        return req;
    }
}
