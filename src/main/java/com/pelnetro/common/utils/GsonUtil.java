package com.pelnetro.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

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
        return new JsonParser().parse(json).getAsJsonObject();
    }

    public static JsonObject objectToJSON(Object object) {
        return gson.toJsonTree(object).getAsJsonObject();
    }
}
