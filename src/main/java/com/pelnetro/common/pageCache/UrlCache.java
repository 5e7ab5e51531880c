package com.pelnetro.common.pageCache;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * The last good answer per request, kept while the process lives and served again for a short while (requests
 * repeated at once get it without going to the server; a later request, e.g. a pull to refresh, asks the server).
 */
public class UrlCache {

    /** How long an answer is served again. */
    private static final long FRESH_MS = 2000;

    private static final UrlCache instance = new UrlCache();
    private final Map<String, String> entries = new HashMap<>();
    private final Map<String, Long> times = new HashMap<>();

    public static UrlCache get(Context context) {
        return instance;
    }

    public synchronized String getString(String key) {
        Long time = times.get(key);
        long age = time == null ? -1 : SystemClock.elapsedRealtime() - time;
        return age >= 0 && age <= FRESH_MS ? entries.get(key) : null;
    }

    public synchronized void saveString(String key, String value) {
        entries.put(key, value);
        times.put(key, SystemClock.elapsedRealtime());
    }

    public synchronized void clear() {
        entries.clear();
    }

    public synchronized void delete(String key) {
        entries.remove(key);
        times.remove(key);
    }
}
