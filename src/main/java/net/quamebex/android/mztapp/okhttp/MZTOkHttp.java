/*
 * Sends GET, form, multipart and JSON requests through OkHttpUtils and reports results to an
 * OnPostListener. Every request carries the same set of signed headers. Each request method calls
 * getHeadMap, which takes one adjusted timestamp and derives the MD5 access token, user token,
 * user agent and version headers from it and from the context captured when the object is built.
 * Failures are reduced to one of two fixed messages: a timeout or an error text containing "404"
 * yields serviceError, and anything else yields netError. Exceptions thrown by listener callbacks
 * are caught and logged rather than propagated. Only postMap filters response bodies before
 * passing them on.
 */
package net.quamebex.android.mztapp.okhttp;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.nanchen.compresshelper.CompressHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import mzt.com.elvishew.xlog.XLog;

import net.quamebex.android.mztapp.constant.CommonValues;
import net.quamebex.android.mztapp.constant.ErrorCode;
import net.quamebex.android.mztapp.utils.ActivityUtils;
import net.quamebex.android.mztapp.utils.MD5Utils;
import net.quamebex.android.mztapp.utils.SystemUtils;
import net.quamebex.android.mztapp.utils.UserInfoUtils;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * OkHttp的封装
 */

public class MZTOkHttp {
    /**
     * Taken from the activity current at construction, so headers and image compression keep using
     * that activity for every later request made through this object.
     */
    private Context context = ActivityUtils.getCurrentActivity();
    /**
     * The two user-facing texts passed to onFailure: serviceError covers timeouts and 404s,
     * netError every other error.
     */
    private String netError = "网络不通畅，请检查网络！";
    private String serviceError = "无法请求服务器，请稍后再试！";

    /**
     * 封装Head的方法
     */
    private HashMap<String, String> getHeadMap() {
        // The timestamp is read once so the time_stamp header and the string hashed into
        // access_token carry the same value; two separate reads could differ by a millisecond.
        String timeStamp = getTimeStamp();
        HashMap<String, String> heads = new HashMap<>();
        heads.put("app_id", getAppId());
        // The token is the lowercase MD5 of "app_id<id>password<password>time_stamp<T>", so the
        // password itself goes out only inside the hash.
        heads.put("access_token", MD5Utils.toMd5Lower(getAccessToken(timeStamp)));
        heads.put("time_stamp", timeStamp);
        heads.put("user_token", getUserToken());
        heads.put("User-Agent", getUserAgent(context));
        // Both spellings are sent with differently cased prefixes; HashMap keys are
        // case-sensitive, so they stay separate entries.
        heads.put("app_version", "sdk/" + SystemUtils.getVersionCode());
        heads.put("APP_VERSION", "SDK/" + SystemUtils.getVersionCode());
        return heads;
    }

    /**
     * 当前系统时间加毫秒差，转成字符串
     */
    private String getTimeStamp() {
        // The result is the decimal string of the sum, e.g. a clock reading of 1000 ms with
        // dtStamp 250 gives "1250".
        long currentTimeMillis = System.currentTimeMillis() + CommonValues.dtStamp;
        return currentTimeMillis + "";
    }

    /**
     * 访问令牌
     */
    private String getAccessToken(String timeStamp) {
        return "app_id" + getAppId() + "password" + getPassword() + "time_stamp" + timeStamp;
    }

    /**
     * Read from stored user info through the captured context each time headers are built, so a
     * changed user token is picked up on the next request.
     */
    private String getUserToken() {
        return UserInfoUtils.getUserToken(context);
    }

    private String getAppId() {
        return "YOUR_APP_ID";
    }

    private String getPassword() {
        return "YOUR_SDK_PASSWORD";
    }

