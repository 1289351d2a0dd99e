/*
 * Groups the keys for intent extras, the delegate type names, the H5 bridge message names with
 * their init error codes, and the deep-link fallback types. All these fields are implicitly public
 * static final.
 */
package com.qq.e.o.simpl;

public interface BaseConstants {

    interface IntentKey {

        String SDK_TYPE = "sdk_type"; // 透传类型
        String AD_TYPE = "ad_type"; // 透传广告类型
        String APP_ID = "app_id"; // 透传应用id

        String POS_ID = "pos_id"; // 透传广告位id

        /**
         * ActivityFactory compares the value stored under this key against the
         * ActivityDelegateType names.
         */
        String ACTIVITY_DELEGATE_NAME = "activity_delegate_name"; // 取值见ActivityDelegateType

        String P_OBJ = "p_obj"; // 广告objects

    }

    interface ActivityDelegateType {

        String WV_SPLASH = "wv_splash"; // 开屏WebView
    }

    interface H5Constants {

        boolean INIT_STATE_SUCCESS = true;
        boolean INIT_STATE_FAILED = false;

        String LOAD_AD = "loadAd";
        String SHOW_AD = "showAd";
        String CLICK_AD = "noticeClicked";
        String REPORT_AD = "responseAd";
        String DOWNLOAD_APK = "noticeAndroidDown";

        String INIT = "noriceBridgeSuccess";
        String GET_TI = "getTerminalInfo";
        String HANDLE_DEEP_LINK = "handleDeepLink";
        String OPEN_BROWSER = "open_browser";

        /**
         * The codes run from 0 to 6, with 0 meaning success, and each value is distinct, so they
         * can be compared directly.
         */
        int ERROR_INIT_SUCCESS = 0;
        int ERROR_INIT_SERVER = 1; // 服务器数据返回错误
        int ERROR_INIT_RESP_NULL = 2; // 服务器返回空
        int ERROR_INIT_H5_URL_NULL = 3; // h5 url是空
        int ERROR_INIT_H5_JS_BRIDGE_NOT_CONNECTED = 4;
        int ERROR_LOAD_H5 = 5;
        int ERROR_SHOW_H5 = 6;
    }

    /**
     * 深度连接兜底类型
     */
    interface DEEP_LINK_FALL_BACK_TYPE {
        /**
         * 0 marks a fallback type that is not known.
         */
        int UN_KNOWN = 0;
        int SHOW = 1;
        int DOWNLOAD = 2;
    }
}
