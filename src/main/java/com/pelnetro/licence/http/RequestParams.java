/*
 * Gathers request parameters in a map, skipping null values. buildParams then adds the fields
 * every request carries: the cached user's token when present, a function code defaulting to ZJB,
 * an osType of 0 and the app's package name.
 */
package com.pelnetro.licence.http;

import android.text.TextUtils;

import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.entity.User;

import java.util.HashMap;

public class RequestParams {

    HashMap<String, Object> params = new HashMap<>();


    public RequestParams put(String key, Object o) {
        if (o != null) {
            params.put(key, o);
        }
        return this;
    }

    /**
     * These fields are put last, so they replace any caller value under the same keys; the map
     * returned is the live field.
     */
    public HashMap buildParams() {
        User user = DzzzApplication.getComponent().cachConfigDataUtil().getUser();
        if (user != null && !TextUtils.isEmpty(user.token)) {
            params.put("token", user.token);
        }

        String functionCode = DzzzApplication.getComponent().cachConfigDataUtil().getFunctionCode();
        if (!TextUtils.isEmpty(functionCode)) {
            params.put("functionCode", functionCode);
        } else {
            params.put("functionCode", "ZJB");
        }
        params.put("osType", "0");
        params.put("packageName", DzzzApplication.getAppContext().getPackageName());

        return params;

    }

}
