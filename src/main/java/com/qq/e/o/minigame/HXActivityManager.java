/*
 * Keeps one process-wide list of open activities. Screens add themselves to it and remove
 * themselves again, as HXBaseActivity does in onCreate and onDestroy, so that all of them can be
 * finished together or checked by class.
 */
package com.qq.e.o.minigame;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the game centre's open screens, so that a task can close them all at once.
 */
public class HXActivityManager {
    private static final HXActivityManager INSTANCE = new HXActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static HXActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The class must match exactly, so an instance of a subclass of type does not count.
     */
    public boolean containsActivity(Class<?> type) {
        for (Activity activity : activities)
            if (activity.getClass() == type)
                return true;
        return false;
    }

    public void finishAllActivity() {
        // The loop runs over a copy so that a removeActivity call made during it cannot disturb
        // the iteration; clear then empties the list in any case.
        for (Activity activity : new ArrayList<>(activities))
            activity.finish();
        activities.clear();
    }
}
