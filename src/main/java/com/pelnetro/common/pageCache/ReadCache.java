package com.pelnetro.common.pageCache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Which articles were opened already, so lists can show them as read.
 */
public class ReadCache {
    private static ReadCache instance;
    private final SharedPreferences store;

    private ReadCache(Context context) {
        store = context.getSharedPreferences("read_articles", Context.MODE_PRIVATE);
    }

    public static synchronized ReadCache get(Context context) {
        if (instance == null) {
            instance = new ReadCache(context.getApplicationContext());
        }
        return instance;
    }

    /** Marks the resource of that type as read. */
    public void read(String id, String type) {
        store.edit().putBoolean(type + ":" + id, true).apply();
    }

    public boolean isRead(String id, String type) {
        return id != null && store.getBoolean(type + ":" + id, false);
    }
}
