package com.pelnetro.common.http;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.pelnetro.common.params.UploadFilesParams;
import com.pelnetro.innochina.core.entity.params.base.BaseParams;

import java.util.Map;

/**
 * The static entry to the platform requests: each call goes to the shared AppHttpApi.
 */
public class AppHttpUtils {

    public static <T> void putJson(Context context, String url, BaseParams jsonParams, AppHttpResultHandler<T> resultHandler, String progressDialog) {
        AppHttpApi.getInstance().putJson(context, url, jsonParams, resultHandler, progressDialog, null);
    }

    public static <T> void postJson(Context context, String url, BaseParams jsonObject, AppHttpResultHandler<T> resultHandler) {
        AppHttpApi.getInstance().postJson(context, url, jsonObject, resultHandler);
    }

    public static <T> void updateFiles(Activity context, String url, UploadFilesParams params, AppHttpResultHandler<T> resultHandler, String progressMessage) {
        AppHttpApi.getInstance().updateFiles(context, url, params, resultHandler, progressMessage);
    }

    public static <T> void updateFiles(Context context, String serviceUrl, UploadFilesParams params, AppHttpResultHandler<T> resultHandler, String progressMessage, String tag) {
        AppHttpApi.getInstance().updateFiles(context, serviceUrl, params, resultHandler, progressMessage, tag);
    }

    public static <T> void postJson(Activity context, String url, JsonObject jsonObject, AppHttpResultHandler<T> resultHandler, String progressMessage) {
        AppHttpApi.getInstance().postJson(context, url, jsonObject, resultHandler, progressMessage);
    }

    public static <T> void postJson(Context context, String url, JsonObject jsonObject, AppHttpResultHandler<T> resultHandler) {
        AppHttpApi.getInstance().postJson(context, url, jsonObject, resultHandler);
    }

    public static <T> void postJson(Context context, String url, JsonObject jsonObject, AppHttpResultHandler<T> resultHandler, String progressMessage) {
        AppHttpApi.getInstance().postJson(context, url, jsonObject, resultHandler, progressMessage);
    }

    public static <T> void postJson(Context context, String url, JsonObject jsonObject, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag) {
        AppHttpApi.getInstance().postJson(context, url, jsonObject, resultHandler, progressDialog, tag);
    }

    public static <T> void putJson(Context context, String url, JsonObject jsonObject, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag) {
        AppHttpApi.getInstance().putJson(context, url, jsonObject, resultHandler, progressDialog, tag);
    }

    public static <T> void postJson(Activity activity, String url, BaseParams jsonParams, AppHttpResultHandler<T> resultHandler, String progressMessage) {
        AppHttpApi.getInstance().postJson(activity, url, jsonParams, resultHandler, progressMessage);
    }

    public static <T> void postJson(Context context, String url, BaseParams jsonParams, AppHttpResultHandler<T> resultHandler, String progressMessage) {
        AppHttpApi.getInstance().postJson(context, url, jsonParams, resultHandler, progressMessage);
    }

    public static <T> void postJson(Context context, String url, BaseParams jsonParams, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag) {
        AppHttpApi.getInstance().postJson(context, url, jsonParams, resultHandler, progressDialog, tag);
    }

    public static <T> void putJson(Context context, String url, BaseParams jsonParams, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag) {
        AppHttpApi.getInstance().putJson(context, url, jsonParams, resultHandler, progressDialog, tag);
    }

    public static <T> void getJson(Context context, String url, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag) {
        AppHttpApi.getInstance().getJson(context, url, resultHandler, progressDialog, tag);
    }

    public static <T> void deleteJson(Context context, String url, AppHttpResultHandler<T> resultHandler, String progressDialog) {
        AppHttpApi.getInstance().deleteJson(context, url, resultHandler, progressDialog, null);
    }

    public static <T> void deleteJson(Context context, String url, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag) {
        AppHttpApi.getInstance().deleteJson(context, url, resultHandler, progressDialog, tag);
    }

    public static <T> void postJson(Context context, String url, BaseParams jsonParams, AppHttpResultHandler<T> resultHandler, int progressMessageId) {
        AppHttpApi.getInstance().postJson(context, url, jsonParams, resultHandler, context.getString(progressMessageId), null);
    }

    public static <T> void postJson(Context context, String url, BaseParams jsonParams, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag, int resTime) {
        AppHttpApi.getInstance().postJson(context, url, jsonParams, resultHandler, progressDialog, tag, resTime);
    }

    public static <T> void putJson(Context context, String url, BaseParams jsonParams, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag, int resTime) {
        AppHttpApi.getInstance().putJson(context, url, jsonParams, resultHandler, progressDialog, tag, resTime);
    }

    public static <T> void requestJson(Context context, String url, int method, BaseParams jsonParams, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag, int resTime) {
        AppHttpApi.getInstance().requestJson(context, url, method, jsonParams, resultHandler, progressDialog, tag, resTime);
    }

    public static <T> void getJson(Context context, String url, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag, int resTime) {
        AppHttpApi.getInstance().getJson(context, url, resultHandler, progressDialog, tag, resTime);
    }

    public static <T> void requestJson(Context context, String url, int method, AppHttpResultHandler<T> resultHandler, String progressDialog, String tag, int resTime) {
        AppHttpApi.getInstance().requestJson(context, url, method, resultHandler, progressDialog, tag, resTime);
    }

    public static <T> void postStr(Context context, String serviceUrl, BaseParams jsonObject, AppHttpResultHandler<T> resultHandler, String progressMessage) {
        AppHttpApi.getInstance().postStr(context, serviceUrl, jsonObject, resultHandler, progressMessage);
    }

    public static <T> void postStr(Context context, String serviceUrl, BaseParams jsonObject, Map<String, String> otherParams, AppHttpResultHandler<T> resultHandler, String progressMessage) {
        AppHttpApi.getInstance().postStr(context, serviceUrl, jsonObject, otherParams, resultHandler, progressMessage);
    }

    public static <T> void postStr(Context context, String serviceUrl, BaseParams jsonObject, AppHttpResultHandler<T> resultHandler) {
        AppHttpApi.getInstance().postStr(context, serviceUrl, jsonObject, resultHandler);
    }

    public static <T> void getJson(Context context, String url, AppHttpResultHandler<T> resultHandler) {
        AppHttpApi.getInstance().getJson(context, url, resultHandler, null, null);
    }

    /** async: kept for the callers' form; requests always run on the request queue and answer on the main thread. */
    public static <T> void getJson(Context context, String url, AppHttpResultHandler<T> resultHandler, String async) {
        AppHttpApi.getInstance().getJson(context, url, resultHandler, null, null);
    }

    public static <T> void deleteJson(Context context, String url, AppHttpResultHandler<T> resultHandler) {
        AppHttpApi.getInstance().deleteJson(context, url, resultHandler, null, null);
    }
}
