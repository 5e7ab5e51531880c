package com.pelnetro.bigapp.component.accomponentstart;

import android.app.Application;

import com.melverio.router.ACComponentBase;
import com.pelnetro.common.StaticApplication;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The start component: the start page waits for initSuccess, set once the application has read its base
 * configuration.
 */
public class Initializer extends ACComponentBase {

    public static boolean initSuccess;

    @Override
    public void onCreate(Application application) {
        StaticApplication.addOnApplicationInitListener(new StaticApplication.OnApplicationInitListener() {
            @Override
            public void onBaseInit(JSONObject configobj) {
                initSuccess = true;
            }

            @Override
            public void onThirdInit(JSONArray thirdConfig) {
            }
        });
    }
}
