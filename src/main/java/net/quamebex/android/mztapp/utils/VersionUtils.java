/*
 * Finds the current process's name by matching its pid among the running app processes. It falls
 * back to the package name when the service, the list or a match is missing.
 */
package net.quamebex.android.mztapp.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 进程信息
 */
public class VersionUtils {

    /**
     * 当前进程名，取不到时为包名
     */
    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
