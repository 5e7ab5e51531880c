/*
 * Reads one manifest meta-data value, either from the application or from the calling activity.
 * The value is returned as a String, or as an empty string when the key is missing, its value is
 * null, or the package lookup fails.
 */
package net.quamebex.android.mztapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import mzt.com.elvishew.xlog.XLog;

/**
 * Metadata 工具类
 */
public class MetaDataUtils {

    /**
     * 从Application中获取Metadata数据
     */
    public static String getMetaDataFromApp(Context context, String key) {
        String msg = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                if (appInfo.metaData != null && appInfo.metaData.get(key) != null) {
                    // String.valueOf is used because a meta-data entry may be an Integer, Boolean
                    // or other type, not only a String.
                    msg = String.valueOf(appInfo.metaData.get(key));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The error is only logged, so callers cannot tell a failed lookup from a missing key;
            // both give "".
            XLog.e(e.toString());
        }
        return msg;
    }

    /**
     * 从Activity中获取Metadata数据
     */
    public static String getMetaDataFromActivity(Activity activity, String key) {
        String msg = "";
        try {
            // Looks up the entry of the running activity by its own component name, so only
            // meta-data declared on that activity is seen.
            ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_META_DATA);
            if (activityInfo != null) {
                if (activityInfo.metaData != null && activityInfo.metaData.get(key) != null) {
                    msg = String.valueOf(activityInfo.metaData.get(key));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            XLog.e(e.toString());
        }
        return msg;
    }
}
