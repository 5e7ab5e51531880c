/*
 * Signs in as soon as the screen is created, using user information passed in by a caller, and
 * reports the outcome through a router callback. startAction registers the caller's callback under
 * this class name. login shows a loading view and calls mztLogin; on failure it shows the error
 * view, from which refresh retries. initData subscribes to router events for login status and
 * login errors, and onDestroy releases them. onDestroy also sends mLoginSuccess to the registered
 * callback, then exits the whole application if login failed and customer mode is off.
 */
package com.pelnetro.bigapp.component.accomponentlogin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.pelnetro.bigapp.component.accomponentlogin.api.AppLoginAPI;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.activity.CommonActivity;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppResultHandler;
import com.pelnetro.common.utils.SharedPreferencesUtil;
import com.pelnetro.common.utils.StatusBarUtil;

/**
 * MZT登录
 */
public class MZTLoginActivity extends CommonActivity {

    private String mUserInfoJson;
    /**
     * Set by a successful mztLogin or by a "true" login-status event. onDestroy reads it both for
     * the callback result and to decide whether to exit.
     */
    private boolean mLoginSuccess = false;
    private final int REQUEST_ACTIVITY_CODDE = 100;

    public static void startAction(String userInfoJson, Context mContext, RouterCallback rc) {
        Intent intent = new Intent(mContext, MZTLoginActivity.class);
        intent.putExtra("KEY_DATA", userInfoJson);

        // The callback is registered before the launch, so onDestroy can find it by class name.
        if (rc != null) {
            addRouterCallback(MZTLoginActivity.class.getName(), rc);
        }
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, 100);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-activity context. Such a caller gets no activity result.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableToolbar(false);
        StatusBarUtil.StatusBarLightMode(this, true);
        // initData must come before login, because login sends the mUserInfoJson read from the
        // Intent.
        initData();
        login();
    }
    @Override
    public void refresh() {
        super.refresh();
        login();
    }

    private void login() {
        showLoadingView();
        AppLoginAPI.getInstance(CommonConfig.getServiceUrl()).mztLogin(
                mCommonContext, mUserInfoJson, "KEY_CLIENT_ID", new AppResultHandler() {
                    @Override
                    public boolean onSuccess(Object result) {
                        mLoginSuccess = true;
                        // mLoginSuccess is set before the result is passed to
                        // LoginActivity.loginSuccess.
                        LoginActivity.loginSuccess(mCommonActivity, result);
                        return super.onSuccess(result);
                    }

                    @Override
                    public boolean onFail() {
                        showErrorView();
                        return super.onFail();
                    }

                    @Override
                    public boolean onFail(Object originalResultJson) {
                        showErrorView();
                        return super.onFail(originalResultJson);
                    }
                });
    }

    private void initData() {
        //获取传递过来的用户信息
        getUserInfo(getIntent());
        //监听登录状态
        ACRouter.getACRouter().getmClient().subscribe("ACComponentLogin", "loginStatusChanged", loginCallback);

        ACRouter.getACRouter().getmClient().subscribe("ACComponentLogin", "loginError", loginErrorCallback);
    }

    @Override
    protected void onDestroy() {
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin", "loginStatusChanged", loginCallback);
        ACRouter.getACRouter().getmClient().unSubscribe("ACComponentLogin", "loginError", loginErrorCallback);
        // The caller's callback gets code 0 with mLoginSuccess as data, and is then removed so a
        // later lookup by the same class name finds nothing.
        RouterCallback runningCallback = getRouterCallback(this.getClass().getName());
        if (runningCallback != null) {
            runningCallback.callback(new RouterCallback.Result<>(0, null, mLoginSuccess));
            removeRouterCallback(this.getClass().getName());
        }
        // Leaving without a successful login ends the app, unless CommonConfig.customerMode is
        // set.
        if (!isCustomMode() && !mLoginSuccess) {
            StaticApplication.exit();
        }
        super.onDestroy();
    }

    private boolean isCustomMode() {
        return CommonConfig.customerMode;
    }

    private RouterCallback loginCallback = new RouterCallback<String>() {
        @Override
        public void callback(RouterCallback.Result<String> result) {
            // Only the message "true" counts as logged in. Finishing here leads to onDestroy,
            // which reports success to the caller.
            if ("true".equals(result.getMsg())) {
                mLoginSuccess = true;
                finish();
            }
        }
    };
    // 登录失败监听
    private RouterCallback loginErrorCallback = new RouterCallback<String>() {
        @Override
        public void callback(RouterCallback.Result<String> result) {
            //登录失败清除用户名
            SharedPreferencesUtil.save(mCommonActivity, "KEY_SP_USER_NAME", "");
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 从Intent中读取用户信息JSON
     */
    private String getUserInfo(Intent intent){
        // The extra was put as a String, which is Serializable, so reading it as Serializable and
        // casting it back returns the same text.
        mUserInfoJson = (String)intent.getSerializableExtra("KEY_DATA");
        return mUserInfoJson;
    }

}
