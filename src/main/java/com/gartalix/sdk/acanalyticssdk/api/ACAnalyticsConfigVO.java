package com.gartalix.sdk.acanalyticssdk.api;

/**
 * The app's identity for analytics reports: ids, version, channel and the host the events go to.
 * Setters return this so they can be chained.
 */
public class ACAnalyticsConfigVO {
    public String m_appId;
    public String m_appkey;
    public String m_appName;
    public String m_appVersion;
    public String m_channelCode;
    public String m_reportHost;

    public ACAnalyticsConfigVO setAppId(String appId) {
        m_appId = appId;
        return this;
    }

    public ACAnalyticsConfigVO setAppkey(String appkey) {
        m_appkey = appkey;
        return this;
    }

    public ACAnalyticsConfigVO setAppName(String appName) {
        m_appName = appName;
        return this;
    }

    public ACAnalyticsConfigVO setAppVersion(String appVersion) {
        m_appVersion = appVersion;
        return this;
    }

    public ACAnalyticsConfigVO setChannelCode(String channelCode) {
        m_channelCode = channelCode;
        return this;
    }

    public ACAnalyticsConfigVO setReportHost(String reportHost) {
        m_reportHost = reportHost;
        return this;
    }
}
