/*
 * Bootstraps the analytics component inside the router framework. onCreate registers a service
 * stub, then registers an application-init listener that builds the agent from DefaultConfig, and
 * finally subscribes to statistics messages. If no agent was requested before, the appId used in
 * onBaseInit becomes AnalyticsAgent.sMainAppId. Every later call here and in ImplementMethod looks
 * the agent up by that id. Startup events are sent only from the main process. Each statistics
 * message is turned into a custom event.
 */
package com.gartalix.component.accomponentanalytics;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.ServiceStub;
import com.melverio.router.SubjectTable;
import com.google.gson.JsonObject;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.bean.StatiscsDataBean;
import com.pelnetro.common.utils.GsonUtil;
import com.gartalix.component.accomponentanalytics.config.DefaultConfig;
import com.gartalix.sdk.acanalyticssdk.analytics.AnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 初始化一些SDK
 */
public class Initializer extends ACComponentBase {
    /**
     * Receives statistics messages carrying an event id and a JSON params string, and reports them
     * as custom events. Exceptions are swallowed so a bad message never reaches the router client.
     */
    private RouterCallback serviceAccessCallback = new RouterCallback<StatiscsDataBean>() {
        @Override
        public void callback(Result<StatiscsDataBean> result) {
            try {
                if (result.getData() != null) {
                    String params = result.getData().getParams() ;
                    String eventId = result.getData().getEventId() ;
                    AnalyticsAgent.getInstance(AnalyticsAgent.sMainAppId).setEvent(eventId, getExtraMap(params));
                }
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onCreate(final Application application) {
        ACRouter.getACRouter().regist(new ServiceStub<IntentBridge>() {
            @Override
            public String initModule() {
                // The module id is derived from this class, tying the IntentBridge stub to this
                // component.
                return getId(Initializer.class);
            }
        });

        StaticApplication.addOnApplicationInitListener(new StaticApplication.OnApplicationInitListener() {
            @Override
            public void onBaseInit(JSONObject application1) {
                // getTestConfig runs twice here, making two separate config objects. The first
                // only supplies the appId for the instance lookup; the second is the one stored by
                // init.
                AnalyticsAgent.getInstance(DefaultConfig.getTestConfig(application).m_appId).init(DefaultConfig.getTestConfig(application), application);
                String processName = getCurrentProcessName(application);
                // Only the process named after the package sends startup events; secondary
                // processes initialize the agent and stay silent. A null process name never
                // matches.
                if (TextUtils.equals(processName, application.getPackageName())) {
                    AnalyticsAgent.getInstance(AnalyticsAgent.sMainAppId).widgetStartup();
                }
            }

            @Override
            public void onThirdInit(JSONArray jsonArray) {
            }
        });

        // Messages published on the "homeRefresh" topic of "ACComponentItemStatistics" are
        // delivered to serviceAccessCallback.
        ACRouter.getACRouter().getmClient().subscribe("ACComponentItemStatistics", "homeRefresh", serviceAccessCallback);
        SubjectTable.getInstance().getSubject("ACComponentItemStatistics", "homeRefresh");
    }

    /**
     * 获取当前进程名
     *
     * @param context 上下文
     * @return 进程名
     */
    private String getCurrentProcessName(Context context) {
        // Finds this process by matching its pid among the running app processes, and returns null
        // when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Same conversion as ImplementMethod's helper: top-level values become strings, and any
     * failure yields an empty map.
     */
    private Map<String, String> getExtraMap(String json) {
        try {
            Map<String, String> map = new HashMap<>();
            JsonObject jsonObj = GsonUtil.getJsonObject(json);
            for (String key : GsonUtil.getKeys(jsonObj)) {
                map.put(key, jsonObj.get(key).getAsString());
            }
            return map;
        } catch (Exception e) {
            return new HashMap<>();
        }
    }
}
