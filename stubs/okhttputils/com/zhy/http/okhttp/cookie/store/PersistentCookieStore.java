/*
 * Stand-in for com.zhy okhttputils (see OkHttpUtils): cookies by host, kept in SharedPreferences so they outlive the
 * process; expired ones are dropped.
 */
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void add(HttpUrl uri, List<Cookie> cookies) {
        List<Cookie> kept = get(uri);
        for (Cookie c : cookies) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                // A cookie replaces any stored one of the same name, whatever its domain or path;
                // the library's store keys cookies by name and domain.
                if (kept.get(i).name().equals(c.name())) {
                    kept.remove(i);
                }
            }
            kept.add(c);
        }
        StringBuilder sb = new StringBuilder();
        for (Cookie c : kept) {
            sb.append(c.toString()).append('\n');
        }
        prefs.edit().putString(uri.host(), sb.toString()).apply();
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl uri) {
        List<Cookie> out = new ArrayList<>();
        for (String line : prefs.getString(uri.host(), "").split("\n")) {
            Cookie c = line.isEmpty() ? null : Cookie.parse(uri, line);
            if (c != null && c.expiresAt() > System.currentTimeMillis()) {
                out.add(c);
            }
        }
        return out;
    }
}
