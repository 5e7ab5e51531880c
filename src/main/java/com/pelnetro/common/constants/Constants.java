package com.pelnetro.common.constants;

import android.util.Log;

/**
 * 常量及配置类
 */
public class Constants {
    /**
     * 网络通知
     */
    public static final String NET_CHANGE = "com.pelnetro.bigapp.net.change";

    /**
     * 网络重连
     */
    public static final String NET_RECONNECT = "com.pelnetro.bigapp.net.reconnect";

    /**
     * 清理cookie
     */
    public static final String CLEAR_COOKIE = "com.pelnetro.bigapp.webview.clearCookie";

    /**
     * 本地HTML文件路径
     */
    public static final String ANDROID_ASSET_URL = "file:///android_asset/";

    /**
     * 图片最大体积
     */
    public static final long MAX_PHOTO_SIZE = 1024 * 1024 * 10; //10MB

    /**
     * 应用对应的app type
     */
    public static final String APP_TYPE = "citizencloud";

    /**
     * 日志级别
     */
    public static int LOG_LEVEL = "release".equals("debug") ? Log.VERBOSE : Log.ASSERT;

    /**
     * HTTP连接超时时间
     */
    public static final int HTTP_OVER_TIME_MS = 10000;

    /**
     * 文件默认编码
     */
    public static String DEFAULT_CHARSET = "UTF-8";
}
