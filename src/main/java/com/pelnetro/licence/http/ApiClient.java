/*
 * Holds the shared setup for plain OkHttp calls: a static request template with cache policy and
 * fixed headers, a Gson with custom number and string adapters, a disk cache, and a client that
 * runs three interceptors. Instance fields initialize in declaration order, so gson exists before
 * baseResponse takes it and the cache exists before the client is built.
 */
package com.pelnetro.licence.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.interceptor.HeaderInterceptor;
import app.interceptor.HttpLogInterceptor;
import app.interceptor.SignInterceptor;
import app.json.DoubleTypeAdapter;
import app.json.IntegerTypeAdapter;
import app.json.LongJsonAdapter;
import app.json.SafeStringJsonAdapter;
import app.json.StringJsonAdapter;
import com.pelnetro.licence.util.StorageUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiClient {

    /**
     * Static and mutable, so every ApiClient and every caller shares this one builder, and headers
     * added to it later stay on all requests built from it afterward.
     */
    public static Request.Builder defaultRequestBuilder = new Request.Builder();
    /**
     * A response counts as fresh for 30 seconds, and a stale cached copy may still be accepted for
     * up to 5 days past that.
     */
    public static CacheControl cacheControl = new CacheControl.Builder()
            .maxAge(30, TimeUnit.SECONDS)
            .maxStale(5, TimeUnit.DAYS)
            .build();

    static {
        defaultRequestBuilder.cacheControl(cacheControl)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .addHeader("Connection", "keep-alive")
                .addHeader("Accept", "*/*");
    }

    public Gson gson = new GsonBuilder()
            .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
            .registerTypeAdapter(int.class, new IntegerTypeAdapter())
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(Long.class, new LongJsonAdapter())
            .registerTypeAdapter(long.class, new LongJsonAdapter())
            .registerTypeAdapter(String.class, new SafeStringJsonAdapter())
            .registerTypeAdapter(String.class, new StringJsonAdapter())
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    public File cacheDir = new File(StorageUtils.getExternalStoragePath() + "/Android_hy");
    /**
     * 15 × 1024 × 1024 = 15,728,640 bytes, the most the disk cache under the Android_hy folder may
     * hold.
     */
    public int cacheSize = 15 * 1024 * 1024;
    public Cache cache = new Cache(cacheDir, cacheSize);

    public BaseResponse baseResponse = new BaseResponse(gson);

    /**
     * Application interceptors run in the order added, so logging sees the request before signing
     * and header handling act on it.
     */
    public OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
            .addInterceptor(new HttpLogInterceptor())
            .addInterceptor(new SignInterceptor())
            .addInterceptor(new HeaderInterceptor());

    public OkHttpClient client = clientBuilder
            .retryOnConnectionFailure(true)
            .cache(cache)
            .build();


}
