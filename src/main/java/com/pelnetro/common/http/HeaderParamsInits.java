package com.pelnetro.common.http;

import android.content.Context;

import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

import java.util.HashMap;
import java.util.Map;

/** The headers every platform request carries: app, area, device and, when logged in, the session token. */
public class HeaderParamsInits {

    private final Context context;

    private HeaderParamsInits(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HeaderParamsInits getInstance(Context context) {
        return new HeaderParamsInits(context);
    }

    public HashMap<String, String> getHeaderMap() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("appId", BaseParamsInits.getAppId());
        headers.put("areaCode", BaseParamsInits.getSiteAreaCode());
        // the device the request comes from, as the upload form names it (the platform's new-device check)
        String deviceId = com.pelnetro.common.utils.SystemUtils.getImei(context);
        if (deviceId != null) {
            headers.put("deviceId", deviceId);
        }
        LoginResultDTO login = AppSessionUtils.getInstance().getLoginInfo(context);
        if (login != null && login.getToken() != null) {
            headers.put("token", login.getToken());
        }
        return headers;
    }
}
