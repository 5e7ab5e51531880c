/*
 * Tracks activities in a static stack that pushActivity creates on first use and appends to, with
 * the newest at the end as the top. finishActivitiesUntil finishes and removes activities from the
 * top until one of the given class is reached or the stack is empty, and finishAllActivities
 * reuses it with null so that it empties the stack. A separate currentActivity field is set
 * through setCurrentActivity, which also takes that activity out of the stack.
 */
package com.pelnetro.licence.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity堆栈管理
 */
public class ActivityStackManager {

    private static final String TAG = "ActivityManager";

    private static Stack<Activity> activityStack;
    private static ActivityStackManager instance;
    private Activity currentActivity;
    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 设置当前activity
     */
    public void setCurrentActivity(Activity activity) {
        // Before the first pushActivity the stack is null and the call is ignored, so
        // currentActivity stays unchanged.
        if (activity == null || activityStack == null) {
            return;
        }
        if(activityStack.contains(activity)){
            activityStack.remove(activity);
        }
        currentActivity =  activity;

    }

    /**
     * 结束Activity
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
        if (activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    /**
     * 获取最近的activity
     */
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.empty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 入栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束Activity直到指定的Activity
     *
     * @param cls 指定结束到哪个Activity
     */
    public void finishActivitiesUntil(Class cls) {
        while (true) {
            Activity top = getTopActivity();
            // Each finishActivity removes the top, so the loop moves down the stack; a class the
            // stack never holds means everything is finished.
            if (top != null && !top.getClass().equals(cls)) {
                finishActivity(top);
            } else {
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // No class equals null, so every activity is finished.
        finishActivitiesUntil(null);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public int getActivityCount(){
        if (activityStack != null) {
        return activityStack.size();
        }
        return 0;
    }
}
