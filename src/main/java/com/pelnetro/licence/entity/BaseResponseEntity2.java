/*
 * Holds a response header plus an untyped result, and turns that result into a typed value on
 * demand. Each getter writes result back to JSON and parses it again, so callers choose the target
 * type after decoding. A failure is logged and yields null or an empty string.
 */
package com.pelnetro.licence.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.ui.NetworkModule;
import com.pelnetro.licence.util.LogUtils2;

/**
 * 标准实体类
 */

public class BaseResponseEntity2 extends SerialiBaseEntity {

    @Expose
    @SerializedName("head")
    public HeadEntity head;

    /**
     * Gson leaves it as maps, lists, strings, booleans or doubles, so a JSON 3 is held as 3.0.
     */
    @Expose
    @SerializedName("result")
    public Object result;


    /**
     * 解析对象
     */
    public <T> T getData(Class<T> tClass) {
        try {
            // Round trip: result becomes JSON text, then that text is parsed into tClass; a null
            // result becomes "null" and parses back to null.
            return NetworkModule.createGson().fromJson(NetworkModule.createGson().toJson(result), tClass);
        } catch (Exception e) {
            LogUtils2.logError("BaseResponseEntity2=====> 解析异常 obj" + e.getMessage());
            // Any exception, including JSON that does not fit tClass, ends here, so callers must
            // null-check the return.
            return null;
        }
    }

    /**
     * 解析列表
     */
    public <T> T getData(TypeToken<T> typeToken) {
        try {
            return NetworkModule.createGson().fromJson(NetworkModule.createGson().toJson(result), typeToken.getType());
        } catch (Exception e) {
            LogUtils2.logError("BaseResponseEntity2=====> 解析异常 list" + e.getMessage());
            return null;
        }
    }


    public String getDataJson(){
        try {
            // The second toJson quotes and escapes the first one's output, and replace then strips
            // every backslash, so a map {a=x} gives {"a":"x"} with an extra quote at each end.
            return NetworkModule.createGson().toJson(NetworkModule.createGson().toJson(result)).replace("\\", "");
        } catch (Exception e) {
            LogUtils2.logError("BaseResponseEntity2=====> 解析异常 obj" + e.getMessage());
            return "";
        }
    }
}
