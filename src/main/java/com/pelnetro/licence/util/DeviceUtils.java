/*
 * Reads device and app details, such as IMEI, Android ID, MAC addresses, model, app version and
 * whether an su file exists, through the application context from DzzzApplication. When no IMEI
 * can be read, getImei falls back to a UUID cached in CachConfigDataUtil and creates it with
 * getUniqueId the first time, so the device keeps the same identifier for as long as that cache
 * does. isFastDoubleClick uses the class's one static field, a timestamp shared by all callers.
 */
package com.pelnetro.licence.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.cache.CachConfigDataUtil;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class DeviceUtils {

    /**
     * The class holds only static methods, and the constructor throws even when called through
     * reflection.
     */
    private DeviceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取手机的IMEI，获取不到时使用缓存的或新生成的UUID
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(){
        String imei ="";
        TelephonyManager mTelephonyMgr = (TelephonyManager) DzzzApplication.getAppContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId is tried first. getImei is tried only if getDeviceId throws, and only on API
        // 26 or later. A null from getDeviceId without an exception skips straight to the cache
        // path below.
        try {
            if(mTelephonyMgr != null){
                imei= mTelephonyMgr.getDeviceId();
            }
        }catch (Exception e){
            e.printStackTrace();
            try {
                if( mTelephonyMgr != null && Build.VERSION.SDK_INT >=Build.VERSION_CODES.O ) {
                    imei = mTelephonyMgr.getImei();
                }
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }

        // An empty or null result from both calls uses the cached UUID; the first such call
        // generates one and stores it.
        if(TextUtils.isEmpty(imei)){
            CachConfigDataUtil cachUtil = DzzzApplication.getComponent().cachConfigDataUtil();
            String uuid = cachUtil.getUUID();
            if(TextUtils.isEmpty(uuid)){
                imei = getUniqueId();
                cachUtil.saveUUID(imei);
            }else{
                imei = uuid;
            }
        }
        LogUtils2.logInfo("imei="+imei);
        return imei;
    }
    @SuppressLint("MissingPermission")
    public static String getUniqueId() {
        // The string is "35" followed by one digit per Build field, that field's length mod 10.
        // For example, a BOARD of length 13 adds the digit 3.
        String str = "35" + (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);
        String serial;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
            // The two int hash codes are widened with sign extension to the UUID's high and low
            // 64-bit halves.
            return new UUID(str.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            // If reading the serial throws, or the serial is null, a fixed string's hash is used
            // in its place, so the result then depends only on the Build fields.
            return new UUID(str.hashCode(), "serial".hashCode()).toString();
        }
    }


    /**
     * 获取当前app的版本号
     */
    public static String getCurrentAppVersion(){
        return  getAppVersion(DzzzApplication.getAppContext().getPackageName());
    }

    /**
     * 获取某个app的版本号
     * @param packageName  需要app的包名
     */
    public static String getAppVersion(String packageName){
        // A null, empty or whitespace-only name returns null without querying PackageManager; an
        // uninstalled package also ends in null below.
        if (isBlank(packageName)) return null;
        try {
            PackageInfo pi = DzzzApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Return whether string is blank.
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    private static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    /** 判断当前手机是否有ROOT权限 */
    public static boolean isRooted() {
        // Root is reported only if a file named su exists in one of these directories; other
        // locations are not checked.
        String[] paths = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String path : paths) {
            File file = new File(path + "su");
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }

    /** 获取SDKInt */
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String id = Settings.Secure.getString(DzzzApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id;
    }

    @SuppressLint("HardwareIds")
    public static String getWifiMac() {
        try {
            WifiManager wifi = (WifiManager) DzzzApplication.getAppContext().getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if (info != null) return info.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This value is returned when WifiManager or WifiInfo is null, or when the lookup throws.
        // Otherwise the platform's value is returned unchanged.
        return "02:00:00:00:00:00";

    }

    public static String getWlanMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 is used, compared ignoring case, and only if it
                // has a non-empty hardware address.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length <= 0) continue;

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two lowercase hex digits and a colon, and the trailing
                    // colon is removed afterwards. For example, bytes 0x0A and 0xFF give "0a:ff".
                    res1.append(String.format("%02x:", b));
                }
                return res1.deleteCharAt(res1.length() - 1).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }
    /**
     * 获取设备品牌
     *
     * @return 设备品牌
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取设备型号,并且去除了其中所有的空白字符
     *
     * @return 设备型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // The pattern removes every whitespace character, not only the ends: " A B 1 " becomes
            // "AB1". A null model gives "".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    /**
     * 重启设备
     */

    public static void rebootDevice(String normal) {
        PowerManager powerManager = (PowerManager) DzzzApplication.getAppContext().getSystemService(Context.POWER_SERVICE);
        try {
            // Exceptions from reboot, such as a SecurityException when the app lacks the reboot
            // permission, are printed and swallowed.
            powerManager.reboot(normal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static long lastClickTime;

    /**
     * 是否快速点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 800 ms returns true and does not update lastClickTime, so the window is
        // measured from the last accepted click. Example: accepted at t=1000, a call at 1500 gives
        // true, and a call at 1900 gives false and records 1900. A difference of zero or less is
        // treated as a normal click.
        if ( 0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
