/*
 * Component entry point. On application create it registers the IntentBridge service stub with the
 * router under this class's id. Only in the main process, it also installs activity lifecycle
 * callbacks. These keep ActivityUtils' activity list in step with created and destroyed
 * activities. On the first created activity they run MZTApplication initialisation once.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;

import net.quamebex.android.mztapp.utils.ActivityUtils;

public class Initializer extends ACComponentBase {


    /**
     * Per-instance flag; it flips on the first created activity, so MZT setup runs once for this
     * Initializer.
     */
    boolean isFirstAddActivity = false;

    @Override
    public void onCreate(final Application application) {
        //注册组件
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                // The module id comes from this class, tying the registered stub to this
                // component.
                return getId(Initializer.class);
            }
        });

        //初始化APP相关参数
        if (application.getPackageName().equals(getCurrentProcessName(application))) {
            initActivity(application);
        }


    }

    /**
     * 获取手机进程名称
     */
    private String getCurrentProcessName(Application application) {

        // Finds this process by matching pids in the running-process list. If no entry matches, it
        // keeps the empty default.
        int pid = android.os.Process.myPid();
        String finalProcessName = "";
        ActivityManager activityManager = (ActivityManager) application
                .getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager
                .getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                finalProcessName = processInfo.processName;
            }
        }
        return finalProcessName;
    }

    private void initActivity(final Application application) {
        //设置监听，在Activity中自己管理Activity的生命周期
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every created activity is recorded before the one-time setup check, including
                // the first one.
                ActivityUtils.addActivity(activity);
                //activity生命周期开始时执行的一次初始化
                if (!isFirstAddActivity) {
                    isFirstAddActivity = true;
                    // MZT setup waits for the first activity rather than running in Application
                    // onCreate.
                    new MZTApplication().onCreate(application);

                }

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

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removal pairs with addActivity in onActivityCreated, so the list holds only
                // activities not yet destroyed.
                ActivityUtils.removeActivity(activity);
            }
        });
    }


}
