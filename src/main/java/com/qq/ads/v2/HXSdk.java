/*
 * Initializes the ad SDK and publishes its settings through static fields in HXADConfig. initSDK
 * saves the two ids, sends a config request and, if asked, installs a crash handler. The request's
 * callback moves INIT_STATE from 1 to 2 on success or to -1 on failure, and any failure also sets
 * AD_OPEN to false. On success the three ad config lists are rebuilt into maps keyed by ad type,
 * the other config values are copied over, and only then is initCallback told. A callback assigned
 * after the response has been handled is never called.
 */
package com.qq.ads.v2;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.qq.e.o.HXADConfig;
import com.qq.e.o.d.a.AdConfigResp;
import com.qq.e.o.d.m.AdConfig;
import com.qq.e.o.data.HXADHttpUtil;
import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.net.model.AdConfigRequest;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.MiitHelper;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;
import com.qq.e.o.utils.crash.CrashHandler;

import java.util.HashMap;
import java.util.List;

public class HXSdk {

    /**
     * Read only in the success branch of the config callback; if it is null or the request fails,
     * nothing is notified.
     */
    public static InitCallback initCallback;

    /**
     * 广告SDK初始化
     *
     * @param context
     * @param appId
     * @param cpId
     */
    public static void initSDK(Context context, String appId, String cpId) {
        // This overload always installs the crash handler.
        initSDK(context, appId, cpId, true);
    }

    /**
     * 是否显示日志
     *
     * @param logger
     */
    public static void setLogger(boolean logger) {
        HXADConfig.IS_LOG = logger;
    }
    
    /**
     * 广告SDK初始化
     *
     * @param context
     * @param appId
     * @param cpId
     * @param isUsePlugCrash is Use Plug Crash Deal Exception
     */
    public static void initSDK(Context context, String appId, String cpId, boolean isUsePlugCrash) {
        ILog.i("初始化 cp_id : " + cpId + ", ch_id : " + appId);
        // VERSION_CODES.P is API 28, so the MIIT lookup runs only on API 29 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            initMiit(context);
        }
        // Both ids are saved through Utils under fixed keys before the request is built.
        Utils.setString(context, "YV92X2No", appId);
        Utils.setString(context, "YV92X2Nw", cpId);
        // State 1 means the request has been sent; only the callback below moves it on to 2 or -1.
        HXADConfig.INIT_STATE = 1;
        AdConfigRequest adConfigReq = new AdConfigRequest();
        adConfigReq.setTerminalInfo(TInfoUtil.getTInfo(context));
        adConfigReq.setScv(Utils.cap());
        HXADHttpUtil.sendAdConfigReq(adConfigReq, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onFailed(int code, Throwable r) {
                ILog.e("广告SDK初始化失败: " + r.getMessage());
                HXADConfig.INIT_STATE = -1;
                HXADConfig.AD_OPEN = false;
            }

            @Override
            public void onSuccess(int code, String data) {
                AdConfigResp adConfigResp = JsonUtil.parseConfigResp(data);
                if (adConfigResp != null) {
                    ILog.i(adConfigResp.toString());
                    HXADConfig.ERR_CODE = adConfigResp.getResult();
                    HXADConfig.ERR_MSG = adConfigResp.getMessage();
                    // Only result 0 counts as success; any other code is kept in ERR_CODE and
                    // ERR_MSG and turns ads off.
                    if (HXADConfig.ERR_CODE == 0) {
                        ILog.e("广告SDK初始化成功");
                        HXADConfig.INIT_STATE = 2;
                        // The maps and config fields are filled before initComplete, so the
                        // callback already sees the new settings.
                        config2Map(adConfigResp.getAics(), adConfigResp.getNads(), adConfigResp.getGads());
                        HXADConfig.giif = adConfigResp.getGiif();
                        HXADConfig.gifr = adConfigResp.getGifr();
                        HXADConfig.giisp = adConfigResp.getGiisp();
                        HXADConfig.adConfig = adConfigResp.getAdConfig();
                        if(initCallback != null){
                            initCallback.initComplete();
                        }
                    } else {
                        ILog.e("广告SDK初始化失败: " + HXADConfig.ERR_MSG);
                        HXADConfig.INIT_STATE = -1;
                        HXADConfig.AD_OPEN = false;
                    }
                } else {
                    ILog.e("广告SDK初始化失败: adConfigResp == null");
                    HXADConfig.INIT_STATE = -1;
                    HXADConfig.AD_OPEN = false;
                }
            }
        });
        
        // This runs whatever the config request's outcome.
        if(isUsePlugCrash){
            CrashHandler.getInstance().init(context);
        }
    }

    /**
     * Probes for the MIIT listener class by reflection; if it is missing, HAS_MIIT becomes false
     * and OA_ID is left unchanged. Otherwise MiitHelper's callback stores the reported oaId
     * whether or not isSupport is true.
     */
    private static void initMiit(Context context){
        try {
            Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
        } catch (Exception e) {
            HXADConfig.HAS_MIIT = false;
            ILog.e("MdidSdk not found");
            return;
        }
        MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnOaIdValid(boolean isSupport, @NonNull String oaId) {
                ILog.i("isSupport:" + isSupport);
                ILog.i("oaId:" + oaId);
                HXADConfig.OA_ID = oaId;
            }
        });
        miitHelper.getDeviceSupport(context);
    }


    /**
     * All three maps are always replaced with new ones, so entries from an earlier init are
     * dropped even when a list is null. Each item is keyed by its apt. For apt 4 with an iat other
     * than -1, the key is the two numbers' digits joined, and a later item with the same key
     * replaces the earlier one.
     */
    private static void config2Map(List<AdConfig> aicsL, List<AdConfig> nadsL, List<AdConfig> gadsL) {
        HXADConfig.aicsMap = new HashMap<>();
        HXADConfig.nadsMap = new HashMap<>();
        HXADConfig.gadsMap = new HashMap<>();
        if (aicsL != null) {
            for (int i = 0; i < aicsL.size(); i++) {
                AdConfig item = aicsL.get(i);
                int apt = item.getApt();
                if (4 == apt) {
                    int iat = item.getIat();
                    if (-1 != iat) {
                        // For example, apt 4 with iat 2 gives key 42, and with iat 12 gives 412.
                        apt = Integer.parseInt(apt + "" + iat);
                    }
                }
                HXADConfig.aicsMap.put(apt, item);
            }
        }
        // Same keying rule as the aics list above.
        if (nadsL != null) {
            for (int i = 0; i < nadsL.size(); i++) {
                AdConfig item = nadsL.get(i);
                int apt = item.getApt();
                if (4 == apt) {
                    int iat = item.getIat();
                    if (-1 != iat) {
                        apt = Integer.parseInt(apt + "" + iat);
                    }
                }
                HXADConfig.nadsMap.put(apt, item);
            }
        }
        // Same keying rule again, for the gads list.
        if (gadsL != null) {
            for (int i = 0; i < gadsL.size(); i++) {
                AdConfig item = gadsL.get(i);
                int apt = item.getApt();
                if (4 == apt) {
                    int iat = item.getIat();
                    if (-1 != iat) {
                        apt = Integer.parseInt(apt + "" + iat);
                    }
                }
                HXADConfig.gadsMap.put(apt, item);
            }
        }
    }
}
