package com.pelnetro.common.pageCache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Pages' last data, kept on disk so it shows without network; cleared when the main page closes.
 */
public class PageCache {

    private final SharedPreferences store;

    private PageCache(Context context) {
        store = context.getApplicationContext().getSharedPreferences("page_cache", Context.MODE_PRIVATE);
    }

    public static PageCache get(Context context) {
        return new PageCache(context);
    }

    public String getString(String key) {
        return store.getString(key, null);
    }

    public void saveString(String key, String value) {
        store.edit().putString(key, value).apply();
    }

    public boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public void clear() {
        store.edit().clear().apply();
    }
}
