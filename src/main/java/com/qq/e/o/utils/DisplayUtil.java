/*
 * Reads screen size from the context's current DisplayMetrics and converts between dp, sp and
 * pixels. Each conversion rounds by adding 0.5 before truncating to an int.
 */
package com.qq.e.o.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {


    /**
     * DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 屏幕宽度 ,单位dp
     */
    public static float getScreenWidthDp(Context context){
        float density = getDisplayDensity(context);
        if (density <= 0) {
            density = 1.0f;
        }
        // Treats a non-positive density as 1, and adds 0.5 even though the result stays a float:
        // 1080 px at density 3 gives 360.5.
        return getScreenWidth(context)/density + 0.5f;
    }

    /**
     * 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * density
     */
    public static float getDisplayDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    /**
     * scaledDensity
     */
    public static float getDisplayScaledDensity(Context context) {
        return getDisplayMetrics(context).scaledDensity;
    }

    /**
     * dp 2 px
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounds half away from zero. At density 2, 1.3 dp gives 3.1, which becomes 3, and -1.3 dp
        // gives -3.1, which becomes -3.
        return (int) (getDisplayDensity(context) * dpValue + (dpValue >= 0 ? 0.5f : -0.5f));
    }

    /**
     * sp 2 px
     */
    public static int sp2px(Context context, float spValue) {
        // Uses scaledDensity, which includes the user's font scale, and rounds correctly only for
        // values that are not negative. For example, 14 sp at 2.625 gives 37.25, which becomes 37.
        return (int) (spValue * getDisplayScaledDensity(context) + 0.5f);
    }

    /**
     * px 2 dp
     */
    public static int px2dp(Context context, float pxValue) {
        // Guards against a zero density before dividing. For example, 100 px at density 2.75 gives
        // 36.36 plus 0.5, which becomes 36.
        float density = getDisplayDensity(context);
        if (density <= 0) {
            density = 1.0f;
        }
        return (int) (pxValue / density + 0.5f);
    }

}
