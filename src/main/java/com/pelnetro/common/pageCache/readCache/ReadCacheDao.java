package com.pelnetro.common.pageCache.readCache;

import android.content.Context;
import android.content.SharedPreferences;

/** Which articles the user has read (id -> time), kept in preferences. */
public class ReadCacheDao {

    private final SharedPreferences store;

    private ReadCacheDao(Context context) {
        store = context.getApplicationContext().getSharedPreferences("read_cache", Context.MODE_PRIVATE);
    }

    public static ReadCacheDao get(Context context) {
        return new ReadCacheDao(context);
    }

    public void save(String id) {
        store.edit().putLong(id, System.currentTimeMillis()).apply();
    }

    public boolean isRead(String id) {
        return store.contains(id);
    }

    public void deleteAll() {
        store.edit().clear().apply();
    }
}
