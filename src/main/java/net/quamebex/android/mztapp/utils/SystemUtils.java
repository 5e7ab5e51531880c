/*
 * Static lookups of display height, package name and two version values. getVersionCode() returns
 * the SDK's own fixed string. getVersionCode(Context) returns the host app's integer versionCode,
 * or 0 if the lookup throws.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

/**
 * 系统及应用信息
 */
public class SystemUtils {
    /**
     * SDK 版本号
     */
    private static final String SDK_VERSION = "1.0.0";

    /**
     * 屏幕高度（像素）
     */
    public static int getHeight() {
        // Resources.getSystem needs no Context and reports the whole display's pixel height.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * SDK 自身的版本号
     */
    public static String getVersionCode() {
        return SDK_VERSION;
    }

    /**
     * 宿主应用的版本号
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
