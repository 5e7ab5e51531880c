/*
 * Reads auth levels from AuthenCode lists and handles the steps around login state. mztLoginOut
 * exits the MZT SDK and clears the three static auth flags. authSuccess broadcasts an optional
 * action id and then posts the auth-change notice to the server, finishing the given activity
 * whatever the outcome. The level checks back AuthApi's flag refresh.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.api.AuthApi;
import com.pelnetro.common.http.AppHttpResultHandler;

import java.util.List;

import net.quamebex.android.mztapp.activity.MZTAuthorizeSDK;
import net.quamebex.android.mztapp.bean.mine.AuthenCode;

public class AuthUtils {

    /**
     * True when any record has level 3 and status 1, the same as isAuth(list, 3); an empty list
     * gives false and a null list throws.
     */
    public static boolean idCardIsCertified(List<AuthenCode> list) {//身份证是否认证
        for (AuthenCode authenCode : list) {
            if (idCardIsCertified(authenCode)) return true;
        }
        return false;
    }

    private static boolean idCardIsCertified(AuthenCode authenCode) {
        if (authenCode.getAUTHRECORD_LEVEL() == 3) {
            return authenCode.getAUTHRECORD_STATUS() == 1;
        }
        return false;
    }

    /**
     * A match needs both the level and status 1; e.g. records (level 3, status 1) and (level 4,
     * status 0) give true for lavel 3 but false for lavel 4.
     */
    public static boolean isAuth(List<AuthenCode> list, int lavel) { //根据级别判断是否验证了哪个级别
        for (AuthenCode authenCode : list) {
            if (isAuth(authenCode, lavel)) return true;
        }
        return false;
    }

    private static boolean isAuth(AuthenCode authenCode, int lavel) {
        if (authenCode.getAUTHRECORD_LEVEL() == lavel) {
            return authenCode.getAUTHRECORD_STATUS() == 1;
        }
        return false;
    }

    /**
     * The exit result is ignored, and the flags are cleared right away without waiting for it.
     */
    public static void mztLoginOut(Context context) {
        new MZTAuthorizeSDK().exitMZTSdk(context, new MZTAuthorizeSDK.OnExitResultListener() {
            @Override
            public void onExitResult(boolean b) {
            }
        });

        InnochinaServiceConfig.currentIdCardIsAuth = false;
        InnochinaServiceConfig.currentBlakIsAuth = false;
        InnochinaServiceConfig.currentFaceIsAuth = false;

    }

    /**
     * The broadcast goes out before the server call, and the activity is finished only later, in
     * the response callback.
     */
    public static void authSuccess(Context context, String actionID, Activity activity) {
        broadcastNoticeAuthSuccess(context, actionID);
        noticeAuthSuccess(context, activity, "请稍后......");
    }

    /**
     * activity may be null; success, business failure and system failure all finish it, so the
     * screen closes either way.
     */
    private static void noticeAuthSuccess(Context context, final Activity activity, String loadingHint) {
        AuthApi.noticePersonUserInfoChange(context, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object resultData, JsonObject allResult) {
                super.onSuccess(resultData, allResult);
                if (activity != null) {
                    activity.finish();
                }
            }

            @Override
            public boolean onFail(JsonObject allResult) {
                if (activity != null) {
                    activity.finish();
                }
                return super.onFail(allResult);
            }

            @Override
            public boolean onSysFail(JsonObject allResult) {
                if (activity != null) {
                    activity.finish();
                }
                return super.onSysFail(allResult);
            }
        }, loadingHint);
    }

    /**
     * Sends only for a non-empty actionID, and AuthApi passes null, so it sends nothing there;
     * receivers read the id from the "id" extra.
     */
    private static void broadcastNoticeAuthSuccess(Context context, String actionID) {
        if (TextUtils.isEmpty(actionID))
            return;
        Intent intent = new Intent("com.pelnetro.bigapp.AUTH_ACTION");
        intent.putExtra("id", actionID);
        context.sendBroadcast(intent);
    }

}
