/*
 * Builds the analytics configuration from the app config's "appId" and "appName" values (empty
 * when absent), the package version name, the app channel and the common service URL as report
 * host.
 */
package com.gartalix.component.accomponentanalytics.config;

import android.content.Context;

import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.utils.ApkUtils;
import com.pelnetro.common.utils.SystemUtils;
import com.gartalix.sdk.acanalyticssdk.api.ACAnalyticsConfigVO;

public class DefaultConfig {

    /**
     * Returns a new object on every call, so two calls give two independent configs.
     */
    public static ACAnalyticsConfigVO getTestConfig(Context context) {
        String appId = StaticApplication.getString(StaticApplication.appConfig, "appId", "");
        String appName = StaticApplication.getString(StaticApplication.appConfig, "appName", "");

        ACAnalyticsConfigVO acAnalyticsConfig = new ACAnalyticsConfigVO();
        // Each setter returns the config itself, which is what allows the chain.
        acAnalyticsConfig.setAppId(appId).setAppkey("keykeykeykeykey").setAppName(appName)
                .setAppVersion(ApkUtils.getVerName(context)).setChannelCode(SystemUtils.getAppChannel(context)).setReportHost(CommonConfig.getServiceUrl());
        return acAnalyticsConfig;
    }

}
