package com.pelnetro.common.pageCache.urlcache;

import android.content.Context;

import com.pelnetro.common.pageCache.UrlCache;

/** The requests' last answers (UrlCache) as a table that can be emptied. */
public class UrlCacheDao {

    private final Context context;

    private UrlCacheDao(Context context) {
        this.context = context;
    }

    public static UrlCacheDao get(Context context) {
        return new UrlCacheDao(context);
    }

    public void deleteAll() {
        UrlCache.get(context).clear();
    }
}
