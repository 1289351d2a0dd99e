/*
 * Keeps a static registry of live ADActivity instances in a copy-on-write list, so each loop walks
 * a snapshot and removing inside a loop does not throw. Activities are added, looked up by exact
 * class, and finished and removed. TYPE_NO_DESTROY is a one-shot flag:
 * removeAllActivities("wv_splash") sets it to 1, and the next onDestroy clears it instead of
 * removing anything.
 */
package com.qq.e.o.utils;

import android.app.Activity;

import com.qq.e.o.simpl.ADActivity;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityManager {
    private static CopyOnWriteArrayList<ADActivity> sActivityStack = new CopyOnWriteArrayList<ADActivity>();
    public static int TYPE_NO_DESTROY = 0;

    public static void addActivity(ADActivity activity){
        sActivityStack.add(activity);
    }

    /**
     * Matches the exact runtime class with equals, so an instance of a subclass does not count.
     */
    public static boolean isActivityAlive(Class<? extends ADActivity> activityClass){
        Iterator<ADActivity> iterator = sActivityStack.iterator();
        // activity栈里找就行了
        while (iterator.hasNext()){
            ADActivity act = iterator.next();
            if(act.getClass().equals(activityClass)){
                return true;
            }
        }
        return false;
    }

    public static boolean isActivityForeground(Class<? extends ADActivity> activityClass){
        Iterator<ADActivity> iterator = sActivityStack.iterator();
        // activity栈里找就行了
        while (iterator.hasNext()){
            ADActivity act = iterator.next();
            if(act.getClass().equals(activityClass) && act.isForeground()){
                return true;
            }
        }
        return false;
    }

    /**
     * After a "wv_splash" clear, skips exactly one removal and resets the flag. Otherwise it
     * removes only instances whose class is exactly ADActivity.
     */
    public static void onDestroy(){
        if(TYPE_NO_DESTROY == 1) {
            TYPE_NO_DESTROY = 0;
            return;
        }
        removeActivity(ADActivity.class);
    }

    /**
     * Because the loop walks a snapshot, remove can run inside it. Every match is removed and is
     * finished unless it is already finishing.
     */
    public static void removeActivity(Class<? extends ADActivity> activityClass){
        Iterator<ADActivity> iterator = sActivityStack.iterator();
        while (iterator.hasNext()){
            ADActivity activity = iterator.next();
            if(activity.getClass().equals(activityClass)){
                sActivityStack.remove(activity);
                if (!activity.isFinishing()){
                    activity.finish();
                }
            }
        }
    }

    /**
     * Finishes every registered activity that is not already finishing, then empties the list. The
     * argument only decides whether the skip flag is set.
     */
    public static void removeAllActivities(String activityClass) {
        if("wv_splash".equals(activityClass)) {
            TYPE_NO_DESTROY = 1;
        }
        for(Activity activity : sActivityStack) {
            if(null != activity && !activity.isFinishing()) {
                activity.finish();
            }
        }
        sActivityStack.clear();
    }
}
