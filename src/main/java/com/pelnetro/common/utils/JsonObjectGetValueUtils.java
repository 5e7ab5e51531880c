package com.pelnetro.common.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Reads members of a JSON answer without failing on absent or null ones. */
public class JsonObjectGetValueUtils {

    public static JsonObject getJsonObject(JsonObject jsonObject, String key) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return null;
        }
        JsonElement e = jsonObject.get(key);
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The field as text, or the default when it is missing or null. */
    public static String getString(JsonObject jsonObject, String key, String defaultValue) {
        if (jsonObject == null || !jsonObject.has(key) || jsonObject.get(key).isJsonNull()) {
            return defaultValue;
        }
        return jsonObject.get(key).getAsString();
    }

    /** The field as a number, or the default when it is missing, null or not a number. */
    public static int getInteger(JsonObject jsonObject, String key, int defaultValue) {
        try {
            return jsonObject == null || !jsonObject.has(key) || jsonObject.get(key).isJsonNull() ? defaultValue
                    : jsonObject.get(key).getAsInt();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    /** The field as a boolean, or the default when it is missing, null or not a boolean. */
    public static boolean getBoolean(JsonObject jsonObject, String key, boolean defaultValue) {
        try {
            return jsonObject == null || !jsonObject.has(key) || jsonObject.get(key).isJsonNull() ? defaultValue
                    : jsonObject.get(key).getAsBoolean();
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
