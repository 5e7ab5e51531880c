/*
 * Reads the installed version name of a package and compares dotted version strings part by part,
 * falling back to "1.0.0" or to 0 where a value can't be had.
 */
package com.pelnetro.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtils {

    public static String getVerName(Context context) {
        return getVerName(context, context.getPackageName());
    }

    public static String getVerName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "1.0.0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    /** True when version a is newer than version b (dotted numbers). */
    public static boolean compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Missing parts count as 0, so "1.2" against "1.2.0" is equal and gives false; "1.10"
        // beats "1.9" because parts compare as numbers.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int parse(String s) {
        try {
            // Non-digits are stripped first, so "3-beta" reads as 3; a part with no digits, or one
            // too long for an int, gives 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
