/*
 * Holds the names and codes shared by the analytics code. They cover storage file and key names,
 * request header and parameter names, window, open-mode and app-type codes, the timeout, the
 * report path, numeric event-type flags and the client certificate's asset paths. As interface
 * fields they are implicitly public, static and final. Changing a stored key name would make
 * values saved under the old name unreadable.
 */
package com.gartalix.sdk.acanalyticssdk.analytics;

/**
 * 常量文件
 */

public interface AnalyticsConstants {

    /**
     * sp文件
     */
    public static final String SP_NAME_CRASH = "crash";
    /**
     * Keys used within the "crash" storage file.
     */
    public static final String SP_KEY_CRASH_FILE_PATH = "saveCrashInfo2File";
    public static final String SP_KEY_LAST_REPORT_CRASH_FILE_PATH = "lastTimeReportCrashFilePath";

    public static final String SP_NAME_ANALYTICS_DATA = "analyticsData";
    public static final String SP_SAVEDATA = "saveData";

    public static final String SP_KEY_APP_TOTAL_TIME = "appTotalTime";
    public static final String SP_KEY_APP_TOTAL_UPLOAD_TRAFFIC = "appSingleUploadTraffic";
    public static final String SP_KEY_APP_TOTAL_DOWNLOAD_TRAFFIC = "appSingleDownloadTraffic";

    public static final String SP_KEY_DEVICE_TOKEN = "deviceToken";
    public static final String SP_KEY_SOFT_TOKEN = "softToken";
    public static final String SP_KEY_EVENT_DATA = "eventData";
    public final static String SP_KEY_REPORT_TMPDATA = "tmpData";//上一次提交失败的埋点记录

    public static final String SP_KEY_TENANT_IDENTIFIER = "tenantAccount";
    public static final String SP_ANALYSIS_HOST = "analysis_host";       //配置覆盖过的分析编码
    public static final String SP_KEY_ANALYSIS_HOST = "host";     //配置覆盖过的分析编码

    public static final String SP_KEY_ADDRESS_ANALYTICS = "addressAnalytics";
    public static final String STRING_KEY_TENANT_IDENTIFIER = "tenant_id";

    public static final String STRING_KEY_ANALYTICS_HOST = "analytics_host";
    public static final String STRING_KEY_APP_KEY = "appkey";
    public static final String STRING_KEY_APP_SIGN = "app_sign";
    /**
     * 常见标识
     */
    public static final String KEY_AT_ENCRYPT = "AppCan";
    public static final String FIRST_OPENER = "application";
    public static final String OS_TYPE = "Android";
    public static final String m_app = "app";
    /**
     * Header names sent with report requests.
     */
    public static final String KEY_HEADER_APPID = "x-mas-app-id";
    public static final String KEY_HEADER_VERIFYAPP = "appverify";
    public static final String CHARSET_UTF8 = "utf-8";

    public static final int WINDOW_TYPE_MAIN = 0;            // WindowInfo 表示主窗口
    public static final int WINDOW_TYPE_POPOVER = 1;        // WindowInfo 表示弹出窗口
    // 打开方式 current 表示当前窗口刷新  new 表示打开新窗口
    public static final int WINDOW_OPEN_NEW = 0;
    public static final int WINDOW_OPEN_RESHOW = 1;
    public static final String NETWORK_UNAVAILABLE = "none";
    /**
     * App-type codes, matching the main and sub app distinction used alongside WINDOW_TYPE values.
     */
    public static final int WGT_TYPE_MAIN = 0;                // 主应用
    public static final int WGT_TYPE_SUB = 1;                // 子应用


    public static final int TIME_OUT = 30000;
    public static final String DEFAULT_HOST = "";

    /**
     * Relative report path; it starts with a slash.
     */
    public static final String URL_ANALYTICS = "/tongplatform/base/user-info/v1/event/";
    /**
     * Event-type flags take the distinct values 0 to 5, one per kind of event; any new kind needs
     * an unused value.
     */
    public static final int appBaseMsgFlag = 4;
    public static final int errorReportFlag = 5;
    public static final int eventClickFlag = 2;
    public static final int eventDurationFlag = 3;
    public static final int viewDurationFlag = 1;
    public static final int viewTransformFlag = 0;

    /**
     * The same certificate in the asset folder, given once as a relative asset path and once as a
     * file URL under android_asset.
     */
    public static final String PATH_DEFAULT_UPDATEWIDGET_CERTIFICATE = "widget/wgtRes/clientCertificate.p12";
    public static final String PATH_DEFAULT_CERTIFICATE = "file:///android_asset/widget/wgtRes/clientCertificate.p12";
}
