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
}
