/*
 * Starts and runs an H5 ad page inside a bridge web view held by one shared instance. initWith
 * creates the download manager, posts creation of a web view to the main-thread executor, then
 * sends the init request with terminal info and the last stored version. A reply with a non-empty
 * tu makes prepareWebView register the bridge handlers and load that URL. From then on the page
 * drives the work through those handlers: it confirms init, asks for terminal info, hands over
 * report URLs, starts APK downloads, signals clicks and asks for pages or deep links to open. Init
 * results reach the listener through delegateListener.
 */
package com.qq.e.o.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.o.d.m.DeepLink;
import com.qq.e.o.data.HXADHttpUtil;
import com.qq.e.o.data.HttpUtil;
import com.qq.e.o.dl.AppDownloadManager;
import com.qq.e.o.resp.BridgeResult;
import com.qq.e.o.resp.ClickInfo;
import com.qq.e.o.resp.DeepLinkInfo;
import com.qq.e.o.resp.H5Request;
import com.qq.e.o.resp.H5Response;
import com.qq.e.o.resp.ReportResponse;
import com.qq.e.o.simpl.BaseConstants;
import com.qq.e.o.simpl.impl.utils.TInfoUtil;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.JsonUtil;
import com.qq.e.o.utils.RunUtil;
import com.qq.e.o.utils.Utils;
import com.qq.e.o.web.BridgeHandler;
import com.qq.e.o.web.BridgeWebView;
import com.qq.e.o.web.CallBackFunction;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class H5Manager {
    /**
     * Created once by init or initWith from the application context and null until one of them
     * runs; the noticeAndroidDown handler reaches it through get().
     */
    private AppDownloadManager  mAppDownloadManager;
    /**
     * Shared by prepareWebView, the deep-link code and destroyWebView; destroyWebView sets it to
     * null, and initWith or prepareWebView builds a new one.
     */
    private BridgeWebView       mWebView;

    /**
     * Lazy holder: the instance is created the first time get() touches Holder, and class
     * initialisation runs only once, so every get() returns the same object.
     */
    private static final class Holder {
        private static final H5Manager H_5_MANAGER = new H5Manager();
    }

    /**
     * Posts onInit to RunUtil's main-thread executor, so init results arrive there whichever HTTP
     * or bridge callback produced them; a null listener is skipped.
     */
    private void delegateListener(final H5ADListener listener, final boolean success, final int code) {
        if (listener != null) {
            RunUtil.get().mainThread().execute(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(success, code);
                }
            });
        }
    }

    public static H5Manager get() {
        return Holder.H_5_MANAGER;
    }

    /**
     * 处理App跳转外链的操作
     *
     * @param dl 跳转外链对象
     */
    private void handleDeepLink(DeepLink dl) {
        // Every failing step below ends the same way: actionFailed is reported and the fallback is
        // tried.
        if (dl == null) {
            return;
        }
        String       deepLink      = dl.getDeepLink();
        String       fallbackUrl   = dl.getFallbackUrl();
        int          fallbackType  = dl.getFallbackType();
        String       packageName   = dl.getPackageName();
        List<String> actionSuccess = dl.getActionSuccess();
        List<String> actionFailed  = dl.getActionFailed();
        if (!TextUtils.isEmpty(deepLink)) {
            // 创建DeepLink的intent,准备进行跳转
            Uri uri = null;
            // A parse exception leaves uri null, which takes the failure branch below.
            try {
                uri = Uri.parse(deepLink);
            } catch (Exception e) {

            }
            if (uri != null) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(uri);
                // NEW_TASK is set because the context used here belongs to a web view built from
                // the application context, not from an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity is started only when Utils.queryIntent returns true; false goes
                // straight to failure reporting and the fallback.
                boolean queryIntent = Utils.queryIntent(mWebView.getContext(), i);
                if (queryIntent) {
                    // 启动外链
                    try {
                        mWebView.getContext().startActivity(i);
                        // Success URLs are reported only after startActivity has returned without
                        // throwing.
                        if (actionSuccess != null && !actionSuccess.isEmpty()) {
                            HttpUtil.reportList(actionSuccess);
                        }
                    } catch (Exception e) {
                        // 跳转失败上报,并调用降级方案
                        reportFailed(actionFailed);
                        handleDeepLinkFallback(fallbackType, fallbackUrl);
                    }
                } else {
                    // 跳转失败，走降级方案
                    reportFailed(actionFailed);
                    handleDeepLinkFallback(fallbackType, fallbackUrl);
                }
            } else {
                reportFailed(actionFailed);
                handleDeepLinkFallback(fallbackType, fallbackUrl);
            }
        } else {
            reportFailed(actionFailed);
            handleDeepLinkFallback(fallbackType, fallbackUrl);
        }
    }

    /**
     * Only SHOW does any work: with a non-empty fallbackUrl it wraps the URL in a ClickInfo, turns
     * that into JSON and opens it with Utils.openDestUrlWebView. UN_KNOWN and every other value do
     * nothing.
     */
    private void handleDeepLinkFallback(int fallbackType, String fallbackUrl) {
        switch (fallbackType) {
            case BaseConstants.DEEP_LINK_FALL_BACK_TYPE.UN_KNOWN:
                // 没有降级策略，不处理
                break;
            case BaseConstants.DEEP_LINK_FALL_BACK_TYPE.SHOW:
                // 降级跳转H5
                if (!TextUtils.isEmpty(fallbackUrl)) {
                    ClickInfo clickInfo = new ClickInfo();
                    clickInfo.setClickUrl(fallbackUrl);
                    String clickJson = null;
                    // If serialising throws, clickJson stays null and nothing is opened.
                    try {
                        clickJson = JsonUtil.toJSON(clickInfo);
                    } catch (Exception e) {

                    }
                    if (!TextUtils.isEmpty(clickJson)) {
                        Utils.openDestUrlWebView(mWebView.getContext(), clickJson);
                    }

                }

                break;
            default:
                break;
        }
    }


    /**
     * Sends the H5 init request with terminal info and the stored version as tvc; the reply
     * decides between preparing the web view and reporting a failure code.
     */
    private void initH5(final Context context, final H5ADListener listener) {
        H5Request h5Request = new H5Request();
        h5Request.setTInfo(TInfoUtil.getTInfo(context));
        // Read under the same preference key that a successful reply overwrites with the new tvc,
        // so each request carries the version from the last successful reply.
        h5Request.setTvc(Utils.getString(context, "YV92X2g1X3Zlcg=="));
        HXADHttpUtil.sendAdH5Req(h5Request, new HttpUtil.HttpUtilCallback() {
            @Override
            public void onSuccess(int code, String httpResponse) {
                // A null parse result is reported to the listener as ERROR_INIT_RESP_NULL.
                H5Response h5Response = JsonUtil.parseObject(httpResponse, H5Response.class);
                if (h5Response != null) {
                    String tvc = h5Response.getTvc();
                    String tu = h5Response.getTu();
                    // Only a non-empty tu starts the web view; the version and URL are stored
                    // right after prepareWebView has begun loading.
                    if (!TextUtils.isEmpty(tu)) {
                        //初始化WEB VIEW
                        prepareWebView(context, tu, listener);
                        //保存版本信息
                        Utils.setString(context, "YV92X2g1X3Zlcg==", tvc);
                        //保存最新的URL
                        Utils.setString(context, "YV92X2g1X3VybA==", tu);

                    } else {
                        //通知下游当前H5组件未激活
                        delegateListener(listener, false, BaseConstants.H5Constants.ERROR_INIT_H5_URL_NULL);
                    }
                } else {
                    //通知下游当前H5组件未激活
                    delegateListener(listener, false, BaseConstants.H5Constants.ERROR_INIT_RESP_NULL);
                }
            }

            @Override
            public void onFailed(int errorCode, Throwable cause) {

                //通知下游当前H5组件未激活
                delegateListener(listener, false, BaseConstants.H5Constants.ERROR_INIT_SERVER);
            }


        });
    }

    /**
     * Registers every bridge handler before loadUrl so the page finds them once it runs. Init
     * success is not reported here, only when the page calls noriceBridgeSuccess.
     */
    private void prepareWebView(final Context context, final String url, final H5ADListener listener) {
        ILog.e("prepareWebView: url=" + url + " web view = " + mWebView);
        // Reuses an existing web view, otherwise builds one from the application context.
        if (mWebView == null) {
            mWebView = new BridgeWebView(context.getApplicationContext());
        }
        // The page reports init here: a successful result sends true with ERROR_INIT_SUCCESS, a
        // failed one sends false with the JS-bridge-not-connected code, and empty or unparsable
        // data sends nothing; the page always gets "success" back.
        mWebView.registerHandler("noriceBridgeSuccess", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data)) {
                    BridgeResult response = JsonUtil.parseObject(data, BridgeResult.class);
                    if (response != null) {
                        if (response.isSuccess()) {
                            //初始化成功
                            delegateListener(listener, true, BaseConstants.H5Constants.ERROR_INIT_SUCCESS);
                        } else {
                            //初始化失败
                            delegateListener(listener, false, BaseConstants.H5Constants.ERROR_INIT_H5_JS_BRIDGE_NOT_CONNECTED);
                        }
                    }
                }
                function.onCallBack("success");
            }
        });

        mWebView.registerHandler("getTerminalInfo", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers the page directly with the current terminal info serialised as JSON.
                function.onCallBack(JsonUtil.toJSON(TInfoUtil.getTInfo(context)));
            }
        });

        mWebView.registerHandler("responseAd", new BridgeHandler() {

            @Override
            public void handler(final String data, CallBackFunction function) {
                // Parsing and reporting run as a task on RunUtil's executor instead of inside the
                // bridge callback.
                RunUtil.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        //上报WEB VIEW传来的地址
                        if (!TextUtils.isEmpty(data)) {
                            ReportResponse reportResponse = JsonUtil.parseObject(data, ReportResponse.class);
                            if (reportResponse != null) {
                                List<String> urls = reportResponse.getResponseUrl();
                                if (urls != null && !urls.isEmpty()) {
                                    HttpUtil.reportList(urls);
                                }
                            }
                        }
                    }
                });
            }
        });
        //通知开始下载APP的任务
        mWebView.registerHandler("noticeAndroidDown", new BridgeHandler() {

            @Override
            public void handler(final String data, CallBackFunction function) {
                // Also runs on RunUtil's executor; curl, appName and appPkg from the page go to
                // downloadApk with fixed zero and empty values, plus the raw JSON.
                RunUtil.get().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(data)) {
                            ILog.e(String.format(Locale.getDefault(), "data=%s", data));
                            DeepLinkInfo deepLinkInfo = JsonUtil.parseObject(data, DeepLinkInfo.class);
                            if (deepLinkInfo != null) {
                                //开始下载
                                H5Manager.get().getAppDownloadManager().downloadApk(deepLinkInfo.getCurl(), deepLinkInfo.getAppName(), deepLinkInfo.getAppPkg(), 0, "", 0L, data);
                            }
                        }
                    }
                });
            }
        });
        //表示广告被用户点击
        mWebView.registerHandler("noticeClicked", new BridgeHandler() {

            @Override
            public void handler(final String data, CallBackFunction function) {
                // The click is forwarded straight to the listener with no thread switch, unlike
                // init results.
                if (listener != null) {
                    listener.onADClick();
                }
            }
        });
        //表示广告需要再APP页面跳转。
        mWebView.registerHandler("open_browser", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens a page only when the JSON has a non-empty clickUrl, and passes the whole
                // raw data, not just the URL, to openDestUrlWebView; malformed JSON is only
                // printed.
                try {
                    final JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("clickUrl")) {
                        String clickUrl = jsonObject.optString("clickUrl", "");
                        if (!TextUtils.isEmpty(clickUrl)) {
                            Utils.openDestUrlWebView(context, data);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //表示广告需要再APP页面跳转。
        mWebView.registerHandler("handleDeepLink", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Empty data is ignored, and parse or launch exceptions are caught and logged so
                // they do not escape into the bridge.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                //处理动态deeplink
                try {
                    DeepLink deepLink = JsonUtil.parseObject(data, DeepLink.class);
                    handleDeepLink(deepLink);
                } catch (Exception e) {
                    ILog.p(e);
                }
            }
        });
        mWebView.loadUrl(url);
    }


    /**
     * Shared by every failure path in handleDeepLink; a null or empty list sends nothing.
     */
    private void reportFailed(List<String> actionFailed) {
        if (actionFailed != null && !actionFailed.isEmpty()) {
            HttpUtil.reportList(actionFailed);
        }
    }

    /**
     * Detaches the web view from any parent before destroying it, then clears the field so
     * prepareWebView later builds a new one; any exception is logged.
     */
    public void destroyWebView() {
        if (mWebView != null) {
            try {
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }

                //释放WebView资源
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            } catch (Exception e) {
                ILog.p(e);
            }
        }
    }

    public AppDownloadManager getAppDownloadManager() {
        return mAppDownloadManager;
    }


    public BridgeWebView getWebView() {
        return mWebView;
    }

    /**
     * Creates only the download manager, with no web view or network work; a second call keeps the
     * first instance.
     */
    public void init(Context context) {
        if (mAppDownloadManager == null) {
            mAppDownloadManager = new AppDownloadManager(context.getApplicationContext());
        }

    }

    /**
     * synchronized keeps concurrent initWith calls on this instance from overlapping; each call
     * posts creation of a new BridgeWebView to the main thread and sends a fresh init request.
     */
    public synchronized void initWith(final Context context, final H5ADListener listener) {
        if (mAppDownloadManager == null) {
            mAppDownloadManager = new AppDownloadManager(context.getApplicationContext());
        }
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                mWebView = new BridgeWebView(context.getApplicationContext());
            }
        });
        initH5(context.getApplicationContext(), listener);

    }


}
