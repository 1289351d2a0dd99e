/*
 * Maps a delegate type name to a new delegate instance. Only WV_SPLASH is recognised, and an
 * empty, null or unknown name yields null, which ADActivity treats as having no delegate.
 */
package com.qq.e.o.simpl;

import android.text.TextUtils;

import com.qq.e.o.simpl.impl.WvADActivityDelegate;

public class ActivityFactory {
    public static IActivity getActivityDelegate(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }

        IActivity activityDelegate = null;
        if (BaseConstants.ActivityDelegateType.WV_SPLASH.equals(type)) {  // 针对开屏WebView实现的type
            activityDelegate = new WvADActivityDelegate();
        }
        return activityDelegate;
    }
}
