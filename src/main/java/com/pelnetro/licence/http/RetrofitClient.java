/*
 * Builds one Retrofit setup reached through getInstance. The constructor makes an OkHttp client
 * with a disk cache and three interceptors, a Gson limited to @Expose fields, and a Retrofit bound
 * to the gateway URL with an RxJava call adapter and this package's converter factory. From that
 * Retrofit it creates a single ApiService and hands it to five wrapper objects, which the getters
 * return, so all wrappers share one client and cache.
 */
package com.pelnetro.licence.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelnetro.licence.AppConstants;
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
import com.pelnetro.licence.util.StorageUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * 网络请求客户端
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    /**
     * The check outside the lock skips locking once the instance exists; the check inside stops
     * two threads that both saw null from each building a client.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so the cache exists when
     * createOkHttpClient uses it; it uses the same Android_hy folder and 15 MiB size as ApiClient.
     */
    public File cacheDir = new File(StorageUtils.getExternalStoragePath() + "/Android_hy");
    public int cacheSize = 15 * 1024 * 1024;
    public Cache cache = new Cache(cacheDir, cacheSize);


    private AreaRepository userService;
    private LicenseApi3 dictService;
    private LicenseApi fileService;
    private OrderApi orderService;
    private LicenseApi2 payService;
    private ApiService apiService;

    private RetrofitClient() {

        // Order matters: the client and Gson feed the Retrofit builder, and the ApiService built
        // from it feeds every wrapper.
        OkHttpClient okHttpClient = createOkHttpClient();
        Gson gson = createGson();
        Retrofit.Builder builder = newRetrofitBuilder(okHttpClient, gson);

        ApiService service = createApiService(builder);
        userService = createUserService(service);
        dictService = createDictService(service);
        fileService = createFileService(service);
        orderService = createOrderService(service);
        payService = createPayService(service);

    }

    private HttpLoggingInterceptor createLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    private OkHttpClient createOkHttpClient() {
        // Connect timeout is 100 seconds; read and write timeouts keep OkHttp's defaults here.
        // Interceptors run in the order added, so TimeoutInterceptor sees the request first and
        // HeaderInterceptor last.
        return new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .addInterceptor(new TimeoutInterceptor())
                .addInterceptor(new HttpLogInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .cache(cache)
                .build();
    }

    private Gson createGson() {
        // Same adapters and @Expose rule as ApiClient's Gson, so both map JSON fields the same
        // way.
        return new GsonBuilder()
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
    }

    private Retrofit.Builder newRetrofitBuilder(OkHttpClient okHttpClient, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(AppConstants.getGatewayUrl())
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    private ApiService createApiService(Retrofit.Builder builder) {
        return builder.build().create(ApiService.class);
    }

    private LicenseApi3 createDictService(ApiService apiService) {
        return new LicenseApi3(apiService);
    }

    private AreaRepository createUserService(ApiService apiService) {
        return new AreaRepository(apiService);
    }

    private OrderApi createOrderService(ApiService apiService) {
        return new OrderApi(apiService);
    }

    private LicenseApi createFileService(ApiService apiService) {
        return new LicenseApi(apiService);
    }

    private LicenseApi2 createPayService(ApiService apiService) {
        return new LicenseApi2(apiService);
    }

    /**
     * Returns the wrapper made in the constructor, which shares the one ApiService with the other
     * four.
     */
    public AreaRepository getUserService() {
        if (userService == null) {
            new RetrofitClient();
        }
        return userService;
    }

    public LicenseApi3 getDictService() {
        if (dictService == null) {
            new RetrofitClient();
        }
        return dictService;
    }

    public LicenseApi getFileService() {
        if (fileService == null) {
            new RetrofitClient();
        }
        return fileService;
    }

    public OrderApi getOrderService() {
        if (orderService == null) {
            new RetrofitClient();
        }
        return orderService;
    }

    public LicenseApi2 getPayService() {
        if (payService == null) {
            new RetrofitClient();
        }
        return payService;
    }
}
