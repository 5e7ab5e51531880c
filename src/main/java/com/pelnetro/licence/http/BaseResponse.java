/*
 * Turns JSON text into objects with a Gson passed in. The parseJson overloads check the text first
 * and turn any failure into null, while parseData and parseList read the stored data string and
 * let Gson's exceptions reach the caller. A Gson must be supplied before any parse call, since the
 * no-argument constructor leaves it null.
 */
package com.pelnetro.licence.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.BaseEntity;

import java.util.List;

public class BaseResponse extends BaseEntity {

    /**
     * These start as empty strings, not null; Gson reads an empty data string as null.
     */
    String code = "";
    String data = "";
    String message = "";

    public Gson gson;

    public BaseResponse() {
    }

    public BaseResponse(Gson gson) {
        this.gson = gson;
    }

    public void setData(String data) {
        this.data = data;
    }


    /**
     * 把json转成指定实体对象
     */
    public <T> T parseJson(String json, Class<T> cls) {
        try {
            if (isValidJson(json)) {
                return gson.fromJson(json, cls);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 把json转成当前范型对象
     */
    public <T> T parseJson(String json, TypeToken<T> typeToken) {
        try {
            if (isValidJson(json)) {
                return gson.fromJson(json, typeToken.getType());
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public <T> T parseData(Class<T> cls) {
        T t = gson.fromJson(data, cls);
        return t;
    }

    public <T> T parseList() {
        // T is erased at runtime, so Gson is not told the element type and builds each element
        // with its default mapping.
        return gson.fromJson(data, new TypeToken<List<T>>() {
        }.getType());
    }

    public <T> T parseData(TypeToken<T> typeToken) {
        T t = gson.fromJson(data, typeToken.getType());
        return t;
    }


    private JsonParser jsonParser = new JsonParser();

    /**
     * A syntax error is printed to standard output with the text and reported as false, and
     * parseJson then returns null without calling Gson.
     */
    public boolean isValidJson(String json) {
        try {
            jsonParser.parse(json);
            return true;
        } catch (JsonParseException e) {
            System.out.println("bad json: " + json);
            return false;
        }
    }


}
