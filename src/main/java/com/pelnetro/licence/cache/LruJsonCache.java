/*
 * Values go through write, which updates the in-memory LRU first and then the file. Reads try
 * memory and fall back to the file, copying a hit back into memory. Objects and lists are turned
 * into JSON with one shared Gson. A single instance is handed out per cache directory, and every
 * method that touches the files or the LRU holds the instance lock.
 */
package com.pelnetro.licence.cache;

import android.content.Context;
import android.util.LruCache;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Key/value store of the module: each value is kept as JSON in a file under the app's cache
 * directory (so it outlives the process) and in a small in-memory LRU in front of it. Objects are
 * written with their class name so getAsObject can rebuild them.
 */
public final class LruJsonCache {
    private static final String DIR = "LruJsonCache";
    private static LruJsonCache instance;

    private final File dir;
    private final Gson gson = new Gson();
    /**
     * This LruCache does not override sizeOf, so the limit of 64 counts entries, not bytes.
     * Entries it evicts can still be read again from their files.
     */
    private final LruCache<String, String> memory = new LruCache<>(64);

    private LruJsonCache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized LruJsonCache get(Context context) {
        File dir = new File(context.getCacheDir(), DIR);
        // The instance is rebuilt whenever the directory differs from the last one, so a Context
        // with another cache dir never reuses stale files.
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new LruJsonCache(dir);
        }
        return instance;
    }

    public void put(String key, String value) {
        write(key, value);
    }

    public void put(String key, Object value) {
        JsonObject entry = new JsonObject();
        // Only the runtime class is recorded, so the type arguments of a generic value are not
        // kept. The value must be non-null because getClass is called on it.
        entry.addProperty("class", value.getClass().getName());
        entry.add("value", gson.toJsonTree(value));
        write(key, entry.toString());
    }

    public String getAsString(String key) {
        return read(key);
    }

    public Object getAsObject(String key) {
        String text = read(key);
        if (text == null) {
            return null;
        }
        try {
            JsonObject entry = new JsonParser().parse(text).getAsJsonObject();
            // Any failure gives null. This covers text that is not a JSON object (for example a
            // value stored with put(key, "abc")), a missing "class" or "value" member, and a class
            // that cannot be loaded.
            return gson.fromJson(entry.get("value"), Class.forName(entry.get("class").getAsString()));
        } catch (Exception e) {
            return null;
        }
    }

    public <T> void putList(String key, List<T> list) {
        write(key, gson.toJson(list));
    }

    public <T> List<T> getList(String key, Class<T> clazz) {
        String text = read(key);
        if (text == null) {
            return null;
        }
        try {
            // The type is built as ArrayList<clazz>, so Gson creates elements of clazz instead of
            // generic maps.
            return gson.fromJson(text, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The stored list, read off the main thread; an absent key gives an empty list.
     */
    public <T> Observable<List<T>> RxGetList(final String key, final Class<T> clazz) {
        // getList runs when subscribed, on the io scheduler, and a null result becomes an empty
        // list, so subscribers never receive null.
        return Observable.fromCallable(() -> {
            List<T> list = getList(key, clazz);
            return list != null ? list : new ArrayList<T>();
        }).subscribeOn(Schedulers.io());
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        // The result of delete is ignored, so a file that cannot be deleted is read back by a
        // later read once memory no longer holds the key.
        file(key).delete();
    }

    public synchronized void clear() {
        memory.evictAll();
        // listFiles returns null when the directory is missing or unreadable, which the check
        // turns into nothing to delete.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private File file(String key) {
        // Characters outside letters, digits and underscore become underscores, so "a.b" and "a_b"
        // share the suffix "a_b". The hashCode prefix keeps their file names apart unless the
        // hashes collide.
        return new File(dir, String.valueOf(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_]", "_"));
    }

    private synchronized void write(String key, String value) {
        // Storing null removes the key. Because write and remove lock the same monitor, calling
        // remove from here re-enters the lock.
        if (value == null) {
            remove(key);
            return;
        }
        // Memory is updated before the file, so if the file write fails the value can still be
        // read while this process keeps it in the LRU.
        memory.put(key, value);
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            // kept in memory only
        }
    }

    private synchronized String read(String key) {
        String value = memory.get(key);
        if (value != null) {
            return value;
        }
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length, and the loop reads until it is full or the
            // stream ends early. Only the n bytes actually read are decoded.
            byte[] data = new byte[(int) f.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            value = new String(data, 0, n, "UTF-8");
            memory.put(key, value);
            return value;
        } catch (IOException e) {
            return null;
        }
    }
}
