/*
 * Part of the stand-in for the AMap (Gaode) search SDK, whose places come from AMap's servers: asks the server
 * replacement's place search instead (GET <amap.server>/place/..., the system property amap.server, by default
 * http://map.stub.test:8765, a name the hosts file points at the server replacement) on a background thread and
 * hands its answer, or null when none came, to the main thread.
 */
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class PlaceServer {

    public interface Answer {
        void answer(JsonObject places);
    }

    private PlaceServer() {
    }

    public static void ask(final String path, final Map<String, Object> query, final Answer answer) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject places = null;
                try {
                    StringBuilder url = new StringBuilder(System.getProperty("amap.server", "http://map.stub.test:8765")).append(path);
                    char separator = '?';
                    for (Map.Entry<String, Object> e : query.entrySet()) {
                        if (e.getValue() == null) {
                            continue;
                        }
                        url.append(separator).append(e.getKey()).append('=')
                                .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                        separator = '&';
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        places = new JsonParser().parse(in).getAsJsonObject();
                    }
                } catch (Exception e) {
                    places = null;
                }
                final JsonObject result = places;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.answer(result);
                    }
                });
            }
        }, "amap-search").start();
    }

    /** A field of a place, or null. */
    public static String text(JsonObject place, String name) {
        return place.has(name) && !place.get(name).isJsonNull() ? place.get(name).getAsString() : null;
    }
}
