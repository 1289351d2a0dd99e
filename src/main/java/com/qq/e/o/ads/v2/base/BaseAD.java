/*
 * Looks up an ad slot's config in the static maps of HXADConfig, hands it to the subclass and
 * reports the request. It also keeps a queue of serialized ad entries that is drained one at a
 * time. fetchADParams is the entry point: when init state is 2 it runs setInfo at once; otherwise
 * it defers setInfo into the shared HXSdk.initCallback. setInfo either calls handleAdInfo with a
 * fresh order id and sends a request report, or calls handleAdReqError. addAll or addAllGroups
 * fill the queue, poll takes from it and clear empties it.
 */
package com.qq.e.o.ads.v2.base;

import android.content.Context;

import com.qq.e.o.HXADConfig;
import com.qq.ads.v2.HXSdk;
import com.qq.ads.v2.InitCallback;
import com.qq.e.o.net.model.AdRequest;
import com.qq.e.o.d.m.AdItem;
import com.qq.e.o.d.m.AdConfig;
import com.qq.e.o.data.HXADHttpUtil;
import com.qq.e.o.data.model.TInfo;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.TInfoUtil;
import com.qq.e.o.utils.Utils;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Description: 广告位配置获取及广告分发队列的基类
 */
public abstract class BaseAD {

    /**
     * Queue of serialized ad entries waiting to be dispatched. It stays null until addAll or
     * addAllGroups gets a non-empty list, and each of those calls replaces the whole queue.
     */
    private ArrayDeque <String> mADTask;
    public int componentType = 0;

    /**
     * setInfo calls this with the global error code when HXADConfig.ERR_CODE is non-zero, or with
     * code 8 when no matching slot config is found.
     */
    public abstract void handleAdReqError(int errorCode, String errorMsg);

    /**
     * setInfo calls this with the matched config and a new id from Utils.getUuid, before the
     * request report goes out; the report carries the same oid.
     */
    public abstract void handleAdInfo(AdConfig adConfig, String oid);

    /**
     * 填充广告请求所需参数
     *
     * @param context   : 上下文
     * @param adType    : 广告类型
     * @param style     : 广告样式，类型为4时与广告类型拼接作为广告位key
     * @param component : 组件类型
     */
    private void setInfo(final Context context, int adType, int style, int component) {

        // Any non-zero global error code stops the lookup, and the stored code and message are
        // passed on unchanged.
        if (HXADConfig.ERR_CODE != 0) {

            handleAdReqError(HXADConfig.ERR_CODE, HXADConfig.ERR_MSG);

        } else {

            int key = adType;
            if (adType == 4) {

                // For type 4 the style is appended as decimal digits, e.g. adType 4 and style 12
                // give "412", which becomes key 412. A negative style gives "4-12", which parseInt
                // rejects and throws on.
                key = Integer.parseInt("" + adType + style);

                // 拼接后的值作为key，直接去获取广告位信息
            }

            AdConfig adConfig;
            // Component 2 reads gadsMap; any other component reads nadsMap when IS_NOVEL is set
            // and aicsMap otherwise, all with the same key.
            if(component == 2) {
                adConfig = HXADConfig.gadsMap.get(key);
            }else {
                adConfig = HXADConfig.IS_NOVEL ? HXADConfig.nadsMap.get(key) : HXADConfig.aicsMap.get(key);
            }

            // 类型为4且iat非外围传入的style时，则认为广告位没有配置
            if (adConfig != null && (adType != 4 || adConfig.getIat() == style)) {
                // 拿到广告信息，交给子类实现的handleAdInfo处理
                String oid = Utils.getUuid();
                handleAdInfo(adConfig, oid);
                // 上报广告请求
                AdRequest adRequest = new AdRequest();

                // The reported aps value is overridden only after handleAdInfo has run: novel mode
                // gives 8, then component 2 gives 9, which wins when both hold. Example: adType 4,
                // style 12, component 2 looks up key 412 but reports aps 9.
                if(HXADConfig.IS_NOVEL) {
                    adType = 8; // 如果是小说
                }

                if(component == 2) {
                    adType = 9;
                }

                // 生成终端参数
                TInfo tinfo = TInfoUtil.getTInfo(context);
                // 广告标识
                tinfo.setAps(adType);
                // 广告订单id
                adRequest.setTerminalInfo(tinfo);
                adRequest.setOid(oid);

                // The report is sent after handleAdInfo returns, so the subclass already holds the
                // config by then.
                HXADHttpUtil.sendAdReq(adRequest, null);
            } else {

                ILog.e("\u5e7f\u544a\u4f4d\u6ca1\u6709\u914d\u7f6e");
                // Code 8 reaches the subclass before re-init starts, and the outcome of that init
                // is not awaited here.
                handleAdReqError(8, "\u6ca1\u6709\u5e7f\u544a\u914d\u7f6e");
                // 广告位没有配置，则尝试重新初始化SDK
                TInfo tinfo = TInfoUtil.getTInfo(context);
                HXSdk.initSDK(context, tinfo.getCh(), tinfo.getCid());
            }
        }
    }

