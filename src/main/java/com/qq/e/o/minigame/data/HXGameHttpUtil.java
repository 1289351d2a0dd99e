/*
 * Sends each mini-game request through the inherited HttpUtil.sendReq, with one static method per
 * request type. Every method passes the same endpoint and key, both taken from EncryptUtils
 * according to HXADConfig.DEBUG, together with the caller's request object and callback. The
 * methods differ only in the request type and the integer code they pass. Some codes are read from
 * a CODE constant on the request class and others are written here as literals, so changing a code
 * may mean editing either place. What happens after the call, including how the callback is
 * invoked, is left to sendReq.
 */
package com.qq.e.o.minigame.data;

import com.qq.e.o.HXADConfig;
import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.data.api.GameDataRecReq;
import com.qq.e.o.data.api.GameListNewUserRecReq;
import com.qq.e.o.data.api.GameNewUserRecReq;
import com.qq.e.o.minigame.data.api.GameBindPhoneReq;
import com.qq.e.o.minigame.data.api.GameChallengeCompleteReq;
import com.qq.e.o.minigame.data.api.GameChallengeDetailsReq;
import com.qq.e.o.minigame.data.api.GameChallengeReq;
import com.qq.e.o.minigame.data.api.GameCoinRecordReq;
import com.qq.e.o.minigame.data.api.GameDailyCompleteReq;
import com.qq.e.o.minigame.data.api.GameDailyTaskReq;
import com.qq.e.o.minigame.data.api.GameDataReportReq;
import com.qq.e.o.minigame.data.api.GameExchangeRecordReq;
import com.qq.e.o.minigame.data.api.GameExchangeReq;
import com.qq.e.o.minigame.data.api.GameExchangeStoreReq;
import com.qq.e.o.minigame.data.api.GameHomeReq;
import com.qq.e.o.minigame.data.api.GameInitReq;
import com.qq.e.o.minigame.data.api.GameLuckyConfigReq;
import com.qq.e.o.minigame.data.api.GameLuckyExchangeReq;
import com.qq.e.o.minigame.data.api.GameLuckyListReq;
import com.qq.e.o.minigame.data.api.GameLuckyRecordReq;
import com.qq.e.o.minigame.data.api.GameLuckyReq;
import com.qq.e.o.minigame.data.api.GameSearchReq;
import com.qq.e.o.minigame.data.api.GameSignConfigReq;
import com.qq.e.o.minigame.data.api.GameSignReq;
import com.qq.e.o.minigame.data.api.GameVerifyCodeReq;
import com.qq.e.o.minigame.data.api.MissionCompleteReq;
import com.qq.e.o.minigame.data.api.MissionReq;
import com.qq.e.o.utils.EncryptUtils;

public class HXGameHttpUtil extends HttpUtil {

    /**
     * This is static, so it is resolved once when the class is first initialized. A later change
     * to HXADConfig.DEBUG does not move calls to the other address. Every send method below reads
     * it.
     */
    private static String gameUrl = EncryptUtils.getHXGameNetworkAddress(HXADConfig.DEBUG);
    /**
     * This key is handed to sendReq with every request. Like gameUrl, it is picked by the debug
     * flag during class initialization, so the URL and key are chosen together.
     */
    private static String gameEncryptKey = EncryptUtils.getHXGameEncryptKey(HXADConfig.DEBUG);

    public static void sendGameBindPhoneReq(GameBindPhoneReq req, HttpUtilCallback callback) {
        // The code is a literal here rather than a constant on GameBindPhoneReq, so changing it
        // means editing this line.
        sendReq(gameUrl, 101013, req, gameEncryptKey, callback);
    }

