/*
 * Logs each HTTP exchange that passes through OkHttp and records slow ones in a file. intercept
 * times the call, reads the whole response body, logs the URL, POST parameters and response text,
 * and rebuilds the response around that text so the rest of the chain can still parse it. Calls
 * taking 300 ms or more are formatted into overtimeBuffer and passed to prepareLogFiles, which
 * appends them to hy_net_overtime.log on an I/O thread.
 */
package app.interceptor;

import com.pelnetro.licence.util.DateUtils2;
import com.pelnetro.licence.util.FileStorageHelper;
import com.pelnetro.licence.util.LogUtils2;
import com.pelnetro.licence.util.NetworkUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * App 日志,网络拦截Interceptor
 */
public class HttpLogInterceptor implements Interceptor {
    public static String logTag = "HY_LOG";
    private String logFileName = "hy_net_overtime.log";
    private String logDirPath = FileStorageHelper.getLogDirectory();
    private File logDir = new File(logDirPath);
    /**
     * Built by plain string concatenation, so the file lands inside the log directory only when
     * getLogDirectory returns a path ending with a separator.
     */
    private File logFile = new File(logDirPath + logFileName);
    /**
     * Shared by every request through this interceptor instance, which is why its use is
     * synchronized; it holds one entry at a time because it is cleared after each write.
     */
    private StringBuffer overtimeBuffer = new StringBuffer();

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Request request = chain.request();

            long t1 = System.currentTimeMillis();
            // Timing covers only proceed, which returns once the response headers arrive; reading
            // the body happens after t2 and is not counted.
            Response response = chain.proceed(chain.request());
            long t2 = System.currentTimeMillis();
            long currentTime=t2-t1;
            MediaType mediaType = response.body().contentType();
            // string() reads the entire body into memory and closes it, so a large download is
            // held as one String and the original body cannot be read again.
            String content = response.body().string();
            LogUtils2.logDebugWithTag(logTag, "\n");
            LogUtils2.logDebugWithTag(logTag, "-----------------------------------------------------Start---------------------------------------------------------------------------------------");
            LogUtils2.logDebugWithTag(logTag, "| " + request.url());
            LogUtils2.logDebugWithTag(logTag, "| " + request.toString());
            if ("POST".equals(request.method())) {//只打印POST的参数
                StringBuilder sb = new StringBuilder();
                // Form fields are logged with their encoded names and values; for example, fields
                // a=1 and b=2 log as {a=1,b=2}.
                if (request.body() instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + ",");
                    }
                    // Removes the trailing comma, and is skipped for an empty form so delete never
                    // gets a negative start.
                    if (sb.length() > 0) sb.delete(sb.length() - 1, sb.length());
                    LogUtils2.logLongError("| FormBody RequestParams:{" + sb.toString() + "}");
                } else if (request.body() instanceof MultipartBody) {
                    StringBuilder builder = new StringBuilder();
                    MultipartBody body = (MultipartBody) request.body();
                    // Logs the body's content type and boundary once per part rather than the
                    // parts' contents, so uploaded files and their field values stay out of the
                    // log.
                    for (int i = 0; i < body.size(); i++) {
                        builder.append(body.contentType() + "," + body.boundary() + ",");
                    }
                    LogUtils2.logDebugWithTag(logTag, "| MultipartBody RequestParams:{" + builder.toString() + "}");
                } else {
                    // Any other POST body, such as JSON, is written out in full through
                    // bodyToString.
                    LogUtils2.logDebugWithTag(logTag, "| @Body RequestParams:" + bodyToString(request));
                }
            }

            if (content != null && !content.equals("")) {
                LogUtils2.logLongError("| Response:" + content);
            } else {
                LogUtils2.logLongError("| Response:返回空数据");
            }
            LogUtils2.logDebugWithTag(logTag, "-----------------------------------------------------End:" + currentTime+"毫秒---------------------------------------------------------------------------------------");
            // Example: a call taking 450 ms with status 200 adds an entry shaped
            // {time,url,450,200,network type,operator,}, to the buffer.
            if (currentTime>=300){
                LogUtils2.logError("---------------超过300毫秒--------------");
                synchronized (overtimeBuffer) {
                overtimeBuffer.append("{")
                .append(DateUtils2.now())//时间
                .append(",")
                .append(request.url())//接口
                .append(",")
                .append(currentTime)//时长
                .append(",")
                .append(response.code())//错误码
                .append(",")
                .append(NetworkUtil.getNetworkType())//网络类型
                .append(",")
                .append(NetworkUtil.getOperatorName())//运营商
                .append(",");
                overtimeBuffer.append("},");
                // toString hands prepareLogFiles a snapshot, so clearing the buffer right
                // afterwards does not affect the pending write.
                prepareLogFiles(overtimeBuffer.toString());
                //初始化再覆盖
                overtimeBuffer.setLength(0);
                }
            }
            // The body was consumed above, so a new one is built from the saved text and media
            // type; returning the original response would leave later readers such as Retrofit's
            // converter with a closed body.
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        } catch (Exception e) {
            LogUtils2.logDebugWithTag(logTag, "----------:" + e.getMessage());
            // Rethrown after logging so the caller still sees the failure.
            throw e;
        }
    }

    /**
     * Reads the request body as UTF-8 text; an IOException while writing it yields the fixed
     * fallback text instead of failing the request.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Writing runs on a Schedulers.io() thread so file I/O does not block the thread running
     * intercept; it creates the directory and file on first use, appends one line per entry and
     * drops any error.
     */
    public void prepareLogFiles(String log_message) {
        Observable.just(log_message)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String log_message) {
                        createLogFiles(log_message);
                    }



                    public void createLogFiles(String log_message) {
                        try {
                            if (!logDir.exists()) {
                                logDir.mkdirs();
                            }
                            if (!logFile.exists()) {
                                logFile.createNewFile();
                            }
                            try (java.io.FileWriter writer = new java.io.FileWriter(logFile, true)) {
                                writer.write(log_message + "\n");
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
    }
}
