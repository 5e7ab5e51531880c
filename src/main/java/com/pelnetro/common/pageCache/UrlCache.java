package com.pelnetro.common.pageCache;

import android.content.Context;

import com.pelnetro.common.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The last good answer per request, kept while the process lives and served while the device is offline (online,
 * the request goes to the server, so a change is seen by the next read).
 */
public class UrlCache {

    private static final UrlCache instance = new UrlCache();
    private final Map<String, String> entries = new HashMap<>();
    private Context context;

    public static UrlCache get(Context context) {
        if (context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public synchronized String getString(String key) {
        if (context != null && SystemUtils.isNetConnected(context)) {
            return null;
        }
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
