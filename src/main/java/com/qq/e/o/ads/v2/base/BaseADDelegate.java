/*
 * Builds and sends event logs for one ad's lifecycle: request, show, click, error, cached,
 * complete and reward. Each public method logs, gets an AdLogRequest from buildAdLogReq, sets an
 * act code and sends it. When componentType is 2 it also sends a game-side record with the same
 * code. The act codes are 1 request, 2 show, 3 click, 4 error, 5 cached, 6 complete and 7 reward.
 */
package com.qq.e.o.ads.v2.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.o.HXADConfig;
import com.qq.e.o.net.model.AdLogRequest;
import com.qq.e.o.data.HXADHttpUtil;
import com.qq.e.o.minigame.HXGameADReport;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

import java.util.Map;

/**
 * Description: 广告各阶段的打点上报
 */
public abstract class BaseADDelegate {

    /**
     * This decides both the ad type in the log (9 when it is 2) and whether game-side records are
     * sent.
     */
    public int componentType;

    public BaseADDelegate(int componentType) {
        this.componentType = componentType;
    }

    /**
     * 生成广告日志
     *
     * @param context     ：上下文
     * @param sdt         ：聚合的广告平台
     * @param adType      ：广告类型
     * @param orderId     ：广告订单号
     * @param errorCode   ：错误码
     * @param rewardParam ：大map打包参数
     */
    private AdLogRequest buildAdLogReq(Context context, int sdt, int adType, String orderId, String errorCode, Map<String, String> rewardParam) {

        // The overrides follow the same order as BaseAD.setInfo, so component 2 wins over novel
        // mode. Only the local copy changes, so the game-side record still receives the caller's
        // adType.
        if(HXADConfig.IS_NOVEL) {
            adType = 8;
        }

        if(componentType == 2) {
            adType = 9;
        }

        AdLogRequest adLog = new AdLogRequest();
        // The build fields are read inside try; on failure, model and product fall back to empty
        // and the OS field gets a bare platform label.
        try {

            adLog.setHm(Build.PRODUCT);
            adLog.setHt(Build.MODEL);
            adLog.setOv("android_" + Build.VERSION.RELEASE);
        } catch (Exception e) {
            adLog.setHm("");
            adLog.setHt("");
            adLog.setOv("android");
        }

        // Channel, package override and cid are read through Utils.getString with fixed keys, in
        // the same way for every event.
        adLog.setCh(Utils.getString(context, "YV92X2No"));
        adLog.setEi(TInfoUtil.getPhoneImei(context));
        adLog.setSi(TInfoUtil.getIMSI(context));
        adLog.setNt(TInfoUtil.getNetworkType(context));

        String pkgName = Utils.getString(context, "YV92X2FwcF9wa2c=");
        // When the stored package value is empty, the app's own package name is used.
        adLog.setPkg(TextUtils.isEmpty(pkgName) ? context.getPackageName(): pkgName);
        adLog.setApv(TInfoUtil.getPackageVersionCode(context) + "");
        adLog.setSvm("10.4.3.1");
        adLog.setAds(adType);
        adLog.setSdt(sdt);
        adLog.setCid(Utils.getString(context, "YV92X2Nw"));
        adLog.setOid(orderId);

        // Only adError passes an error code; other events leave errc unset.
        if (errorCode != null) adLog.setErrc(errorCode);

        // 激励视频的奖励信息
        if (rewardParam != null)
            for (Map.Entry<String, String> entry : rewardParam.entrySet()) {
                // Only the four known keys are copied, each at most once since map keys are
                // unique; other entries are logged and ignored.
                ILog.i("Reward Info: key = " + entry.getKey() + ", value = " + entry.getValue());
                if ("user_id".equals(entry.getKey()))
                    adLog.setUid(entry.getValue());
                if ("reward_name".equals(entry.getKey()))
                    adLog.setRna(entry.getValue());
                if ("reward_amount".equals(entry.getKey()))
                    adLog.setRnu(entry.getValue());
                if ("reward_extra".equals(entry.getKey()))
                    adLog.setExt(entry.getValue());
            }

        return adLog;
    }