    public static void sendGameChallengeCompleteReq(GameChallengeCompleteReq req, HttpUtilCallback callback) {
        // The code comes from the request class: GameChallengeCompleteReq.CODE is 101019. The
        // daily counterpart uses 101017 from GameDailyCompleteReq.
        sendReq(gameUrl, GameChallengeCompleteReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameChallengeDetailsReq(GameChallengeDetailsReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, GameChallengeDetailsReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameChallengeReq(GameChallengeReq req, HttpUtilCallback callback) {
        // The challenge list, its completion and its details use three separate codes: this
        // literal 101018, plus 101019 and 101025 from their request classes.
        sendReq(gameUrl, 101018, req, gameEncryptKey, callback);
    }

    public static void sendGameCoinRecordReq(GameCoinRecordReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101020, req, gameEncryptKey, callback);
    }

    public static void sendGameDailyCompleteReq(GameDailyCompleteReq req, HttpUtilCallback callback) {
        // GameDailyCompleteReq.CODE is 101017, one above the literal 101016 used by
        // sendGameDailyTaskReq.
        sendReq(gameUrl, GameDailyCompleteReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameDailyTaskReq(GameDailyTaskReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101016, req, gameEncryptKey, callback);
    }

    public static void sendGameDataRecReq(GameDataRecReq req, HttpUtilCallback callback) {
        // GameDataRecReq, like GameListNewUserRecReq and GameNewUserRecReq, comes from the
        // com.qq.e.o.data.api package rather than the mini-game api package. It is still sent to
        // the game URL with the game key.
        sendReq(gameUrl, GameDataRecReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameDataReportReq(GameDataReportReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, GameDataReportReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameExchangeRecordReq(GameExchangeRecordReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101023, req, gameEncryptKey, callback);
    }

    public static void sendGameExchangeReq(GameExchangeReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, GameExchangeReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameExchangeStoreReq(GameExchangeStoreReq req, HttpUtilCallback callback) {
        // GameExchangeStoreReq declares no fields of its own, so only its inherited terminal info
        // goes to sendReq, under code 101021.
        sendReq(gameUrl, GameExchangeStoreReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameHomeReq(GameHomeReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101005, req, gameEncryptKey, callback);
    }

    public static void sendGameInitReq(GameInitReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101010, req, gameEncryptKey, callback);
    }

    public static void sendGameListNewUserRecReq(GameListNewUserRecReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, GameListNewUserRecReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameLuckyConfigReq(GameLuckyConfigReq req, HttpUtilCallback callback) {
        // The lucky draw group spans codes 101026 to 101030. It mixes literals written here
        // (config 101026, exchange 101028, record 101029) with class constants (GameLuckyReq
        // 101027, GameLuckyListReq 101030).
        sendReq(gameUrl, 101026, req, gameEncryptKey, callback);
    }

    public static void sendGameLuckyExchangeReq(GameLuckyExchangeReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101028, req, gameEncryptKey, callback);
    }

    public static void sendGameLuckyListReq(GameLuckyListReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, GameLuckyListReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameLuckyRecordReq(GameLuckyRecordReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101029, req, gameEncryptKey, callback);
    }

    public static void sendGameLuckyReq(GameLuckyReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, GameLuckyReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameNewUserRecReq(GameNewUserRecReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, GameNewUserRecReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameSearchReq(GameSearchReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101011, req, gameEncryptKey, callback);
    }

    public static void sendGameSignConfigReq(GameSignConfigReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101014, req, gameEncryptKey, callback);
    }

    public static void sendGameSignReq(GameSignReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, GameSignReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendGameVerifyCodeReq(GameVerifyCodeReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, 101012, req, gameEncryptKey, callback);
    }

    public static void sendMissionCompleteReq(MissionCompleteReq req, HttpUtilCallback callback) {
        sendReq(gameUrl, MissionCompleteReq.CODE, req, gameEncryptKey, callback);
    }

    public static void sendMissionReq(MissionReq req, HttpUtilCallback callback) {
        // MissionReq and MissionCompleteReq define their codes on their own classes, not in this
        // file.
        sendReq(gameUrl, MissionReq.CODE, req, gameEncryptKey, callback);
    }
}
