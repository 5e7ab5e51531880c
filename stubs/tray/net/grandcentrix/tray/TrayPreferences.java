// Stand-in for Tray (net.grandcentrix.tray:tray, not served by Maven Central): one module's key-value store, kept here
// in the module's SharedPreferences file (the library keeps it in a ContentProvider shared across processes).
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class TrayPreferences {
    private final SharedPreferences store;

    public TrayPreferences(Context context, String module, int version) {
        store = context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
        store.edit().putInt("__version", version).apply();
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public boolean put(String key, String value) {
        return store.edit().putString(key, value).commit();
    }
}
