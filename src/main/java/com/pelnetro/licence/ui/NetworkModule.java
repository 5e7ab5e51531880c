/*
 * Builds the HTTP stack behind the API wrapper classes. createApi feeds createOkHttpClient and
 * createGson into createRetrofitBuilder and builds an ApiService. Each provide method wraps a
 * fresh ApiService in one API class, so every call creates a new OkHttpClient, Gson and Retrofit.
 * All clients share the static httpCache, kept in an "Android_hy" directory under the external
 * storage path.
 */
package com.pelnetro.licence.ui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.api.ApiService;
import app.interceptor.HeaderInterceptor;
import app.interceptor.HttpLogInterceptor;
import app.interceptor.TimeoutInterceptor;
import app.json.DoubleTypeAdapter;
import app.json.IntegerTypeAdapter;
import app.json.LongJsonAdapter;
import app.json.SafeStringJsonAdapter;
import app.json.StringJsonAdapter;

import api.AreaRepository;
import api.LicenseApi;
import api.LicenseApi2;
import api.LicenseApi3;
import api.OrderApi;

import com.pelnetro.licence.AppConstants;
import com.pelnetro.licence.http.GsonConverterFactory;
import com.pelnetro.licence.util.StorageUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class NetworkModule {
    /**
     * 15 * 1024 * 1024 = 15,728,640 bytes, the upper size of the response cache.
     */
    public static int CACHE_SIZE = 15 * 1024 * 1024;
    public static File CACHE_DIR = new File(StorageUtils.getExternalStoragePath() + "/Android_hy");
    /**
     * Static fields initialise in textual order, so CACHE_DIR and CACHE_SIZE are already set when
     * this Cache is built.
     */
    public static Cache httpCache = new Cache(CACHE_DIR, CACHE_SIZE);

    public  static HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel( HttpLoggingInterceptor.Level.BODY);
    }

    public  static OkHttpClient createOkHttpClient() {
        // The connect timeout is 100 seconds. OkHttp runs application interceptors in the order
        // they are added: timeout, then log, then header.
        return new OkHttpClient.Builder().connectTimeout(100, TimeUnit.SECONDS).addInterceptor(new TimeoutInterceptor()).addInterceptor(new HttpLogInterceptor()).addInterceptor(new HeaderInterceptor()).cache(httpCache).build();
    }

    public  static  Gson createGson() {
        // The Integer, Double and Long adapters are registered for both the boxed class and the
        // primitive TYPE, so fields of either kind go through them. Only fields marked with
        // @Expose are read or written.
        return new GsonBuilder().registerTypeAdapter(Integer.class, new IntegerTypeAdapter()).registerTypeAdapter(Integer.TYPE, new IntegerTypeAdapter()).registerTypeAdapter(Double.class, new DoubleTypeAdapter()).registerTypeAdapter(Double.TYPE, new DoubleTypeAdapter()).registerTypeAdapter(Long.class, new LongJsonAdapter()).registerTypeAdapter(Long.TYPE, new LongJsonAdapter()).registerTypeAdapter(String.class, new SafeStringJsonAdapter()).registerTypeAdapter(String.class, new StringJsonAdapter()).excludeFieldsWithoutExposeAnnotation().create();
    }

    public static Retrofit.Builder createRetrofitBuilder( OkHttpClient httpClient,  Gson gson) {
        // The base URL is read from AppConstants.getGatewayUrl when the builder is made. The
        // RxJava adapter lets API methods return Observables, and the converter from the http
        // package uses the Gson passed in.
        return new Retrofit.Builder().baseUrl(AppConstants.getGatewayUrl()).client(httpClient).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(gson));
    }

    public static ApiService createApi() {
        return createRetrofitBuilder(createOkHttpClient(), createGson()).build().create(ApiService.class);
    }

    public static LicenseApi3 provideLicenseApi3( ) {
        return new LicenseApi3(createApi());
    }

    public static AreaRepository provideAreaRepository( ) {
        return new AreaRepository(createApi());
    }

    public static OrderApi provideOrderApi( ) {
        return new OrderApi(createApi());
    }

    public static LicenseApi provideLicenseApi( ) {
        return new LicenseApi(createApi());
    }

    public static LicenseApi2 provideLicenseApi2( ) {
        return new LicenseApi2(createApi());
    }
}
