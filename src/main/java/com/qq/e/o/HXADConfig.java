package com.qq.e.o;

import com.qq.e.o.d.m.AdConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide ad SDK settings and the configuration that HXSdk loads from the ad server.
 */
public class HXADConfig {
    /** Send to the debug servers instead of the online ones. */
    public static boolean DEBUG = false;
    public static boolean H5_DEBUG = false;
    public static boolean IS_LOG = false;
    /** Ads are requested from the novel slots and reported as type 8. */
    public static boolean IS_NOVEL = false;
    public static boolean HAS_MIIT = true;
    public static String OA_ID = "";

    /** 0 not initialised, 1 in progress, 2 done, -1 failed. */
    public static int INIT_STATE = 0;
    public static boolean AD_OPEN = true;
    public static int ERR_CODE = 0;
    public static String ERR_MSG = "";

    /** Game page settings passed to h5GameInit, and the interstitial rate of the game page. */
    public static int giif;
    public static int gifr;
    public static int giisp;
    /**
     * Fully qualified because the imported AdConfig, used by the maps, is a different class with
     * the same name.
     */
    public static com.qq.e.o.data.model.AdConfig adConfig;

    /** Ad slots by ad type (apt, or apt and iat joined for apt 4). */
    public static Map<Integer, AdConfig> aicsMap = new HashMap<>();
    public static Map<Integer, AdConfig> nadsMap = new HashMap<>();
    public static Map<Integer, AdConfig> gadsMap = new HashMap<>();

    /** Reward details (user_id, reward_name, reward_amount, reward_extra) sent with the reward log. */
    public static Map<String, String> rewardParams;

    public static boolean isAdOpen() {
        return AD_OPEN;
    }

    /**
     * Returns the display label of an ad type. Types without a label fall back to the prefix plus
     * the number; for example, 6 gives 广告6.
     */
    public static String getADTypeMsg(int adType) {
        switch (adType) {
            case 1:
                return "横幅广告";
            case 2:
                return "插屏广告";
            case 3:
                return "开屏广告";
            case 4:
                return "原生广告";
            case 5:
                return "激励视频广告";
            case 7:
                return "全屏视频广告";
            default:
                return "广告" + adType;
        }
    }

    /**
     * Returns the label of an ad state from 0 to 4. Any other state gives 状态 plus the number; for
     * example, 9 gives 状态9.
     */
    public static String getADStateMsg(int state) {
        switch (state) {
            case 0:
                return "加载成功";
            case 1:
                return "加载失败";
            case 2:
                return "点击";
            case 3:
                return "关闭";
            case 4:
                return "获得奖励";
            default:
                return "状态" + state;
        }
    }
}
