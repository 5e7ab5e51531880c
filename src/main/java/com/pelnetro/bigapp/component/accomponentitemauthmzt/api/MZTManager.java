/*
 * Holds the app Context and drives the MZT SDK. initMZT passes the invokeCallerCode from a config
 * JSON to the SDK. The receiver methods listen for the SDK's user-info broadcast, and each
 * broadcast carrying an MZTUserInfo triggers AuthApi.noticePersonUserInfoChange. setContext must
 * run before initMZT or registration, since both use mContext, and those calls chain because they
 * return this.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.gson.JsonObject;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.http.AppHttpResultHandler;

import net.quamebex.android.mztapp.activity.MZTAuthorizeSDK;
import net.quamebex.android.mztapp.bean.MZTUserInfo;

import org.json.JSONObject;

public class MZTManager {
    private static MZTManager mztManager;
    /**
     * Shared by every method here and null until setContext.
     */
    private static Context mContext;
    public static void setContext(Context context) {
        mContext = context;
    }
    private MZTManager(){

    }

    /**
     * Lazy singleton without synchronization; the first caller creates the instance.
     */
    public static MZTManager getInstance() {
        if (mztManager == null){
            mztManager = new MZTManager();
        }
        return mztManager;
    }

    public MZTManager initMZT(JSONObject jsonObject) {
        String invokeCallerCode = StaticApplication.getString(jsonObject, "invokeCallerCode", "");
        // The SDK's init result is only logged; nothing here waits for or acts on it.
        MZTAuthorizeSDK.initMZTAuthorizeSDK(mContext, invokeCallerCode, new MZTAuthorizeSDK.OnInvokecallerCodeResult() {
            @Override
            public void onResult(boolean b, String s) {
                Log.e("aaaadsasdasdasdaew", "success=" + b + "  msg=" + s);
            }
        });
        return this;
    }

    MZTReceiver mztReceiver;

    /**
     * Each call replaces mztReceiver, so only the latest receiver can be unregistered.
     */
    public MZTManager registUserInfoChangeBroadcastReceiver() {
        mztReceiver = new MZTReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("net.quamebex.android.mztapp.constant.BroadcastReceiver");
        mContext.registerReceiver(mztReceiver, filter);
        return this;
    }

    /**
     * Must follow registUserInfoChangeBroadcastReceiver; Android throws IllegalArgumentException
     * when unregistering a receiver that is not registered.
     */
    public void unRegistUserInfoChangeBroadcastReceiver() {
        mContext.unregisterReceiver(mztReceiver);
    }

    class MZTReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an MZTUserInfo extra are ignored; the notice is sent with no
            // loading text and gets only default handling.
            MZTUserInfo mztUserInfo = (MZTUserInfo) intent.getSerializableExtra("MZTUserInfo");
            if (mztUserInfo != null) {
                AuthApi.noticePersonUserInfoChange(context, new AppHttpResultHandler() {
                    @Override
                    public void onSuccess(Object resultData, JsonObject allResult) {
                        super.onSuccess(resultData, allResult);
                    }
                }, null);
            }
        }
    }
}
