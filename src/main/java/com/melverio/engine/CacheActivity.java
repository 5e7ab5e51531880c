package com.melverio.engine;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the running micro-app, oldest first; closing the micro-app finishes them all.
 */
public class CacheActivity {

    private static final List<Activity> activityList = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public static void finishActivity() {
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
