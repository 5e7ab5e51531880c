/*
 * Gathers helpers without shared state around platform services: the input method, the app's cache
 * folders, connectivity, location, settings and resources. Cache size and cache cleanup both walk
 * the internal and external cache folders recursively. The two network helpers read the active
 * NetworkInfo from ConnectivityManager and treat a missing service or network as not connected.
 */
package com.pelnetro.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtils {

    /** A password as the platform takes it: MD5 (the configured loginPwdSecretType), plain otherwise. */
    public static String getPwdSecret(String pwd) {
        // The password is hashed only when the configured type is md5, in any letter case; a null
        // password comes back as null either way.
        return pwd == null || !"md5".equalsIgnoreCase(com.pelnetro.common.config.CommonConfig.getLoginPwdSecretType()) ? pwd : MD5.getMD5Code(pwd);
    }

    public static void showSoftInput(Activity activity, android.widget.EditText editText, int flags) {
        // Focus is requested first so that the edit box becomes the view the input method serves
        // before the keyboard is asked for.
        editText.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, flags);
    }

    /** Bytes in the app's cache folders. */
    public static long calculateCacheSizeLong(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable, and getDirSize
        // counts null as 0.
        return getDirSize(context.getCacheDir()) + getDirSize(context.getExternalCacheDir());
    }

    public static long getDirSize(java.io.File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        // A plain file counts its own length; a folder sums its entries recursively.
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and that folder then counts as empty.
        java.io.File[] files = dir.listFiles();
        if (files != null) {
            for (java.io.File f : files) {
                size += getDirSize(f);
            }
        }
        return size;
    }

    /** 1536 -> "1.50KB". */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            // Locale.US keeps a dot as the decimal separator whatever the device language; 1536
            // bytes is 1.5 KB and prints 1.50KB.
            return String.format(java.util.Locale.US, "%.2fKB", size / 1024.0);
        }
        // 3221225472 bytes is past this bound and prints 3.00GB.
        if (size < 1024L * 1024 * 1024) {
            return String.format(java.util.Locale.US, "%.2fMB", size / 1024.0 / 1024);
        }
        return String.format(java.util.Locale.US, "%.2fGB", size / 1024.0 / 1024 / 1024);
    }

    /** Deletes the app's cache files. */
    public static void cleanCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(java.io.File dir) {
        java.io.File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (java.io.File f : files) {
                // Children are emptied first because File.delete removes a folder only when it is
                // empty; the two cache folders themselves are kept.
                deleteChildren(f);
                f.delete();
            }
        }
    }

    /** Hides the soft keyboard shown for the given view. */
    public static void hideSoftInput(Activity activity, View view, int flags) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), flags);
    }

    /** The cursor of an edit box drawn with a drawable (Android 10 on; before it the platform's cursor stays). */
    public static void setTextCursor(android.widget.EditText editText, int drawableRes) {
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            // setTextCursorDrawable exists only from API level 29.
            editText.setTextCursorDrawable(drawableRes);
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // This is true only for a network that is connected, not one still connecting.
        return info != null && info.isConnected();
    }

    public static void hideSoftInput(Activity activity, int flags) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), flags);
        }
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // An intent with an explicit component counts as available without a lookup; otherwise at
        // least one activity must resolve it.
        return intent.getComponent() != null || !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** The device id the server sees (Android id; the IMEI is not readable without a privileged permission). */
    public static String getImei(Context context) {
        // ANDROID_ID is a hex string; from Android 8 on it differs per app signing key and device
        // user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The distribution channel named in the manifest (meta-data UMENG_CHANNEL), "citizencloud" by default. */
    public static String getAppChannel(Context context) {
        return MetaDataUtils.getAppMetaDataString(context, "UMENG_CHANNEL", "citizencloud");
    }

    /** "wifi", "mobile" or another network's type name in lower case; "none" when not connected. */
    public static String getNetConnectType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        // String.valueOf turns a null type name into "null"; the name is lower-cased with the
        // default locale.
        return String.valueOf(info.getTypeName()).toLowerCase();
    }

    /** Whether the device's location service (GPS or network) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being enabled is enough.
        return lm != null && (lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }

    /** The android.resource:// address of a drawable of this app. */
    public static android.net.Uri getUriFromDrawableRes(Context context, int id) {
        android.content.res.Resources res = context.getResources();
        return android.net.Uri.parse(android.content.ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + res.getResourcePackageName(id)
                + "/" + res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
    }
}
