package com.pelnetro.common.http;

import com.google.gson.JsonObject;

/**
 * Answer of a platform request ({status, content, code, message}): content on success; onFail when the server
 * refused (return true to take over the default handling), onSysFail when no answer came.
 */
public class AppHttpResultHandler<T> {

    public void onSuccess(T data, JsonObject response) {
    }

    public boolean onFail(JsonObject response) {
        return false;
    }

    public void onFail(String errorMsg) {
    }

    public boolean onSysFail(JsonObject sysResponse) {
        return false;
    }
}
