package com.lordenix.zhihuikangyuancommunity.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's open activities. BaseCompatActivity adds each activity in onCreate and
 * removes it in onDestroy, so the last entry is the activity on top.
 */
public class AppManager {
    /**
     * Created with the class, so getAppManager never returns null.
     */
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Returns null when no activity is open.
     */
    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because the list changes inside the loop; each finish leads to
        // onDestroy, whose removeActivity then finds nothing left to remove.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // An exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Cleared here rather than waiting for each onDestroy, so getTopActivity returns null at
        // once.
        activityStack.clear();
    }
}
