package com.pelnetro.licence.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelnetro.licence.DzzzApplication;

/**
 * Whether the device is online, as the error pages and the pull-to-refresh lists ask it.
 */
public class NetUtil {

    public enum NetState {
        /** no connection */
        NET_NO,
        NET_WIFI,
        NET_MOBILE,
        /** the connectivity service could not be asked */
        NET_UNKNOWN
    }

    public static NetState getNetState() {
        Context context = DzzzApplication.getAppContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NetState.NET_UNKNOWN;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.NET_WIFI : NetState.NET_MOBILE;
    }
}
