package com.pelnetro.bigapp.component.accomponentlogin.api;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.AppHttpResultHandler;
import com.pelnetro.common.http.AppHttpUtils;

import java.util.List;

/** The new-device check after a login on an unknown device: its ways, the SMS code, the face comparison. */
public class NewDeviceApi {

    private static final String BASE = "/tongplatform/base/user-sso/v1/user-device/";

    /** Which checks the account allows (DeviceConfigDTO). */
    public static void getVertifyList(Context context, AppHttpResultHandler handler) {
        AppHttpUtils.getJson(context, CommonConfig.getUrl(BASE + "vertify-list"), handler);
    }

    /** Compares the face pictures (base64) with the account's; binds the device when they match. */
    public static void vertifyFace(Context context, List<String> imgs, AppHttpResultHandler handler) {
        JsonObject params = new JsonObject();
        JsonArray array = new JsonArray();
        for (String img : imgs) {
            array.add(img);
        }
        params.add("imgs", array);
        AppHttpUtils.postJson(context, CommonConfig.getUrl(BASE + "vertify-face"), params, handler, "");
    }

    /** Sends an SMS code to the account's mobile. */
    public static void sendVertifyCode(Context context, AppHttpResultHandler handler) {
        AppHttpUtils.postJson(context, CommonConfig.getUrl(BASE + "send-vertify-code"), new JsonObject(), handler, "");
    }

    /** Checks the SMS code; binds the device when it is right. */
    public static void vertifyCode(Context context, String vertifyCode, AppHttpResultHandler handler) {
        JsonObject params = new JsonObject();
        params.addProperty("vertifyCode", vertifyCode);
        AppHttpUtils.postJson(context, CommonConfig.getUrl(BASE + "vertify-code"), params, handler, "");
    }
}
