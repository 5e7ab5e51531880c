package com.pelnetro.common.pageCache.pageCache;

import android.content.Context;

import com.pelnetro.common.pageCache.PageCache;

/** The pages' cached data (PageCache) as a table that can be emptied. */
public class CacheDao {

    private final Context context;

    private CacheDao(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CacheDao get(Context context) {
        return new CacheDao(context);
    }

    public void deleteAll() {
        PageCache.get(context).clear();
    }
}
