/*
 * Asks the server whether a newer app version exists and shows an update dialog when one is
 * offered. The version sent is either the installed version name (with any "_test" suffix cut off)
 * or the version cached in shared preferences, chosen by ApkUtils.compareVersion. The parsed
 * response is kept on the singleton so that checkVersionUpdateForService can reuse it. It is then
 * routed to handler callbacks by upgrade type, and network failures and parse errors end in
 * onNewest.
 */
package com.pelnetro.common.versionupdater;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnetro.common.exception.BugReporter;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.common.utils.ApkUtils;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.innochina.entity.dto.generalconfig.appversion.AppUpgradeDTO;

public class AppVersionAPI {

    private static final String KEY_CACHE_VERSION="cacheVersion";

    //单例模式
    private static AppVersionAPI instance = new AppVersionAPI();

    // 服务地址
    private static String mServiceUrl;

    private AppVersionAPI() {
    }

    /**
     * 返回实例对象
     */
    public static AppVersionAPI getInstance(String mServiceUrl) {
        // The URL is static and replaced on every call, so the most recent URL passed applies to
        // all later requests, including those made through earlier references.
        AppVersionAPI.mServiceUrl = mServiceUrl;
        return instance;
    }

    /**
     * App版本更新服务路径
     */
    public static final String GET_UPDATE_VERSION = "/tongplatform/common/generalconfig/v1/app-versions/update-version";

    /**
     * Set by each successful response in getAppLastVersion and never cleared, so it holds the last
     * parsed upgrade info.
     */
    private AppUpgradeDTO appUpgradeDTO;
    /**
     * APP启动时版本更新
     */
    public void checkVersionUpdate(Activity context) {
        String currentVersion= ApkUtils.getVerName(context, context.getPackageName());
        // For example "2.3.1_test" becomes "2.3.1", because the cut is at the last underscore.
        if(currentVersion.contains("_test")){
            currentVersion=currentVersion.substring(0,currentVersion.lastIndexOf("_"));
        }
        // With nothing cached, the default is the installed version, so both strings compared
        // below are equal.
        String storeVersion = (String) SharedPreferencesUtil.get(context, KEY_CACHE_VERSION, currentVersion);
        boolean compareVersion = ApkUtils.compareVersion(storeVersion, currentVersion);
        // The cached version is sent only when compareVersion returns true; otherwise the
        // installed version is sent.
        String finalStoreVersion = compareVersion ? storeVersion : currentVersion;
        getAppLastVersion(context, finalStoreVersion, new AppVersionResultHandler<AppUpgradeDTO>() {
            // Nothing is shown when the app is already up to date.
            @Override
            public void onNewest() {

            }

            @Override
            public void onUpdate(AppUpgradeDTO appUpgrade) {
                UpdateVersion updateVersion = new UpdateVersion(context);
                updateVersion.showAutoUpdateDialog(appUpgrade);
            }
        });
    }

    public void checkVersionUpdateForService(Activity context,String s) {
        // If an earlier request already stored a response, the dialog is built from it without
        // contacting the server. Otherwise this runs the same lookup as checkVersionUpdate and
        // passes s through to the dialog.
        if(appUpgradeDTO!=null){
            UpdateVersion updateVersion = new UpdateVersion(context);
            updateVersion.showAutoUpdateDialog(appUpgradeDTO,s);
        }else {
            String currentVersion= ApkUtils.getVerName(context, context.getPackageName());
            if(currentVersion.contains("_test")){
                currentVersion=currentVersion.substring(0,currentVersion.lastIndexOf("_"));
            }
            String storeVersion = (String) SharedPreferencesUtil.get(context, KEY_CACHE_VERSION, currentVersion);
            boolean compareVersion = ApkUtils.compareVersion(storeVersion, currentVersion);
            String finalStoreVersion = compareVersion ? storeVersion : currentVersion;
            getAppLastVersion(context, finalStoreVersion, new AppVersionResultHandler<AppUpgradeDTO>() {
                @Override
                public void onNewest() {
                }

                @Override
                public void onUpdate(AppUpgradeDTO appUpgrade) {
                    UpdateVersion updateVersion = new UpdateVersion(context);
                    updateVersion.showAutoUpdateDialog(appUpgrade,s);
                }
            });
        }
    }

    public static String getVersion(Context context) {
        // Unlike the check methods, which fall back to the installed version, this falls back to
        // "1.0.0" when nothing is cached.
        return (String) SharedPreferencesUtil.get(context, KEY_CACHE_VERSION, "1.0.0");
    }

    /**
     * Overwrites the cached value read by getVersion and by both check methods.
     */
    public static void seVersion(Context context, String s) {
        SharedPreferencesUtil.save(context, KEY_CACHE_VERSION, s);
    }

    /**
     * 获取APP最新版本信息
     *
     * @param context
     * @param appVersion
     * @param <T>
     */
    public <T> void getAppLastVersion(Context context, String appVersion, AppVersionResultHandler<T> appVersionResultHandler, String... params) {
        String async = null;
        // Only the first extra argument is used; it is forwarded to getJson as its final argument,
        // and any further arguments are ignored.
        if (params != null && params.length > 0) {
            async = params[0];
        }
        // appVersion is appended to the query string as is, without encoding.
        String url = mServiceUrl + GET_UPDATE_VERSION + "?appVersion=" + appVersion;
        AppHttpUtils.getJson(context, url, new AppHttpResultHandler<Object>() {


            @Override
            public void onSuccess(Object data, JsonObject response) {
                try {
                    AppUpgradeDTO appUpgrade = GsonUtil.jsonToBean(data.toString(), AppUpgradeDTO.class);
                    appUpgradeDTO=appUpgrade;
                    switch (appUpgrade.getUpgradeType()) {
                        //无需更新
                        case 0:
                            appVersionResultHandler.onNewest();
                            // "No update" calls both onNewest and onNoPrompt, in that order.
                            appVersionResultHandler.onNoPrompt((T) appUpgrade);
                            break;
                        //建议更新
                        case 1:
                            appVersionResultHandler.onUpdate((T) appUpgrade);
                            break;
                        //强制更新
                        case 2:
                            // Forced and suggested updates share onUpdate, so a handler must read
                            // the DTO to tell them apart. Upgrade types other than 0, 1 and 2
                            // trigger no callback.
                            appVersionResultHandler.onUpdate((T) appUpgrade);
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions thrown while parsing or inside onNewest, onNoPrompt or onUpdate
                    // all land here, so a handler that throws is followed by an extra onNewest.
                    BugReporter.getInstance().postException(e);
                    appVersionResultHandler.onNewest();
                }
            }


            @Override
            public void onFail(String message) {
                appVersionResultHandler.onNewest();
            }

            @Override
            public boolean onSysFail(JsonObject json) {
                appVersionResultHandler.onNewest();
                return true;
            }
        }, async);
    }


    public <T> void getAppLastVersion(Context context, AppVersionResultHandler<T> appVertionResultHandler, String... params) {
        // Uses the cached version, which is "1.0.0" when nothing has been saved.
        getAppLastVersion(context, getVersion(context), appVertionResultHandler, params);
    }


}
