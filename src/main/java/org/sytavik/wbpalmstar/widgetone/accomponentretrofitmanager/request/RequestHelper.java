/*
 * Turns request parameters into Retrofit calls and runs file downloads. reqHttpCallUrl only builds
 * a Call, choosing multipart, JSON, form or GET from which inputs are present, and leaves sending
 * it to the caller. downloadFile enqueues its call itself, copies the body to disk in the callback
 * and reports to the listener through MsgMgr. Both use one ApiService owned by the lazily created
 * singleton.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request;

import com.alibaba.fastjson.JSON;

import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.observe.MsgMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit calls of the request manager: GET with query, form or JSON POST, PUT, multipart upload, and
 * file download.
 */
public class RequestHelper {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");
    private static RequestHelper instance;
    private final ApiService api;

    private RequestHelper() {
        // Retrofit.Builder requires a base url ending in '/', but every ApiService method takes an
        // absolute @Url that replaces it.
        api = new Retrofit.Builder().baseUrl("http://localhost/").build().create(ApiService.class);
    }

    public static synchronized RequestHelper getInstance() {
        if (instance == null) {
            instance = new RequestHelper();
        }
        return instance;
    }

    private static <K, V> Map<K, V> orEmpty(Map<K, V> map) {
        return map == null ? new HashMap<K, V>() : map;
    }

    /**
     * Files make a multipart upload; a JSON string, or post parameters with jsonRequest, a JSON body (PUT when
     * putRequest); other post parameters a form; otherwise a GET. isEncrypt only concerns the reply.
     */
    public Call<ResponseBody> reqHttpCallUrl(Map<String, String> headers, String url, Map<String, Object> getParam,
                                             Map<String, Object> postParam, String jsonParam, Map<String, File> fileParam,
                                             boolean isEncrypt, boolean jsonRequest, boolean putRequest) {
        headers = orEmpty(headers);
        // Files take priority: a non-empty file map sends multipart, with any post parameters as
        // text parts beside the files, and getParam, jsonParam and the json and put flags are not
        // used on this path.
        if (fileParam != null && !fileParam.isEmpty()) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (Map.Entry<String, File> e : fileParam.entrySet()) {
                parts.add(MultipartBody.Part.createFormData(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue())));
            }
            for (Map.Entry<String, Object> e : orEmpty(postParam).entrySet()) {
                // Values become text through String.valueOf, so a null value is sent as "null".
                parts.add(MultipartBody.Part.createFormData(e.getKey(), String.valueOf(e.getValue())));
            }
            return api.upload(headers, url, parts);
        }
        // An explicit JSON string wins over post parameters. With jsonParam null, postParam
        // {"a":1} and jsonRequest true, fastjson gives the body {"a":1}. With jsonRequest false,
        // json stays null and the form branch follows.
        String json = jsonParam != null ? jsonParam : (postParam != null && jsonRequest ? JSON.toJSONString(postParam) : null);
        if (json != null) {
            RequestBody body = RequestBody.create(JSON_TYPE, json);
            // PUT drops getParam; only POST sends the query entries with a JSON body.
            return putRequest ? api.putBody(headers, url, body) : api.postBody(headers, url, orEmpty(getParam), body);
        }
        // A null postParam with no JSON falls through to GET, while an empty non-null map still
        // takes the form branch.
        if (postParam != null) {
            return api.postForm(headers, url, orEmpty(getParam), postParam);
        }
        return api.get(headers, url, orEmpty(getParam));
    }

    /**
     * Writes the body to filePath; the listener hears on the main thread.
     */
    public HTCallBack downloadFile(final String url, final String filePath, final DownloadListener listener) {
        Call<ResponseBody> call = api.download(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx status or a missing body becomes an IOException, so it takes the
                    // same delete-and-report path as a write error.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File file = new File(filePath);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = response.body().byteStream();
                    // The nested finally blocks close the output before the input, and each stream
                    // is closed even when the copy throws.
                    try {
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    report(null);
                } catch (IOException e) {
                    // Removes any partly written file before the failure is reported.
                    new File(filePath).delete();
                    report(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Throwables that are not Exceptions are wrapped in an IOException, so the
                // listener always receives an Exception.
                report(t instanceof Exception ? (Exception) t : new IOException(t));
            }

            private void report(final Exception e) {
                // With a null listener the file is still written, but no one is told of the
                // outcome.
                if (listener == null) {
                    return;
                }
                // Success and failure both reach the listener through MsgMgr, so it is called on
                // the main thread.
                MsgMgr.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e == null) {
                            listener.onSuccess(url, filePath);
                        } else {
                            listener.onFail(url, e);
                        }
                    }
                });
            }
        });
        return new HTCallBack(call);
    }
}
