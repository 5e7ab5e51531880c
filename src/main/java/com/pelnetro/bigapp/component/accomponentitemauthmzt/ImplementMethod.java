/*
 * Router-side implementation of the IntentBridge methods for the MZT auth component; each method
 * receives the context and callback supplied by the router. Logging off, changing the password and
 * editing personal data first verify the session token through AuthApi, showing the loading text.
 * Each opens its screen only in onSuccess. Auth requests all lead to MZTCallbackAuthActivity, and
 * login to MZTCallbackLoginActivity.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.melverio.router.RouterCallback;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.activity.MZTCallbackAuthActivity;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.activity.MZTCallbackLoginActivity;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.activity.MZTLoggingOffActivity;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.api.AuthApi;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.api.MZTJavaScriptinterface;
import com.pelnetro.bigapp.component.accomponentitemauthmzt.utils.AuthUtils;
import com.pelnetro.common.data.ComponentConfigLoader;
import com.pelnetro.common.http.AppHttpResultHandler;

import net.quamebex.android.mztapp.activity.MZTPersonCenterActivity;
import net.quamebex.android.mztapp.activity.MZTVerifyMobileActivity;
import net.quamebex.android.mztapp.utils.StartMZTActivity;

public class ImplementMethod {
    public void onReceiveConfigData(RouterCallback callback, String componentConfig) {

        Log.d("ACComponentIndexTab", "onReceiveConfigData componentConfig: " + componentConfig);
        // The raw config string goes straight to the shared config loader.
        ComponentConfigLoader.handleAppConfig(componentConfig);
    }

    public void getView(Context context, RouterCallback<Fragment> callback, String id) {
    }

    public void loginOut(Context context, RouterCallback<Boolean> callback) {


        AuthUtils.mztLoginOut(context);


    }

    public void loggingOff(final Context context, final RouterCallback<Boolean> callback) {
        AuthApi.verificationToken(context, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                super.onSuccess(o, jsonObject);

                // The callback is passed on to the logging-off activity, which then holds the job
                // of answering it.
                MZTLoggingOffActivity.startAction(context,callback);
            }
        }, false, context.getString(R.string.loading));
    }

    public void startAuth(Context context, RouterCallback<Boolean> callback, int authStatus, int requestCode) {
        // authStatus and requestCode are accepted for the bridge signature but play no part; this
        // behaves exactly like startAuthList.
        startAuthList(context, callback);
    }

    public void startAuthList(Context context, RouterCallback<Boolean> callback) {
        MZTCallbackAuthActivity.startAction(context);
    }

    public void startAction(RouterCallback callback, Context context, int checkLoginType) {
        // context is cast to Activity, so callers must pass an Activity; 100 is the request code
        // passed on.
        MZTCallbackLoginActivity.startAction((Activity) context, 100, callback, checkLoginType);
    }

    public void getJavascriptInterface(Context context, RouterCallback<Object> callback) {
        MZTJavaScriptinterface mztJavaScriptinterface = new MZTJavaScriptinterface(context);
        // Answers synchronously with code 0, a null message and a fresh interface object bound to
        // the given context.
        callback.callback(new RouterCallback.Result<>(0, null, mztJavaScriptinterface));
    }

    public void startModifyPasswordAction(final Context context, RouterCallback<Boolean> callback) {
        AuthApi.verificationToken(context, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                super.onSuccess(o, jsonObject);
                Intent intent1 = new Intent(context, MZTVerifyMobileActivity.class);
                StartMZTActivity.start(context, intent1, -1);

            }
        }, false, context.getString(R.string.loading));
    }

    public void startPersonalEditAction(final Context context, RouterCallback<Boolean> callback) {
        AuthApi.verificationToken(context, new AppHttpResultHandler() {
            @Override
            public void onSuccess(Object o, JsonObject jsonObject) {
                super.onSuccess(o, jsonObject);

                Intent intent1 = new Intent(context, MZTPersonCenterActivity.class);
                // The person centre's own request code is passed, so a result can be matched to
                // this launch.
                StartMZTActivity.start(context, intent1, MZTPersonCenterActivity.PERSON_CENTER_REQUEST_CODE);
            }
        }, false, context.getString(R.string.loading));
    }

    /** The bridge's other name for the person centre (startPersonalEditAction). */
    public void startPersonCenterActivity(RouterCallback callback, Context context) {
        // The bridge passes callback first and context second; this reorders them for
        // startPersonalEditAction.
        startPersonalEditAction(context, callback);
    }
}