    /**
     * 广告请求打点
     */
    public void adReq(Context context, int sdt, int adType, String orderId) {
        ILog.i("ad request adPlatform : " + sdt + " | posType : " + adType + " | orderId : " + orderId);
        AdLogRequest adLog = buildAdLogReq(context, sdt, adType, orderId, null, null);
        // Every event method follows these same steps and differs only in its act code, which the
        // game-side record also receives as its action.
        adLog.setAct(1);
        HXADHttpUtil.sendAdLogReq(adLog, null);
        if(componentType == 2)
            HXGameADReport.reportGameAdDataRec(context, adType, 1, orderId);
    }

    /**
     * 广告展示打点
     */
    public void adShow(Context context, int sdt, int adType, String orderId) {
        ILog.i("ad show adPlatform : " + sdt + " | posType : " + adType + " | orderId : " + orderId);
        AdLogRequest adLog = buildAdLogReq(context, sdt, adType, orderId, null, null);
        adLog.setAct(2);
        HXADHttpUtil.sendAdLogReq(adLog, null);
        if(componentType == 2)
            HXGameADReport.reportGameAdDataRec(context, adType, 2, orderId);
    }

    /**
     * 广告点击打点
     */
    public void adClick(Context context, int sdt, int adType, String orderId) {
        ILog.i("ad click adPlatform : " + sdt + " | posType : " + adType + " | orderId : " + orderId);
        AdLogRequest adLog = buildAdLogReq(context, sdt, adType, orderId, null, null);
        adLog.setAct(3);
        HXADHttpUtil.sendAdLogReq(adLog, null);
        if(componentType == 2)
            HXGameADReport.reportGameAdDataRec(context, adType, 3, orderId);
    }

    /**
     * 广告错误打点
     */
    public void adError(Context context, int sdt, int adType, String orderId, String errorCode) {
        ILog.i("ad error adPlatform : " + sdt + " | posType : " + adType + " | orderId : " + orderId + " | error : " + errorCode);
        AdLogRequest adLog = buildAdLogReq(context, sdt, adType, orderId, errorCode, null);
        adLog.setAct(4);
        HXADHttpUtil.sendAdLogReq(adLog, null);
        if(componentType == 2)
            HXGameADReport.reportGameAdDataRec(context, adType, 4, orderId);
    }

    /**
     * 激励视频广告奖励触发打点
     */
    public void adVideoReward(Context context, int sdt, int adType, String orderId) {
        ILog.i("ad video reward adPlatform : " + sdt + " | posType : " + adType + " | orderId : " + orderId);
        // Only the reward event passes HXADConfig.rewardParams, so user and reward fields appear
        // only on act 7 logs.
        AdLogRequest adLog = buildAdLogReq(context, sdt, adType, orderId, null, HXADConfig.rewardParams);
        adLog.setAct(7);
        HXADHttpUtil.sendAdLogReq(adLog, null);
        if(componentType == 2)
            HXGameADReport.reportGameAdDataRec(context, adType, 7, orderId);
    }

    /**
     * 视频缓冲成功时打点
     */
    public void adVideoCached(Context context, int sdt, int adType, String orderId) {
        ILog.i("ad video cached adPlatform : " + sdt + " | posType : " + adType + " | orderId : " + orderId);
        AdLogRequest adLog = buildAdLogReq(context, sdt, adType, orderId, null, null);
        // The act numbers do not follow method order: cached is 5 and complete is 6, while reward,
        // declared earlier, is 7.
        adLog.setAct(5);
        HXADHttpUtil.sendAdLogReq(adLog, null);
        if(componentType == 2)
            HXGameADReport.reportGameAdDataRec(context, adType, 5, orderId);
    }

    /**
     * 视频播放完成时打点
     */
    public void adVideoComplete(Context context, int sdt, int adType, String orderId) {
        ILog.i("ad video complete adPlatform : " + sdt + " | posType : " + adType + " | orderId : " + orderId);
        AdLogRequest adLog = buildAdLogReq(context, sdt, adType, orderId, null, null);
        adLog.setAct(6);
        HXADHttpUtil.sendAdLogReq(adLog, null);
        if(componentType == 2)
            HXGameADReport.reportGameAdDataRec(context, adType, 6, orderId);
    }
}