    private static String getUserAgent(Context context) {
        String userAgent = "";
        // WebSettings.getDefaultUserAgent exists only from API 17. Below that, or if the call
        // throws, the JVM http.agent property is used.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c > 31 && c < 127) sb.append(c);
            else sb.append(String.format("\\u%04x", (int) c));
        }
        // Appends the app tag and the version code from the context-taking overload, giving
        // "<agent> mzt/<code>".
        return sb.toString() + " mzt/" + SystemUtils.getVersionCode(context);
    }


    /**
     * 上传照片
     */
    public void postImage(final String url, HashMap<String, String> params,
                          final String param, final File file,
                          final OnPostListener listener) {
        // A null map is replaced by an empty one so builder.params always receives a map.
        if (params == null) {
            params = new HashMap<>();
        }

        // 压缩图片
        File compressImage = CompressHelper.getDefault(context).compressToFile(file);

        // The compressed file is uploaded as the part's content, while the part keeps the original
        // file's name; param is the form field name.
        PostFormBuilder builder = OkHttpUtils.post().headers(getHeadMap());
        builder.params(params)
                .addFile(param, file.getName(), compressImage)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    if (listener != null) {
                        // String.valueOf turns a null message into "null", so contains cannot
                        // throw. Matching "404" in the text is how a not-found reply is told apart
                        // from other failures.
                        if (e instanceof SocketTimeoutException || String.valueOf(e.getMessage()).contains("404")) {
                            listener.onFailure(serviceError);
                        } else {
                            listener.onFailure(netError);
                        }
                    }
                } catch (Exception ee) {
                    // A throwing listener is logged and swallowed so the exception does not escape
                    // the HTTP callback.
                    XLog.e(ee.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The raw body is passed through unchecked; only postMap screens it with
                    // ErrorCode.
                    if (listener != null)
                        listener.onSuccess(response);
                } catch (Exception e) {
                    XLog.e(e.getMessage());
                }
            }
        });
    }


    /**
     * 上传文件
     */
    public void postFile(final String url, HashMap<String, String> params,
                         final String param, final File file,
                         final OnPostListener listener) {
        if (params == null) {
            params = new HashMap<>();
        }

        // Same flow as postImage, but the file is uploaded as given, without compression.
        PostFormBuilder builder = OkHttpUtils.post().headers(getHeadMap());
        builder.params(params)
                .addFile(param, file.getName(), file)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    if (listener != null) {
                        if (e instanceof SocketTimeoutException || String.valueOf(e.getMessage()).contains("404")) {
                            listener.onFailure(serviceError);
                        } else {
                            listener.onFailure(netError);
                        }
                    }
                } catch (Exception ee) {
                    XLog.e(ee.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (listener != null)
                        listener.onSuccess(response);
                } catch (Exception e) {
                    XLog.e(e.getMessage());
                }
            }
        });
    }

    /**
     * 使用JSON对象
     */
    public void postJson(String url, String json, final OnPostListener listener) {
        // A null or empty string is sent as the empty object "{}" so the body is never blank.
        if (json == null || json.equals("")) {
            json = "{}";
        }

        // Posts the string as the body with an explicit JSON content type instead of form
        // encoding.
        OkHttpUtils.postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .headers(getHeadMap())
                .content(json)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        try {
                            if (listener != null) {
                                if (e instanceof SocketTimeoutException || String.valueOf(e.getMessage()).contains("404")) {
                                    listener.onFailure(serviceError);
                                } else {
                                    listener.onFailure(netError);
                                }
                            }
                        } catch (Exception ee) {
                            XLog.e(ee.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (listener != null)
                                listener.onSuccess(response);
                        } catch (Exception e) {
                            XLog.e(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 使用Map集合，响应需经ErrorCode检查
     */
    public void postMap(String url, Map<String, String> params, final OnPostListener listener) {
        if (params == null) {
            params = new HashMap<>();
        }

        PostFormBuilder builder = OkHttpUtils.post().headers(getHeadMap());
        builder.params(params)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    if (listener != null) {
                        if (e instanceof SocketTimeoutException || String.valueOf(e.getMessage()).contains("404")) {
                            listener.onFailure(serviceError);
                        } else {
                            listener.onFailure(netError);
                        }
                    }
                } catch (Exception ee) {
                    XLog.e(ee.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // When canOperateContinue returns false, neither onSuccess nor onFailure is
                    // called, so the listener gets no callback at all for that response.
                    if (ErrorCode.canOperateContinue(response))
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                } catch (Exception e) {
                    XLog.e(e.getMessage());
                }
            }
        });
    }


    /**
     * 使用Map集合，不检查响应
     */
    public void postMap1(String url, Map<String, String> params, final OnPostListener listener) {
        if (params == null) {
            params = new HashMap<>();
        }

        // Same form request as postMap, but every response body reaches onSuccess without the
        // ErrorCode check.
        PostFormBuilder builder = OkHttpUtils.post().headers(getHeadMap());
        builder.params(params)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    if (listener != null) {
                        if (e instanceof SocketTimeoutException || String.valueOf(e.getMessage()).contains("404")) {
                            listener.onFailure(serviceError);
                        } else {
                            listener.onFailure(netError);
                        }
                    }
                } catch (Exception ee) {
                    XLog.e(ee.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (listener != null)
                        listener.onSuccess(response);
                } catch (Exception e) {
                    XLog.e(e.getMessage());
                }
            }
        });
    }


    /**
     * 使用Map集合，走Get的方法
     */
    public void getMap(String url, Map<String, String> params, final OnPostListener listener) {
        if (params == null) {
            params = new HashMap<>();
        }

        // Params are handed to the GET builder rather than to a form body; the headers are the
        // same signed set as the POST methods.
        GetBuilder builder = OkHttpUtils.get().headers(getHeadMap());
        builder.params(params)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                try {
                    if (listener != null) {
                        if (e instanceof SocketTimeoutException || String.valueOf(e.getMessage()).contains("404")) {
                            listener.onFailure(serviceError);
                        } else {
                            listener.onFailure(netError);
                        }
                    }
                } catch (Exception ee) {
                    XLog.e(ee.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (listener != null)
                        listener.onSuccess(response);
                } catch (Exception e) {
                    XLog.e(e.getMessage());
                }
            }
        });
    }


    /**
     * Callback pair shared by all request methods; onFailure receives one of the two fixed
     * messages, never the exception itself.
     */
    public interface OnPostListener {
        /**
         * Receives the raw response body string.
         */
        void onSuccess(String responseString);

        /**
         * 失败触发
         */
        void onFailure(String msg);
    }

}
