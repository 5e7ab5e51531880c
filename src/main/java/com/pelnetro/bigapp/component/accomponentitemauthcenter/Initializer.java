/*
 * Sets up the auth-center component when the application is created. It registers a router stub
 * for IntentBridge whose module id comes from getId(Initializer.class), and adds an
 * application-init listener that hands the base-config JSON, along with the application context,
 * to initAuthCenterConfig.
 */
package com.pelnetro.bigapp.component.accomponentitemauthcenter;

import android.app.Application;
import android.content.Context;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.ServiceStub;
import com.pelnetro.common.StaticApplication;

import org.json.JSONArray;
import org.json.JSONObject;

public class Initializer extends ACComponentBase {
    @Override
    public void onCreate(final Application application) {
        // Registration has to happen at component creation so that router calls on IntentBridge
        // can reach ImplementMethod.
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                return getId(Initializer.class);
            }
        });

        //提前初始化基础配置文件
        StaticApplication.addOnApplicationInitListener(new StaticApplication.OnApplicationInitListener() {
            @Override
            public void onBaseInit(final JSONObject jsonObject) {
                        // Uses the application context, which outlives any single screen.
                        initAuthCenterConfig(application.getApplicationContext(),jsonObject);
            }

            @Override
            public void onThirdInit(JSONArray jsonArray) {

            }
        });
    }

    private void initAuthCenterConfig(final Context context, final JSONObject jsonObject) {
    }

}
