/*
 * Sends each kind of ad, log and game report to a fixed endpoint under its own numeric message
 * code, by handing it to the inherited sendReq. The endpoint addresses and the game encryption key
 * are resolved once, in the static initializer, from the debug flags. The reply then arrives
 * through the callback on the main thread. Only the game ad-data request passes a key; every other
 * method sends unencrypted JSON.
 */
package com.qq.e.o.data;

import com.qq.e.o.HXADConfig;
import com.qq.e.o.net.model.AdRequest;
import com.qq.e.o.net.model.AdConfigRequest;
import com.qq.e.o.net.model.AdCrashRequest;
import com.qq.e.o.net.model.AdLogRequest;
import com.qq.e.o.net.model.AdZTRequest;
import com.qq.e.o.data.api.GameAdDataRecReq;
import com.qq.e.o.data.api.GameDataRecReq;
import com.qq.e.o.data.api.GameListNewUserRecReq;
import com.qq.e.o.data.api.GameNewUserRecReq;
import com.qq.e.o.game.data.HXADGameListReq;
import com.qq.e.o.resp.H5Request;
import com.qq.e.o.utils.AddressUtil;
import com.qq.e.o.utils.EncryptUtils;
import com.qq.e.o.utils.Utils;

public class HXADHttpUtil extends HttpUtil {
    private static String adUrl;
    private static String adLogUrl;
    private static String adH5Url;
    private static String adZTUrl;
    private static String gameUrl;
    private static String gameEncryptKey;

    static {
        // The flags are read once, at class initialization, so changing HXADConfig.DEBUG later
        // does not move these addresses.
        adUrl = HXADConfig.DEBUG ? Utils.getString("aHR0cDovLzE5Mi4xNjguMS4xMDE6NjYwMA==") :
                AddressUtil.getADUrl();
        adLogUrl = HXADConfig.DEBUG ? Utils.getString("aHR0cDovLzE5Mi4xNjguMS4xMDE6NjcwMA==") :
                AddressUtil.getADLogUrl();
        // The H5 address follows H5_DEBUG instead of DEBUG, so it can point at a different
        // environment from the other endpoints.
        adH5Url = Utils.getString(HXADConfig.H5_DEBUG ? "aHR0cDovLzE5Mi4xNjguMS4xMDE6Nzc3Ny8xMDUwMDI="
                : "aHR0cHM6Ly95dy5zdW1hdGFuZy5jb206NTUwMC8xMDUwMDI=");
        adZTUrl = Utils.getString(HXADConfig.DEBUG ? "aHR0cDovLzE5Mi4xNjguMS4xMDE6Nzc3Ny8xMDUwMDE"
                : "aHR0cHM6Ly95dy5zdW1hdGFuZy5jb206NTUwMC8xMDUwMDE");
        // The game address and its key come from the same DEBUG value, which keeps the pair
        // matched for sendGameAdDataRecReq.
        gameUrl = EncryptUtils.getHXGameNetworkAddress(HXADConfig.DEBUG);
        gameEncryptKey = EncryptUtils.getHXGameEncryptKey(HXADConfig.DEBUG);
    }

    public static void sendAdConfigReq(AdConfigRequest adConfigReq, HttpUtilCallback callback) {
        // Config, ad and game-list requests all go to adUrl and differ only by the message code
        // that WorkR puts in the envelope head.
        sendReq(adUrl, 101001, adConfigReq, callback);
    }

    public static void sendAdCrashReq(AdCrashRequest adCrashRequest, HttpUtilCallback callback) {
        // Crash, log and every Old game report share adLogUrl and go unencrypted.
        sendReq(adLogUrl, 101004, adCrashRequest, callback);
    }

    public static void sendAdH5Req(H5Request h5Request, HttpUtilCallback callback) {
        sendReq(adH5Url, H5Request.CODE, h5Request, callback);
    }

    public static void sendAdLogReq(AdLogRequest adLogReq, HttpUtilCallback callback) {
        sendReq(adLogUrl, 101002, adLogReq, callback);
    }

    public static void sendAdReq(AdRequest adReq, HttpUtilCallback callback) {
        sendReq(adUrl, 101003, adReq, callback);
    }

    public static void sendAdZTReq(AdZTRequest adZTReq, HttpUtilCallback callback) {
        sendReq(adZTUrl, 105001, adZTReq, callback);
    }

    public static void sendGameAdDataRecReq(GameAdDataRecReq adDataRecReq, HttpUtilCallback callback) {
        // Only this call passes a key, so WorkR DES-encrypts the request and decrypts the reply
        // with it. The Old variant below sends the same code unencrypted to adLogUrl.
        sendReq(gameUrl, GameAdDataRecReq.CODE, adDataRecReq, gameEncryptKey, callback);
    }

    public static void sendGameAdDataRecReqOld(GameAdDataRecReq adDataRecReq, HttpUtilCallback callback) {
        sendReq(adLogUrl, GameAdDataRecReq.CODE, adDataRecReq, callback);
    }

    public static void sendGameDataRecReqOld(GameDataRecReq gameDataRecReq, HttpUtilCallback callback) {
        sendReq(adLogUrl, GameDataRecReq.CODE, gameDataRecReq, callback);
    }

    public static void sendGameListNewUserRecReqOld(GameListNewUserRecReq gameListRecReq, HttpUtilCallback callback) {
        sendReq(adLogUrl, GameListNewUserRecReq.CODE, gameListRecReq, callback);
    }

    public static void sendGameListReq(HXADGameListReq gameReq, HttpUtilCallback callback) {
        sendReq(adUrl, HXADGameListReq.CODE, gameReq, callback);
    }

    public static void sendGameNewUserRecReqOld(GameNewUserRecReq newUserRecReq, HttpUtilCallback callback) {
        sendReq(adLogUrl, GameNewUserRecReq.CODE, newUserRecReq, callback);
    }

}
