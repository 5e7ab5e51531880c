/*
 * Looks up the host package's PackageInfo once, at construction, and serves its version name and
 * code; if the lookup throws, the getters return "" and 0.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 宿主应用的版本信息
 */
public class PackageHelper {
    private PackageInfo info;

    public PackageHelper(Context context) {
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            info = null;
        }
    }

    public String getLocalVersionName() {
        return info == null ? "" : info.versionName;
    }

    public int getLocalVersionCode() {
        return info == null ? 0 : info.versionCode;
    }
}
