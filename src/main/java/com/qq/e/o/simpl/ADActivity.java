/*
 * Hosts a pluggable delegate. The intent names a delegate type, the factory builds that delegate,
 * and lifecycle callbacks are forwarded to it while a flag tracks resume and pause. Without an
 * intent or a known name, the activity runs with no delegate and every forwarding call is skipped.
 */
package com.qq.e.o.simpl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qq.e.o.utils.ActivityManager;
import com.qq.e.o.utils.ILog;

public class ADActivity extends BaseActivity {

    private boolean mIsForeground = false;

    /**
     * 当前activity是否在前台
     */
    public boolean isForeground() {
        return mIsForeground;
    }


    private IActivity mDelegate; // Activity的回调都转发给这里的实现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ILog.e("-------ADActivity onCreate-------");
        // Registered before either early return, so every instance is added whether or not it gets
        // a delegate.
        ActivityManager.addActivity(this);

        Intent intent = getIntent();
        if (intent == null) {
            super.onCreate(savedInstanceState);
            return;
        }
        String delegateName = intent.getStringExtra(BaseConstants.IntentKey.ACTIVITY_DELEGATE_NAME); // 获取要打开的Activity的Delegate的类型名
        ILog.e("delegateName is " + delegateName);
        if (TextUtils.isEmpty(delegateName)) {
            super.onCreate(savedInstanceState);
            return;
        }

        mDelegate = ActivityFactory.getActivityDelegate(delegateName);

        if (mDelegate != null) {
            // Runs before super.onCreate, so the SDK type, ad type and ID fields are still unset
            // here; BaseActivity.onCreate reads them from the intent.
            mDelegate.onBeforeCreate(this, savedInstanceState);
        }

        super.onCreate(savedInstanceState);

        if (mDelegate != null) {
            // Parameters are handed over only after super.onCreate has filled them. After that,
            // onCreate and then onAfterCreate run.
            mDelegate.setParams(mSDKType, mADType, mAppID, mPosID);
            mDelegate.onCreate(this, savedInstanceState);
            mDelegate.onAfterCreate(this, savedInstanceState);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.onDestroy();
        if (mDelegate != null) {
            mDelegate.onDestroy(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // False from onPause until the next onResume, and also false before the first resume.
        this.mIsForeground = false;
        if (mDelegate != null) {
            mDelegate.onPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.mIsForeground = true;

        if (mDelegate != null) {
            mDelegate.onResume(this);
        }
    }
}
