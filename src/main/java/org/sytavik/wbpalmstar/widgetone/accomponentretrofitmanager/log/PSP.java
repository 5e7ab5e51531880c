package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.log;

import android.content.Context;

import com.pelnetro.common.StaticApplication;

/**
 * The request manager's stored values (response cache, download paths), kept in the Tray module "retrofit_manager"
 * of the application's context.
 */
public class PSP {
    private static PSP instance;
    private final PTrayPreferences preferences;

    private PSP(Context context) {
        preferences = new PTrayPreferences(context, "retrofit_manager");
    }

    public static synchronized PSP getInstance() {
        if (instance == null) {
            instance = new PSP(StaticApplication.getContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean put(String key, String value) {
        return preferences.put(key, value);
    }
}