    /**
     * 将策略中的每个广告逐个投入队列中，进行分发
     *
     * @param adConfig : 广告返回信息
     */
    protected void addAll(AdConfig adConfig) {
        // A null or empty group list leaves mADTask as it was, so a queue from an earlier config
        // keeps serving poll.
        if (adConfig.getAcls() == null || adConfig.getAcls().isEmpty()) {
            ILog.i("ad resp error");
        } else {
            ILog.i("make ad add all aics.getAcls().size() =  " + adConfig.getAcls().size());
            // The capacity is only a size hint based on the group count; the deque grows when
            // groups hold several items. The new deque drops anything left from the previous
            // config.
            mADTask = new ArrayDeque <>(adConfig.getAcls().size());

            // A serialization failure ends the loop and is logged; entries offered before it stay
            // queued, so the queue may hold only part of the config.
            try {
                String aiString;
                // Items are flattened in group order, then item order, so groups [[a,b],[c]] queue
                // a, b and c as three separate strings.
                for (List<AdItem> group : adConfig.getAcls()) {
                    for(AdItem item : group) {
                        aiString = JsonUtil.toJSON(item);
                        ILog.i("aiString : " + aiString);
                        mADTask.offer(aiString);
                    }
                }
            } catch (Exception e) {
                ILog.p(e);
            }
        }
    }

    /**
     * 将策略中的每组广告整体投入队列中，进行分发
     *
     * @param adConfig : 广告返回信息
     */
    protected void addAllGroups(AdConfig adConfig) {
        if (adConfig.getAcls() == null || adConfig.getAcls().isEmpty()) {
            ILog.i("ad resp error");
        } else {
            ILog.i("make ad add all aics.getAcls().size() =  " + adConfig.getAcls().size());
            // The same replace-on-fill rule as addAll applies, but each group is serialized whole,
            // so [[a,b],[c]] gives two entries.
            mADTask = new ArrayDeque <>(adConfig.getAcls().size());

            try {
                String aiString;
                for (List <AdItem> group : adConfig.getAcls()) {
                    aiString = JsonUtil.toJSON(group);
                    ILog.i("aiString : " + aiString);
                    mADTask.offer(aiString);
                }
            } catch (Exception e) {
                ILog.p(e);
            }
        }
    }


    /**
     * 从队头取出一个策略，队列为空或未创建时返回null
     *
     * @return 策略json
     */
    protected String poll() {

        if (mADTask == null) return null;

        // Entries come out in the order addAll or addAllGroups offered them.
        return mADTask.poll();
    }

    protected void fetchADParams(final Context context, final int adType, final int style, int component) {

        // State 2 means init is done. State 0 only logs, and the request is dropped with no retry.
        // Every other state, including -1, which first restarts init, waits on the callback.
        if (HXADConfig.INIT_STATE == 2) {

            // 已初始化成功，则直接请求广告数据即可

            setInfo(context, adType, style, component);
        } else {
            if (HXADConfig.INIT_STATE == 0) {
                // SDK未初始化
                ILog.e("\u5e7f\u544aSDK\u672a\u521d\u59cb\u5316");
            } else {

                // 如果初始化失败，则重新初始化一次
                if (HXADConfig.INIT_STATE == -1) {
                    ILog.e("\u5e7f\u544aSDK\u521d\u59cb\u5316\u5931\u8d25\uff0c\u6b63\u5728\u91cd\u65b0\u521d\u59cb\u5316");

                    TInfo tinfo = TInfoUtil.getTInfo(context);
                    HXSdk.initSDK(context, tinfo.getCh(), tinfo.getCid());
                }

                // There is only one static callback, so it chains the one already waiting: every
                // request made before init completes is served, the earlier ones first.
                final InitCallback waiting = HXSdk.initCallback;
                HXSdk.initCallback = new InitCallback() {
                    @Override
                    public void initComplete() {
                        // The static slot is cleared before the chain runs, so each chained
                        // request runs once per completion and later requests start a new chain.
                        HXSdk.initCallback = null;
                        if (waiting != null) waiting.initComplete();

                        // setInfo uses the captured arguments and runs after every request that
                        // was waiting earlier.
                        setInfo(context, adType, style, component);

                    }
                };
            }
        }
    }

    /**
     * The deque is kept but emptied, so poll returns null until the next fill.
     */
    public void clear(){
        if(mADTask != null){
            mADTask.clear();
        }
    }
}
