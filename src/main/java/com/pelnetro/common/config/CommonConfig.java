package com.pelnetro.common.config;

import android.text.TextUtils;

import com.pelnetro.common.StaticApplication;

import org.json.JSONObject;

/**
 * url 配置
 */
public class CommonConfig {

    /**
     * 应用的类型
     */
    public static String appType = "1";

    /**
     * 域名
     */
    private static String SERVICE_URL = "";

    /**
     * H5 域名
     */
    private static String H5_URL = "";

    /**
     * 基础认证域名
     */
    private static String BATH_AUTH_URL = "";

    /**
     * 三方域名
     */
    private static String THIRD_H5_URL = "";

    /**
     * vpnUrl
     **/
    private static String VPN_URL = "";


    /**
     * 防止截屏功能控制
     */
    private static boolean ANTI_INTERCEPT_SCREEN = true;

    /**
     * 是否启用界面水印设置
     */
    public static boolean watermark = true;
    /**
     * 是否保存草稿意见 (默认保存草稿意见(true))
     */
    public static boolean draftOpinionShow = true;

    /**
     * 是否VPN设置
     */
    public static boolean vpnSetting = true;

    /**
     * 密码加密方式(默认md5)
     */
    private static String loginPwdSecretType = "md5";
    /**
     * 是否为定制模式
     */
    public static boolean customerMode = true;

    /**
     * 添加安全键盘的开关  true 为开   默认为true
     */
    public static boolean secureKeyboard = true;
    /**
     * 添加安全协议的开关  true 为开   默认为true
     */
    public static boolean needSecureProtocal = true;
    /**
     * 客户端T参数
     * (默认值为TONGPLATFORM)
     */
    public static String H5_T_CONFIG_VALUE = "TONGPLATFORM";
    /**
     * 拼接后的T参数
     * (默认值为T=TONGPLATFORM)
     */
    public static String H5_T_CONFIG = "T=" + CommonConfig.H5_T_CONFIG_VALUE;

    /**
     * 配置 SERVER URL
     *
     * @param url
     */
    public static void setServiceUrl(String url) {
        SERVICE_URL = url;
    }

    /**
     * 配置 H5 URL
     *
     * @param url
     */
    public static void setH5Url(String url) {
        H5_URL = url;
    }

    /**
     * 配置 BathAuth URL
     *
     * @param url
     */
    public static void setBaseAuthUrl(String url) {
        BATH_AUTH_URL = url;
    }

    /**
     * Stored as given; getVpnUrl returns it without any joining.
     */
    public static void setVpnUrl(String vpnUrl) {
        VPN_URL = vpnUrl;
    }

    /**
     * 获取域名
     *
     * @return
     */
    public static String getServiceUrl() {
        return SERVICE_URL;
    }

    /**
     * 获取完整URL
     *
     * @param url
     * @return
     */
    public static String getUrl(String url) {
        // Joins the path onto SERVICE_URL. The result is "" until setServiceUrl has been given a
        // non-empty value.
        return getUrl(SERVICE_URL, url);
    }

    /**
     * 对外接口
     *
     * @param url
     * @return
     */
    public static String getH5Url(String url) {
        return getUrl(H5_URL, url);
    }

    /**
     * 三方H5 的 url
     *
     * @param url
     * @return
     */
    public static String getThirdH5Url(String url) {
        return getUrl(THIRD_H5_URL, url);
    }

    /**
     * 获取基础认证的 url
     *
     * @param url
     * @return
     */
    public static String getBathAuthUrl(String url) {
        return getUrl(BATH_AUTH_URL, url);
    }

    /**
     * Joins head and url with exactly one slash: "a/" + "/b", "a" + "b" and "a/" + "b" all give
     * "a/b".
     */
    private static String getUrl(String head, String url) {

        // An empty or null part yields "" rather than a partial URL.
        if (TextUtils.isEmpty(head) || TextUtils.isEmpty(url)) {
            return "";
        }

        if (head.endsWith("/") && url.startsWith("/")) {
            // Only the first leading slash is dropped, so "a/" + "//b" still gives "a//b".
            return head + url.replaceFirst("/", "");
        } else if (!head.endsWith("/") && !url.startsWith("/")) {
            return head + "/" + url;
        } else {
            return head + url;
        }

    }

    /**
     * 获取配置的 vpnUrl
     *
     * @return
     */
    public static String getVpnUrl() {
        return VPN_URL;
    }

    /**
     * 三方H5 的 url
     *
     * @return
     */
    public static String getThirdH5Url() {
        return THIRD_H5_URL;
    }

    /**
     * 保存三方H5 的 url
     *
     * @param url
     */
    public static void setThirdH5Url(String url) {
        THIRD_H5_URL = url;
    }


    public static String getAppType() {
        return appType;
    }

    /**
     * appType is also public, so it can be changed without this setter.
     */
    public static void setAppType(String appType) {
        CommonConfig.appType = appType;
    }

    /**
     * 是否保存草稿意见
     *
     * @return
     */
    public static boolean isDraftOpinionShow() {
        return draftOpinionShow;
    }

    /**
     * @param draftOpinionShow //是否保存草稿意见
     */
    public static void setDraftOpinionShow(boolean draftOpinionShow) {
        CommonConfig.draftOpinionShow = draftOpinionShow;
    }

    /**
     * 是否防止截屏
     *
     * @return
     */
    public static boolean isAntiInterceptScreen() {
        // Unless disabled through setIsAntiInterceptScreen, defaults to true when appConfig is null,
        // when "additionalProjectParams" is missing or unreadable, or when the value is empty.
        // Otherwise only the exact lowercase "true" enables it, so "TRUE" or "1" disable it.
        if (!ANTI_INTERCEPT_SCREEN) {
            return false;
        }
        if (StaticApplication.appConfig != null) {
            try {
                JSONObject baseProjectParams = StaticApplication.appConfig.getJSONObject("additionalProjectParams");
                if (TextUtils.isEmpty(StaticApplication.getString(baseProjectParams, "IS_ANTI_INTERCEPT_SCREEN", "true"))) {
                    return true;
                } else {
                    return "true".equals(StaticApplication.getString(baseProjectParams, "IS_ANTI_INTERCEPT_SCREEN", "true"));
                }
            } catch (Exception e) {
                //"IS_ANTI_INTERCEPT_SCREEN" 不存在默认为true
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * @param isAntiInterceptScreen //是否防止截屏
     */
    public static void setIsAntiInterceptScreen(boolean isAntiInterceptScreen) {
        CommonConfig.ANTI_INTERCEPT_SCREEN = isAntiInterceptScreen;
    }

    /**
     * 登录密码加密方式(默认md5)
     */
    public static String getLoginPwdSecretType() {
        return loginPwdSecretType;
    }

    /**
     * 登录密码加密方式(默认md5)
     */
    public static void setLoginPwdSecretType(String loginPwdSecretType) {
        CommonConfig.loginPwdSecretType = loginPwdSecretType;
    }

}
