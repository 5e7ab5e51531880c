package com.pelnetro.common.pageCache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How far each article (by its address) was scrolled when last left, so reading resumes there.
 */
public class ReadPositionCache {
    private static ReadPositionCache instance;
    private final SharedPreferences store;

    private ReadPositionCache(Context context) {
        store = context.getSharedPreferences("read_position", Context.MODE_PRIVATE);
    }

    public static synchronized ReadPositionCache get(Context context) {
        if (instance == null) {
            instance = new ReadPositionCache(context.getApplicationContext());
        }
        return instance;
    }

    public long get(String key) {
        return store.getLong(key, 0);
    }

    public void save(String key, long position) {
        store.edit().putLong(key, position).apply();
    }
}
