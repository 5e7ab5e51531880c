/*
 * Stores and reads single values in private SharedPreferences files, share_data by default. save
 * picks its call from the runtime type of the value, and get picks its call from the type of the
 * default. The default passed to get must therefore have the type the value was saved with.
 */
package com.pelnetro.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed preferences: the value's (or the default's) type picks the store/read call.
 */
public class SharedPreferencesUtil {

    public static final String FILE_NAME = "share_data";

    public static void save(Context context, String key, Object value) {
        save(context, FILE_NAME, key, value);
    }

    public static void save(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type, such as a Double or a String, is stored as its toString text, so a
            // Double 1.5 is read back as the string "1.5".
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background, while the in-memory preferences see the change
        // at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return get(context, FILE_NAME, key, defaultValue);
    }

    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String or null default, and any type not matched above, reads a string. A key stored
        // as another type makes SharedPreferences throw ClassCastException here.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
