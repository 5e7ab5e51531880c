/*
 * Uploads files as a multipart POST through OkHttp and reports the parsed JSON reply to an
 * UploadResultHandler. The uploadWithCompress overloads first pass the files through Luban and
 * call the matching upload overload once for each compressed file it returns, and the shorter
 * overloads supply an empty params map. Each upload checks connectivity, builds one "files" part
 * per file plus the params as text fields, adds the shared headers from HeaderParamsInits, and
 * enqueues the call on a new client from generateIgnoreSSLOKHttpClient. The reply's integer
 * "status" decides the callback: 1 goes to onSuccess, 0 or 2 goes to onFail with a Toast fallback.
 */
package com.pelnetro.common.http.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.common.R;
import com.pelnetro.common.http.HeaderParamsInits;
import com.pelnetro.common.http.upload.FileResultDTO;
import com.pelnetro.common.http.upload.IFileUpload;
import com.pelnetro.common.http.upload.ProgressHelper;
import com.pelnetro.common.http.upload.UIProgressRequestListener;
import com.pelnetro.common.http.upload.UploadResultHandler;
import com.pelnetro.common.utils.FileUtil;
import com.pelnetro.common.utils.GsonUtil;
import com.pelnetro.common.utils.MD5;
import com.pelnetro.common.utils.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 网络使用到OKHTTP言，在这个工具类中，请求文件解析返回结果等都是一样的，主要请求参数不一致，部分为业务定制该工具类只做详细实现
 * 特殊业务如有需要请继承该类重写此工具类
 */
public class OkHttpUtils implements IFileUpload {
    public static final String TAG = "OkHttpUtils";


    @Override
    public void init(Context context) {

    }

    @Override
    public void uploadWithCompress(final String url, final Context context,
                                   List<File> files,
                                   final UploadResultHandler<Object> uploadResultHandler) {
        // A new mutable HashMap is passed because upload may remove the "img" key from the map it
        // receives.
        Map<String, Object> params = new HashMap<>();
        uploadWithCompress(url, context, files, params, uploadResultHandler);
    }

    @Override
    public void uploadWithCompress(final String url, final Context context,
                                   List<File> files,
                                   final Map<String, Object> params,
                                   final UploadResultHandler<Object> uploadResultHandler) {
        // A null or empty list returns at once, and the handler is never called, so the caller
        // gets no result callback at all.
        if (files == null || files.size() == 0) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        // Luban is given absolute path strings built from the files rather than the File objects
        // themselves.
        Luban.with(context)
                .load(paths)                     // 传人要压缩的图片列表
                .ignoreBy(100)                  // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // onSuccess runs once per compressed file, and each run starts its own
                        // single-file upload, so three input images lead to three separate POSTs
                        // that all share the same params map.
                        long b = file.length();
                        FileUtil.getFileSize(file.getPath());
                        // The size is divided by 1000 in integer arithmetic, so a 153600-byte file
                        // logs as "153K".
                        Log.e("test", "压缩后图片:" + b / 1000 + "K");
                        List<File> f = new ArrayList<>();
                        f.add(file);
                        // Because params is shared across these calls, an "img" flag removed by
                        // the first upload is gone for the ones after it.
                        upload(url, context, f, params, uploadResultHandler);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    // 启动压缩
    }

