/*
 * Starts the program from the config.json asset when the application is created. onCreate parses
 * the whole asset first, then starts the common library and loads each component listed under
 * components. It applies the base configuration, then stores each module's configuration and sends
 * it to that module through the router. Last, it sets up module aliases. Any failure other than
 * one component's reflection error stops startup with an IllegalStateException.
 */
package com.melverio.nativemain;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.melverio.router.ACComponentBase;
import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.common.StaticApplication;
import com.pelnetro.common.moudlemanage.ModuleAliasManager;
import com.pelnetro.common.moudlemanage.ModuleManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

/**
 * The application: reads the configuration asset and starts the program in the order the code assumes: the common
 * library, the activity callbacks, each configured component's Initializer (the configuration names each
 * component's id and Initializer), the base configuration, each module's configuration, the module aliases.
 */
public class AppContext extends Application {

    public static final String CONFIG_ASSET = "config.json";
    private static final String TAG = "AppContext";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Read and parsed before anything starts, so a missing or malformed asset fails before
            // the common library runs.
            JSONObject config = new JSONObject(readAsset(CONFIG_ASSET));
            StaticApplication.onCreate(this);
            StaticApplication.registerActivityLifecycleCallbacks(this);
            JSONObject components = config.getJSONObject("components");
            for (Iterator<String> it = components.keys(); it.hasNext(); ) {
                String id = it.next();
                try {
                    // A component whose Initializer can't be loaded reflectively is logged and
                    // skipped; the rest still load.
                    ACComponentBase.load(this, id, components.getString(id));
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "component " + id + " not started", e);
                }
            }
            StaticApplication.initBaseConfig(this, config);
            JSONArray modules = config.getJSONArray("modules");
            for (int i = 0; i < modules.length(); i++) {
                JSONObject module = modules.getJSONObject(i);
                String moduleId = module.getString("moduleId");
                // Keyed by moduleId and instanceId joined with nothing between them, e.g. "map"
                // and "1" give "map1".
                ModuleManager.setConfigStr(moduleId + module.getString("instanceId"), module.toString());
                // The module's JSON text becomes the componentConfig value of the router URI; the
                // callback ignores the result.
                ACRouter.getACRouter().getmClient().invoke(this,
                        new ACUri(moduleId + "://method/onReceiveConfigData?componentConfig=" + module), new RouterCallback() {
                            @Override
                            public void callback(Result result) {
                            }
                        });
            }
            ModuleAliasManager.init();
        } catch (Exception e) {
            throw new IllegalStateException("the configuration asset " + CONFIG_ASSET + " can't be read", e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private String readAsset(String name) throws java.io.IOException {
        try (InputStream in = getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop. The bytes are decoded
            // only after all are gathered, so a UTF-8 character split across two reads stays
            // whole.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
