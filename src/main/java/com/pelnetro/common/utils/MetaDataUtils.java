/*
 * Reads values declared as meta-data on the application element of the app's own manifest.
 * getAppMetaDataString turns any value it finds into text and otherwise falls back to a default.
 */
package com.pelnetro.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The manifest's application meta-data. */
public class MetaDataUtils {

    public static Object getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all, so that case
            // answers null like an absent key.
            return info.metaData == null ? null : info.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppMetaDataString(Context context, String key, String defaultValue) {
        Object value = getAppMetaData(context, key);
        return value == null ? defaultValue : value.toString();
    }
}
