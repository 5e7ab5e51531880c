package com.pelnetro.common.http;

/** The configuration's appId and areaCode, put into every request body (BaseParams). */
public class BaseParamsInits {

    private static String appId = "";
    private static String siteAreaCode = "";

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getSiteAreaCode() {
        return siteAreaCode;
    }

    public static void setSiteAreaCode(String code) {
        siteAreaCode = code;
    }
}
