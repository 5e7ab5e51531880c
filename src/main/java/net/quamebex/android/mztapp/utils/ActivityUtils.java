/*
 * Keeps a process-wide stack of live activities once register hooks the application's lifecycle
 * callbacks: an activity is pushed when it is created and removed when it is destroyed. The finish
 * methods only call finish() and leave entries in place. Entries disappear later through
 * onActivityDestroyed, so the stack tracks destruction, not finish requests. The top of the stack
 * is the most recently created activity that has not yet been destroyed.
 */
package net.quamebex.android.mztapp.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Context;
import android.util.Log;

import java.util.Stack;

/**
 * Activity栈管理工具类
 */

public class ActivityUtils {
    //定义一个栈：一般来说activity管理都是用栈的方式。
    private static Stack<Activity> activityStack = new Stack<>();

    /**
     * 加入一个页面到栈中
     *
     * @param activity 页面
     */
    public static void addActivity(Activity activity) {
        if (activityStack != null) {
            if (activity != null) {
                activityStack.add(activity);
            }
        }
    }

    /**
     * 删除页面
     *
     * @param activity 页面
     */
    public static void removeActivity(Activity activity) {
        // Removing an activity that is not in the stack leaves the stack unchanged.
        if (activityStack.size() == 0) {
            return;
        }
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 删除当前页面
     */
    public static void removeCurrentActivity() {
        if (activityStack.size() == 0) {
            return;
        }
        //调用系统的remove方法，删除的是stack中的视图。
        int activityIndex = activityStack.size() - 1;
        // Drops the top entry without finishing that activity.
        activityStack.remove(activityIndex);
    }

    /**
     * 获取当前页面
     *
     * @return 当前页面
     */
    public static Activity getCurrentActivity() {
        if (activityStack.size() == 0) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public static void finishCurrentActivity() {
        if (activityStack.size() == 0) {
            return;
        }
        // The top entry stays in the stack until its destruction is reported.
        Activity activity = activityStack.lastElement();
        activity.finish();
    }

    /**
     * 结束页面
     *
     * @param activity 页面
     */
    public static void finishActivity(Activity activity) {
        if (activityStack.size() == 0) {
            return;
        }
        if (activity != null) {
            // search returns -1 for an activity that is not in the stack, so only tracked
            // activities are finished here.
            if (activityStack.search(activity) != -1) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity
     *
     * @param cls 类
     */
    public static void finishActivity(Class<?> cls) {
        //遍历stack所有的activity.
        for (Activity activity : activityStack) {
            // Only the first, oldest instance of cls is finished. Later instances stay open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        //遍历栈的副本
        Stack<Activity> tmpStask = new Stack<>();
        // Iterating over a copy keeps the loop independent of any change made to activityStack
        // while it runs.
        tmpStask.addAll(activityStack);
        for (Activity activity : tmpStask) {
            activity.finish();
        }
    }

    /**
     * 结束所有Activity，除了cls以外
     *
     * @param cls 类
     */
    public static void finishAllActivityExcept(Class<?> cls) {
        Stack<Activity> tmpStask = new Stack<Activity>();
        tmpStask.addAll(activityStack);
        for (Activity activity : tmpStask) {
            // getActivity returns the oldest instance of cls, so only that instance survives. For
            // example, with stack [A, B1, C, B2] and cls B, the activities A, C and B2 are
            // finished and B1 is kept. If no instance of cls exists, every activity is finished.
            if (activity != getActivity(cls)) {
                activity.finish();
            }
        }
    }

    public static Activity getActivity(Class<?> cls) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 退出应用程序
     *
     * @param context 上下文
     */
    public static void appExit(Context context) {
        try {
            finishAllActivity();
            // finishAllActivity only requests finishing, so the process is killed right away
            // without waiting for destroy callbacks.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            Log.i("AppManager", e.getMessage());
        }
    }

    private static Application registeredApplication;

    /**
     * 跟踪宿主应用的页面：页面创建时入栈、销毁时出栈（SDK 初始化时调用，每个 Application 只注册一次）
     */
    public static void register(Context context) {
        // The identity check makes repeated calls for the same application do nothing, so the
        // callbacks are registered only once. A different application clears the stack and starts
        // tracking afresh.
        Application application = (Application) context.getApplicationContext();
        if (registeredApplication == application) {
            return;
        }
        registeredApplication = application;
        activityStack.clear();
        // The calling activity already exists before the callbacks are registered, so it is pushed
        // by hand.
        if (context instanceof Activity) {
            addActivity((Activity) context);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
