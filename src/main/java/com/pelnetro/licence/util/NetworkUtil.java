package com.pelnetro.licence.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.pelnetro.licence.DzzzApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network facts that requests and logs carry: connection type, operator and IP
 * address.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * "WIFI", "MOBILE", ... as the connectivity service names the active network; "NONE" without one.
     */
    public static String getNetworkType() {
        Context context = DzzzApplication.getAppContext();
        if (context == null) {
            return "NONE";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    public static String getOperatorName() {
        Context context = DzzzApplication.getAppContext();
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    /**
     * The first IPv4 address of a non-loopback interface, "" when there is none.
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils2.logError("getIpAddress " + e.getMessage());
        }
        return "";
    }

    private static long lastIntervalCall;

    /** Milliseconds since the previous call (since 1970 on the first); the lists use it to tell a quick return. */
    public static synchronized long getIntervalTime() {
        long now = System.currentTimeMillis();
        long interval = now - lastIntervalCall;
        lastIntervalCall = now;
        return interval;
    }

    public static boolean isNetworkAvailable() {
        return !"NONE".equals(getNetworkType());
    }

    public static void showNoNetworkTip() {
        ToastUtil.showToast("网络不可用，请检查网络设置");
    }
}
