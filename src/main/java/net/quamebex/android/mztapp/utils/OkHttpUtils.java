/*
 * Builds one OkHttpClient and installs it as the shared client of the com.zhy OkHttpUtils library,
 * which its request calls then use. The client keeps cookies on disk, uses an SSL setup built from
 * a certificate bundled in assets, and adds a 50 MB response cache. An interceptor rewrites the
 * User-Agent of every request with device and app details from getUserAgentInfo. initOkHttp must
 * run before requests are made through that library.
 */
package net.quamebex.android.mztapp.utils;

import android.content.Context;
import android.os.Build;

import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import mzt.com.elvishew.xlog.XLog;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp工具类
 */
public class OkHttpUtils {

    /**
     * 初始化okhttp
     */
    public static void initOkHttp(final Context context) {

        // PersistentCookieStore keeps cookies on storage, so sessions survive app restarts.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(context));

        HttpsUtils.SSLParams sslParams1 = null;
        try {
            // The SSL factory and trust manager come from the bundled certificate file; the two
            // null arguments mean no client key store is supplied.
            sslParams1 = HttpsUtils.getSslSocketFactory(new InputStream[]{context.getAssets().open("mztappHttps.cer")}, null, null);
        } catch (IOException e) {
            XLog.e(e.getMessage());
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(45000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .sslSocketFactory(sslParams1.sSLSocketFactory, sslParams1.trustManager)
                .addInterceptor(new Interceptor() {
                    //修改user-agent
                    private static final String USER_AGENT_HEADER_NAME = "User-Agent";

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        final Request originalRequest = chain.request();
                        // Removing before adding leaves exactly one User-Agent header, replacing
                        // any value OkHttp or the caller set.
                        final Request requestWithUserAgent = originalRequest.newBuilder()
                                .removeHeader(USER_AGENT_HEADER_NAME)
                                .addHeader(USER_AGENT_HEADER_NAME, getUserAgentInfo(context))
                                .build();
                        return chain.proceed(requestWithUserAgent);
                    }
                })
                .cache(new Cache(new File(XLogUtils.getExternalStoragePath(context) + "okhttp"),
                        1024 * 1024 * 50)) // 50M的http缓存
                .build();
        // The fully qualified name is needed because this class has the same simple name.
        com.zhy.http.okhttp.OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 根据Context，获取userAgent信息
     */
    private static String getUserAgentInfo(Context context) {

        // Built again for each request. Every field ends in ";", giving
        // "android;MODEL=..;BRAND=..;SDK_VERSION=..;VERSION_NAME=..;VERSION_CODE=..;mzt/..;".
        PackageHelper packageHelper = new PackageHelper(context);
        StringBuilder sb = new StringBuilder();
        sb.append("android;");
        sb.append("MODEL=" + Build.MODEL + ";");
        sb.append("BRAND=" + Build.BRAND + ";");
        sb.append("SDK_VERSION=" + Build.VERSION.SDK_INT + ";");
        sb.append("VERSION_NAME=" + packageHelper.getLocalVersionName() + ";");
        sb.append("VERSION_CODE=" + packageHelper.getLocalVersionCode() + ";");
        sb.append("mzt/" + SystemUtils.getVersionCode() + ";");
        return sb.toString();
    }
}
