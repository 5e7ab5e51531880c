/*
 * Wraps one SharedPreferences file, named after the app's process name, behind a lazily created
 * DataCache singleton. Both the preferences and the cache are static. getInstance must therefore
 * run with a non-null context before any DataCache method, since every one of those methods reads
 * or writes the shared sp.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通用缓存工具
 */

public class CacheUtils {

    private static DataCache dataCache;
    private static SharedPreferences sp;

    public static DataCache getInstance(Context context) {
        // A null context before the first initialization returns null. After initialization, the
        // context argument is ignored.
        if (dataCache == null || sp == null) {
            if (context != null) {
                sp = context.getSharedPreferences(VersionUtils.getAppProcessName(context), Context.MODE_PRIVATE);
                dataCache = new DataCache();
            }
        }
        return dataCache;
    }

    public static class DataCache {

       private Sm4Utils sm4Utils = new Sm4Utils();

        public void putString(String key, String value){
            // commit writes synchronously, so the value is persisted by the time the method
            // returns.
            SharedPreferences.Editor edit = sp.edit();
            edit.putString(key, value);
            edit.commit();
        }

        public String getString(String key){
            // A missing key reads as "" here, and as false, 0 or 0.0 in the other getters. An
            // absent value therefore looks the same as a stored default.
            String value = sp.getString(key, "");
            return value;
        }

        public void putBoolean(String key, boolean value){
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean(key, value);
            edit.commit();
        }

        public boolean getBoolean(String key){
            boolean value = sp.getBoolean(key, false);
            return value;
        }

        public void putInt(String key, int value){
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt(key, value);
            edit.commit();
        }

        public int getInt(String key){
            int value = sp.getInt(key, 0);
            return value;
        }

        public void putFloat(String key, float value){
            SharedPreferences.Editor edit = sp.edit();
            edit.putFloat(key, value);
            edit.commit();
        }

        public float getFloat(String key){
            float value = sp.getFloat(key, 0);
            return value;
        }

        public void putLong(String key, long value){
            SharedPreferences.Editor edit = sp.edit();
            edit.putLong(key, value);
            edit.commit();
        }

        public long getLong(String key){
            long value = sp.getLong(key, 0);
            return value;
        }
    }

}
