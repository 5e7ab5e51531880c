package com.pelnetro.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The install time of this version of the app (first start of the installed version). */
public class VersionUtils {

    private static long installTime;

    public static void init(Context context) {
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            installTime = 0;
        }
    }

    public static long getInstallTime(Context context) {
        if (installTime == 0) {
            init(context);
        }
        return installTime;
    }
}
