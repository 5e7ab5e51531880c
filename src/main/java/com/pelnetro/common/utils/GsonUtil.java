/*
 * Wraps one shared Gson for converting between JSON text or trees and Java objects. The jsonToBean
 * overloads catch any exception and return null; they take text or a parsed element, and a class
 * or a generic Type for lists and maps. The other methods let errors from parsing or from a wrong
 * JSON kind pass through.
 */
package com.pelnetro.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * JSON helpers on one Gson; unreadable input gives null.
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T jsonToBean(JsonElement json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The cast is unchecked: the caller's T must match the Type, or a ClassCastException appears
     * later where the result is used.
     */
    public static <T> T jsonToBean(String json, Type type) {
        try {
            return (T) gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T jsonToBean(JsonElement json, Type type) {
        try {
            return (T) gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getJsonStr(Object object) {
        return gson.toJson(object);
    }

    public static JsonObject getJsonObject(String json) {
        // Not guarded: malformed text throws a JsonSyntaxException, and valid text that is not an
        // object throws an IllegalStateException.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    public static JsonArray getJsonArray(String json) {
        return new JsonParser().parse(json).getAsJsonArray();
    }

    public static JsonObject objectToJSON(Object object) {
        // The object must serialize to a JSON object; a string, a number or null throws at
        // getAsJsonObject.
        return gson.toJsonTree(object).getAsJsonObject();
    }

    /** The member names of a JSON object, in order; none for null. */
    public static Set<String> getKeys(JsonObject json) {
        // LinkedHashSet keeps the order of the JsonObject's entries; a null argument gives an
        // empty set, not null.
        Set<String> keys = new LinkedHashSet<>();
        if (json != null) {
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                keys.add(e.getKey());
            }
        }
        return keys;
    }
}
