/*
 * Runs MZT initialisation from the app config. It reads the thirdConfig array from
 * StaticApplication.appConfig and sets up MZTManager from the first entry whose type is "mztAuth".
 * If the config is not loaded or thirdConfig cannot be read, it retries once after two seconds.
 * After that retry it stops.
 */
package com.pelnetro.bigapp.component.accomponentitemauthmzt;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.pelnetro.bigapp.component.accomponentitemauthmzt.api.MZTManager;
import com.pelnetro.common.StaticApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MZTApplication {
    /**
     * Set by onCreate before init runs; the delayed retry reads it again.
     */
    Application application = null;
    /**
     * One-shot retry flag.
     */
    boolean isCanAgainInit = true;

    public void onCreate(Application application) {
        this.application = application;
        init();

    }

    /**
     * 初始化时异常处理，可以延迟重试一次初始化
     */
    private void init() {
        if (StaticApplication.appConfig != null) {

            Log.e("aaaadsasdasdasdaew", "StaticApplication.appConfig!=null");
            try {
                // getJSONArray throws when thirdConfig is absent or not an array, which sends
                // control to the retry path.
                JSONArray jsonArray = StaticApplication.appConfig.getJSONArray("thirdConfig");
                initThirdConfig(application, jsonArray);

            } catch (JSONException e) {
                e.printStackTrace();
                detailInit();
            }
        } else {

            Log.e("aaaadsasdasdasdaew", "StaticApplication.appConfig=null");

            detailInit();
        }
    }

    /**
     * 每次初始化时，做的判断和处理，重复判断后，彻底初次失败，在应用启动时候不在初始化
     */
    private void detailInit() {

        if (isCanAgainInit) {
            // The first failure clears the flag and schedules a retry, and a second failure
            // returns here, so there are at most two attempts. Example: config still null at start
            // but loaded within two seconds means the retry succeeds; still null at two seconds
            // means no further attempts.
            isCanAgainInit = false;
        } else {
            return;
        }

        // The Handler binds to the calling thread's Looper. Initializer calls onCreate from
        // onActivityCreated, so the retry runs on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }, 2 * 1000);
    }

    /**
     * 加载第三方配置信息
     */
    private void initThirdConfig(Application application, JSONArray thirdConfigJsonArray) {
        if (thirdConfigJsonArray == null) {
            return;
        }
        int len = thirdConfigJsonArray.length();
        for (int i = 0; i < len; i++) {
            try {

                // Stops at the first entry that reports completion; an entry that fails to parse
                // is printed and skipped.
                boolean isInitEnd = initThirdConfig(application, thirdConfigJsonArray.getJSONObject(i));
                if (isInitEnd) {
                    break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 遍历第三方配置信息
     *
     * @return true。初始化结束。false，初始化未结束
     */
    private boolean initThirdConfig(Application application, JSONObject jsonObject) {

        String temp = "";
        // A missing type falls back to temp, which matches no case, so the entry returns false and
        // the scan goes on.
        String type = StaticApplication.getString(jsonObject, "type", temp);
        switch (type) {
            case "mztAuth":
                //政务网
                initMZT(application, jsonObject);
                return true;
        }
        return false;
    }

    /**
     * 政务网初始化操作
     *
     * @param application
     * @param jsonObject
     */
    private void initMZT(Application application, JSONObject jsonObject) {
        MZTManager.setContext(application);
        // The user-info change receiver is registered before the entry's JSON is applied through
        // initMZT.
        MZTManager.getInstance().registUserInfoChangeBroadcastReceiver().initMZT(jsonObject);


    }

}
