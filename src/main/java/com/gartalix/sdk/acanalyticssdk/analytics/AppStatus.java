package com.gartalix.sdk.acanalyticssdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Whether analytics runs for this app (it needs an app id) and whether reports need the client
 * certificate shipped as an asset.
 */
public class AppStatus {
    public static boolean widgetAnalytics = false;
    public static boolean isCertificate = false;

    public static void checkAppStatus(Context context, String appId) {
        widgetAnalytics = !TextUtils.isEmpty(appId);
        isCertificate = false;
        try {
            InputStream in = context.getAssets().open(AnalyticsConstants.PATH_DEFAULT_UPDATEWIDGET_CERTIFICATE);
            in.close();
            isCertificate = true;
        } catch (IOException e) {
            // no certificate shipped: plain connection
        }
    }
}