    /**
     * 带压缩，带进度条上传
     */
    @Override
    public void uploadWithCompress(final String url, final Context context,
                                   List<File> files,
                                   final Map<String, Object> params,
                                   final UploadResultHandler<Object> uploadResultHandler,
                                   final UIProgressRequestListener requestListener) {
        // As in the overload above, a null or empty list produces no callback of any kind.
        if (files == null || files.size() == 0) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        Luban.with(context)
                .load(paths)                     // 传人要压缩的图片列表
                .ignoreBy(100)                  // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        long b = file.length();
                        FileUtil.getFileSize(file.getPath());
                        Log.e("test", "压缩后图片:" + b / 1000 + "K");
                        List<File> f = new ArrayList<>();
                        f.add(file);
                        // The same requestListener is handed to every per-file upload, so it
                        // receives progress from several separate requests.
                        upload(url, context, f, params, uploadResultHandler, requestListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    // 启动压缩
    }

    @Override
    public void upload(final String url, final Context context, List<File> files,
                       final UploadResultHandler<Object> uploadResultHandler) {
        final Map<String, Object> params = new HashMap<>();
        upload(url, context, files, params, uploadResultHandler);
    }

    @Override
    public void upload(final String url, final Context context,
                       List<File> files,
                       final Map<String, Object> params,
                       final UploadResultHandler<Object> uploadResultHandler) {
        // Nothing is sent and no callback fires when the list is null or empty.
        if (files == null || files.size() == 0) {
            return;
        }
        //网络不可用
        if (!SystemUtils.isNetConnected(context)) {
            // onSysFail gets an empty JsonObject and an empty code. A false return means the
            // handler did not show anything itself, and the default network_error Toast is then
            // shown on the calling thread.
            if (uploadResultHandler != null) {
                boolean isDefaultMethod = uploadResultHandler.onSysFail(new JsonObject(), "", "网络不太给力，请重试");
                if (!isDefaultMethod) {//请求不成功的默认提示
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        // A new client is built for every upload, so no connection pool is shared between calls.
        final OkHttpClient client = generateIgnoreSSLOKHttpClient();
        //表单类型
        final MultipartBody.Builder uploadBuild = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // Each file defaults to image/png unless the "img" param says otherwise.
            MediaType mediaType = MediaType.parse("image/png");
            if (params != null && params.get("img") != null) {
                // The flag is read through toString and Boolean.valueOf, so only a
                // case-insensitive "true" keeps image/png. Values such as "false", "0" or "yes"
                // switch the file to application/octet-stream.
                Boolean isImg = Boolean.valueOf(params.get("img").toString());
                if (!isImg) {
                    mediaType = MediaType.parse("application/octet-stream");
                }
                // Removing the key keeps it out of the text fields and alters the caller's map. It
                // also means only the first file in the list sees the flag, and later files fall
                // back to image/png.
                params.remove("img");
            }
            RequestBody fileRequestBody = RequestBody.create(mediaType, file);
            // The part's filename is MD5.getMD5Code of the original name plus its last extension.
            // "photo.v2.jpg" gives ".jpg", "README" gives no suffix, and "a." gives none either,
            // because split drops trailing empty strings.
            String[] splitArray = file.getName().split("\\.");
            String s = "";
            if (splitArray != null && splitArray.length > 1) {
                s = "." + splitArray[splitArray.length - 1];
            }
            uploadBuild.addFormDataPart("files", MD5.getMD5Code(file.getName()) + s, fileRequestBody);
            // The params are added inside the file loop, so with two files each text field is sent
            // twice. Any null value throws at toString.
            if (params != null) {
                for (String key : params.keySet()) {
                    uploadBuild.addFormDataPart(key, params.get(key).toString());
                }
            }
        }
        //添加请求体
        Request.Builder requestBuild = new Request.Builder().url(url).post(uploadBuild.build());
        //添加请求头，如有些共用的东西如token等
        Map<?, ?> headerMap = HeaderParamsInits.getInstance(context).getHeaderMap();
        // Header keys and values are cast to String, so any non-String entry throws
        // ClassCastException before the request is sent.
        if (headerMap != null && headerMap.size() > 0) {
            for (Map.Entry<?, ?> entry : headerMap.entrySet()) {
                requestBuild.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // The call is asynchronous. Both callbacks run on an OkHttp worker thread, not the thread
        // that called upload.
        client.newCall(requestBuild.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                // For transport failures the IOException itself goes to onFail as the first
                // argument, with a null code.
                if (uploadResultHandler != null && e != null) {
                    uploadResultHandler.onFail(e, null, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // 解析返回的JSON
                    JsonObject jsonObject = GsonUtil.getJsonObject(response.body().string());
                    // A reply that is not JSON or has no "status" field throws here and lands in
                    // the catch block below.
                    int status = jsonObject.get("status").getAsInt();
                    // Status values other than 0, 1 and 2 match no case, so no handler method is
                    // called.
                    switch (status) {
                        case 0:
                        case 2:
                            if (uploadResultHandler != null) {
                                // "code" and "message" are read before onFail runs. If either is
                                // missing, the exception goes to the catch block instead.
                                boolean isDefaultMethod = uploadResultHandler.onFail(jsonObject, jsonObject.get("code").getAsString(), jsonObject.get("message").getAsString());
                                if (!isDefaultMethod) {//请求不成功的默认提示
                                    // Toast needs the main looper, and this callback is normally
                                    // on a worker thread, so the message is posted through a
                                    // main-looper Handler unless it is already on the main thread.
                                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                                        Toast.makeText(context, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                        case 1:
                            // "content" is deserialized as a list of FileResultDTO, one per
                            // uploaded part as the server returns them.
                            List<FileResultDTO> content = (List<FileResultDTO>) GsonUtil.jsonToBean(jsonObject.get("content"), new TypeToken<List<FileResultDTO>>() {
                            }.getType());
                            if (uploadResultHandler != null) {
                                uploadResultHandler.onSuccess(jsonObject, content);
                            }
                            break;
                    }
                } catch (Exception e) {
                    // The catch block covers parse errors and also exceptions thrown by the
                    // handler's own callbacks. In both cases onFail receives the raw Response,
                    // with null code and message.
                    if (uploadResultHandler != null) {
                        uploadResultHandler.onFail(response, null, null);
                    }
                    Log.e(TAG, String.valueOf(e.getMessage()));
                }
            }
        });

    }

    @Override
    public void upload(final String url, final Context context,
                       List<File> files,
                       final Map<String, Object> params,
                       final UploadResultHandler<Object> uploadResultHandler,
                       final UIProgressRequestListener requestListener) {
        // The same rules as the overload without progress apply: an empty list gives no callback,
        // and the network check and Toast fallback run on the calling thread.
        if (files == null || files.size() == 0) {
            return;
        }
        //网络不可用
        if (!SystemUtils.isNetConnected(context)) {
            if (uploadResultHandler != null) {
                boolean isDefaultMethod = uploadResultHandler.onSysFail(new JsonObject(), "", "网络不太给力，请重试");
                if (!isDefaultMethod) {//请求不成功的默认提示
                    Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        // Form building below matches the other upload, including the "img" flag being consumed on
        // the first file and the params repeating once per file.
        final OkHttpClient client = generateIgnoreSSLOKHttpClient();
        //表单类型
        final MultipartBody.Builder uploadBuild = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            MediaType mediaType = MediaType.parse("image/png");
            if (params != null && params.get("img") != null) {
                Boolean isImg = Boolean.valueOf(params.get("img").toString());
                if (!isImg) {
                    mediaType = MediaType.parse("application/octet-stream");
                }
                params.remove("img");
            }
            RequestBody fileRequestBody = RequestBody.create(mediaType, file);
            String[] splitArray = file.getName().split("\\.");
            String s = "";
            if (splitArray != null && splitArray.length > 1) {
                s = "." + splitArray[splitArray.length - 1];
            }
            uploadBuild.addFormDataPart("files", MD5.getMD5Code(file.getName()) + s, fileRequestBody);
            if (params != null) {
                for (String key : params.keySet()) {
                    uploadBuild.addFormDataPart(key, params.get(key).toString());
                }
            }
        }
        //上传带进度处理
        RequestBody progressRequestBody = ProgressHelper.addProgressRequestListener(uploadBuild.build(), requestListener);
        //添加请求体
        Request.Builder requestBuild = new Request.Builder().url(url).post(progressRequestBody);
        //添加请求头，如有些共用的东西如token等
        Map<?, ?> headerMap = HeaderParamsInits.getInstance(context).getHeaderMap();
        // The progress-wrapped body, not the raw multipart, is what gets posted, so any reporting
        // ProgressHelper attaches follows the real request stream.
        if (headerMap != null && headerMap.size() > 0) {
            for (Map.Entry<?, ?> entry : headerMap.entrySet()) {
                requestBuild.addHeader((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // The callbacks follow the same status routing as the plain upload. Progress notifications
        // come only from the wrapped body and are independent of these result callbacks.
        client.newCall(requestBuild.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure: " + e.getMessage());
                if (uploadResultHandler != null && e != null) {
                    uploadResultHandler.onFail(e, null, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // 解析返回的JSON
                    JsonObject jsonObject = GsonUtil.getJsonObject(response.body().string());
                    int status = jsonObject.get("status").getAsInt();
                    switch (status) {
                        case 0:
                        case 2:
                            if (uploadResultHandler != null) {
                                boolean isDefaultMethod = uploadResultHandler.onFail(jsonObject, jsonObject.get("code").getAsString(), jsonObject.get("message").getAsString());
                                if (!isDefaultMethod) {//请求不成功的默认提示
                                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                                        Toast.makeText(context, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, jsonObject.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                        case 1:
                            List<FileResultDTO> content = (List<FileResultDTO>) GsonUtil.jsonToBean(jsonObject.get("content"), new TypeToken<List<FileResultDTO>>() {
                            }.getType());
                            if (uploadResultHandler != null) {
                                uploadResultHandler.onSuccess(jsonObject, content);
                            }
                            break;
                    }
                } catch (Exception e) {
                    if (uploadResultHandler != null) {
                        // A failure while reading or routing the reply still calls onFail with the
                        // Response object and null code and message, after any progress already
                        // reported.
                        uploadResultHandler.onFail(response, null, null);
                    }

                    Log.e(TAG, String.valueOf(e.getMessage()));
                }
            }
        });

    }





    /**
     * Builds a client whose TLS setup uses the platform's default trust store and hostname checks.
     * Any setup exception falls back to a plain client.
     */
    private OkHttpClient generateIgnoreSSLOKHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder();

        try {
            // The factory is initialized with a null KeyStore, which loads the system's default
            // trusted certificates.
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Only the first trust manager is used, and it is cast to X509TrustManager. This
            // assumes the default algorithm returns an X.509 manager first.
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            final SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            // The socket factory comes from an SSLContext built on that single trust manager with
            // a fresh SecureRandom.
            builder.sslSocketFactory(socketFactory);

            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Each hostname check is passed to the default HttpsURLConnection verifier,
                    // which is looked up on every call.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            OkHttpClient client = builder.build();
            return client;
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the stack trace is printed and a plain OkHttpClient with library
            // defaults is returned, so callers always receive a client.
            return new OkHttpClient();
        }
    }
}
