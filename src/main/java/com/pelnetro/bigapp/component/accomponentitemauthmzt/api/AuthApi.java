/*
 * Wraps the auth-related server calls and maps their results onto the caller's handler.
 * verificationToken posts the token check. When tokenIsOut reports an expired session, it logs out
 * and opens the login page, and a successful re-login becomes a success callback. Other failures
 * pass straight through, optionally finishing the calling Activity. getAuthState hands back auth
 * records from APIUtils, and updataAuthInfo compares levels 3, 4 and 5 against the static flags in
 * InnochinaServiceConfig, writing back any change and then calling AuthUtils.authSuccess or
 * finishing the activity.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt.api;

import android.app.Activity;
import android.content.Context;

import com.melverio.router.RouterCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.InnochinaServiceConfig;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.utils.AuthUtils;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.util.List;

import net.quamebex.android.mztapp.bean.mine.AuthenCode;
import net.quamebex.android.mztapp.utils.APIUtils;

public class AuthApi {

    /**
     * Posts an empty BaseParams body to report that the user's auth info changed; loadingContent
     * passes straight to AppHttpUtils, and MZTManager's receiver passes null for it.
     */
    public static void noticePersonUserInfoChange(Context context, AppHttpResultHandler appHttpResultHandler, String loadingContent) {
        AppHttpUtils.postJson(context, CommonConfig.getUrl("/tongplatform/base/user-sso/v1/mzt-user/noitfy-update-user-auth"), new BaseParams(), appHttpResultHandler, loadingContent);
    }

    /**
     * Posts an empty body to the token-check endpoint; verificationToken layers the session-expiry
     * handling on top of this raw call.
     */
    public static void verificationTokenExpired(Context context, AppHttpResultHandler appHttpResultHandler, String loadingContent) {
        AppHttpUtils.postJson(context, CommonConfig.getUrl("/tongplatform/base/user-sso/v1/mzt-user/verify-mzt-user-token"), new BaseParams(), appHttpResultHandler, loadingContent);

    }

    /**
     * Runs the token check and forwards each outcome to appHttpResultHandler; isFinish asks that
     * the context, when it is an Activity, be finished on the failure paths.
     */
    public static void verificationToken(Context context, AppHttpResultHandler appHttpResultHandler, boolean isFinish, String loadingContent) {
        verificationTokenExpired(context, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object resultData, JsonObject allResult) {
                // Default handling runs first, then the caller receives the same data and full
                // result.
                super.onSuccess(resultData, allResult);
                appHttpResultHandler.onSuccess(resultData, allResult);
            }

            @Override
            public boolean onFail(JsonObject allResult) {
                // An expired session clears the stored login and opens the login page; the caller
                // is told later from the router callback, not from this method's return.
                boolean tokenIsOut = tokenIsOut(allResult);
                if (tokenIsOut) {
                    InnochinaServiceConfig.loginOut(context);
                    InnochinaServiceConfig.startLoginPage(context, new RouterCallback<Boolean>() {
                        @Override
                        public void callback(Result<Boolean> result) {
                            // A true result means the login page reported success; the caller then
                            // gets onSuccess with null data and null result, so it has to cope
                            // with both being null.
                            if (result.getData()) {
                                appHttpResultHandler.onSuccess(null, null);
                            } else {
                                // Login declined: finish the Activity if asked, then report the
                                // original failure JSON.
                                if (isFinish && context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                                appHttpResultHandler.onFail(allResult);
                            }
                        }
                    });
                }
                // Any other business failure is forwarded at once, after the optional finish.
                if (!tokenIsOut) {
                    if (isFinish && context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                    appHttpResultHandler.onFail(allResult);
                }
                // super.onFail runs on both branches, even while the login page is still open.
                return super.onFail(allResult);
            }

            @Override
            public boolean onSysFail(JsonObject allResult) {
                // System failures are forwarded before the optional finish, the reverse of
                // onFail's order.
                appHttpResultHandler.onSysFail(allResult);
                if (isFinish && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return super.onSysFail(allResult);
            }
        }, loadingContent);
    }

    /**
     * Returns true only when both fields exist and read as 0 and 410001; e.g.
     * {"status":0,"code":410001} gives true, {"status":1,"code":410001} gives false, and a missing
     * field gives false. allResult itself must not be null.
     */
    public static boolean tokenIsOut(JsonObject allResult) {
        JsonElement s = allResult.get("status");
        if (s != null && s.getAsInt() == 0) {
            JsonElement e = allResult.get("code");
            if (e != null && e.getAsInt() == 410001) {
                return true;
            }
        }
        return false;
    }


    /**
     * Receives the auth record list that getAuthState gets from APIUtils.
     */
    public interface AuthInfoCallBack {
        void seyAuthInfos(List<AuthenCode> authenCodeList);
    }

    /**
     * Registers a listener on a new APIUtils; the list arrives whenever APIUtils calls onUserAuth,
     * its string argument is dropped, and a null callback is tolerated.
     */
    public static void getAuthState(Context context, AuthInfoCallBack authInfoCallBack) {
        APIUtils apiUtils = new APIUtils(context);
        apiUtils.setOnUserAuthentication(new APIUtils.OnUserAuthentication() {
            @Override
            public void onUserAuth(List<AuthenCode> authenCodeList, String s) {
                if (authInfoCallBack != null) {
                    authInfoCallBack.seyAuthInfos(authenCodeList);
                }
            }
        });
    }

    /**
     * A null list skips the comparison and still calls authSuccess; a list that changes no flag
     * only finishes the activity, when one is given.
     */
    public static void updataAuthInfo(final Context context, final Activity activity) {
        getAuthState(context, new AuthInfoCallBack() {
            @Override
            public void seyAuthInfos(List<AuthenCode> authenCodeList) {
                if (authenCodeList != null) {
                    if (updataAuthInfo(authenCodeList)) {
                        AuthUtils.authSuccess(context, null, activity);
                    } else {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                } else {
                    AuthUtils.authSuccess(context, null, activity);
                }
            }
        });
    }

    /**
     * Level 3 feeds currentIdCardIsAuth, 4 currentFaceIsAuth and 5 currentBlakIsAuth; a flag is
     * overwritten only when it differs, and any overwrite makes the result true. E.g. all flags
     * false and a list holding level 4 with status 1 sets just the face flag and returns true.
     */
    private static boolean updataAuthInfo(List<AuthenCode> list) {
        boolean isRefreshMenu = false;
        if (InnochinaServiceConfig.currentIdCardIsAuth != AuthUtils.isAuth(list, 3)) {
            InnochinaServiceConfig.currentIdCardIsAuth = AuthUtils.isAuth(list, 3);
            isRefreshMenu = true;
        }
        if (InnochinaServiceConfig.currentFaceIsAuth != AuthUtils.isAuth(list, 4)) {
            InnochinaServiceConfig.currentFaceIsAuth = AuthUtils.isAuth(list, 4);
            isRefreshMenu = true;
        }
        if (InnochinaServiceConfig.currentBlakIsAuth != AuthUtils.isAuth(list, 5)) {
            InnochinaServiceConfig.currentBlakIsAuth = AuthUtils.isAuth(list, 5);
            isRefreshMenu = true;
        }
        return isRefreshMenu;
    }

}
