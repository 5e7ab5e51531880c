package com.pelnetro.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.pelnetro.common.html.LinkUtils;

/**
 * Opens a service: its link (a component route or a web address) through {@link LinkUtils}.
 */
public class ServiceUtils {

    /** A service known by its id alone (no link of its own). */
    public static void accessService(Activity activity, String serviceId) {
        accessService(activity, "", serviceId, "");
    }

    public static void accessService(Activity activity, String url, String serviceId, String serviceName) {
        if (!TextUtils.isEmpty(url)) {
            LinkUtils.handleAdLinks(activity, url);
        }
    }
}
