/*
 * Lifecycle callbacks a delegate receives from its hosting activity. ADActivity calls
 * onBeforeCreate before its own onCreate, then setParams, onCreate and onAfterCreate in that
 * order, and forwards pause, resume and destroy.
 */
package com.qq.e.o.simpl;

import android.app.Activity;
import android.os.Bundle;

public interface IActivity {

    /**
     * 在Activity的onCreate方法创建之前调用的方法，可以在此进行一些初始化操作
     */
    void onBeforeCreate(Activity activity, Bundle savedInstanceState);

    /**
     * 对应Activity的onCreate，onCreate中主要为用户的页面逻辑
     */
    void onCreate(Activity activity, Bundle savedInstanceState);

    /**
     * 执行顺序在Activity的onCreate方法之后
     */
    void onAfterCreate(Activity activity, Bundle savedInstanceState);

    /**
     * onDestroy
     */
    void onDestroy(Activity activity);

    /**
     * onPause
     */
    void onPause(Activity activity);

    /**
     * onResume
     */
    void onResume(Activity activity);

    /**
     * onStop
     */
    void onStop(Activity activity);

    /**
     * Receives the values BaseActivity read from the intent, which are -1 or null where an extra
     * was absent.
     */
    void setParams(int sdkType, int adType, String appID, String posID);

}
