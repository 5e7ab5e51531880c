package com.pelnetro.common.pageCache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The last good answer per request, kept while the process lives.
 */
public class UrlCache {

    private static final UrlCache instance = new UrlCache();
    private final Map<String, String> entries = new HashMap<>();

    public static UrlCache get(Context context) {
        return instance;
    }

    public synchronized String getString(String key) {
        return entries.get(key);
    }

    public synchronized void saveString(String key, String value) {
        entries.put(key, value);
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized void delete(String key) {
        entries.remove(key);
    }
}
