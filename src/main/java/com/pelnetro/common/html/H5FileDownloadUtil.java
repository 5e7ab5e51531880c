/*
 * Fetches a file from a URL into the app's storage folder, then hands it to another app to open or
 * share. getFileName turns the Content-Disposition header into a local name: it strips the prefix,
 * URL-decodes, replaces long names with an MD5 code plus a MIME-derived extension, and drops any
 * directory part. Every path is getFileDirPath plus "/" plus that name, so the same name always
 * maps to the same file. openDownloadFile reuses an existing file and otherwise calls
 * downloadFile, which writes the body asynchronously and reports to the optional listener.
 */
package com.pelnetro.common.html;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.pelnetro.common.utils.FileProviderUtils;
import com.pelnetro.common.utils.FileUtil;
import com.pelnetro.common.utils.MD5;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 通用的h5下载文件工具
 *
 */
public class H5FileDownloadUtil {
    private Activity activity;
    private H5FileDownloadListener listener;

    public H5FileDownloadUtil(Activity activity, H5FileDownloadListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Does nothing when the header is empty, since no file name can be derived then.
     */
    public void requestDownFile(String url, String contentDisposition, String mimetype, boolean isShare) {
        if (!TextUtils.isEmpty(contentDisposition)) {
            String fileName = getFileName(contentDisposition, mimetype);
            openDownloadFile(fileName, url, isShare);
        }
    }

    /**
     * Expects the header to begin with exactly "attachment; filename=". Those first 21 characters
     * are dropped whatever they are. Returns "" when the header is empty or shorter than that
     * prefix, or when the remaining name is empty.
     */
    public String getFileName(String contentDisposition, String mimetype) {
        if (!TextUtils.isEmpty(contentDisposition)
                && contentDisposition.length() >= "attachment; filename=".length()) {
            String substring = contentDisposition
                    .substring("attachment; filename=".length());
            if (!TextUtils.isEmpty(substring)) {
                // The suffix is used only when a long name is replaced by its hash; a short name
                // keeps its own extension, and the MIME type is then ignored.
                String suffix = "";
                if (!TextUtils.isEmpty(mimetype)) {
                    String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
                    if (!TextUtils.isEmpty(extensionFromMimeType)) {
                        suffix = "." + extensionFromMimeType;
                    }
                }
                String decode = "";
                try {
                    decode = URLDecoder.decode(substring, "UTF-8");
                    // Example: a 90-character decoded name with MIME type "application/pdf"
                    // becomes the MD5 code plus ".pdf"; at 85 characters or fewer, the decoded
                    // name is kept as is.
                    if (decode.length() > 85) {
                        decode = MD5.getMD5Code(decode) + suffix;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (substring.length() > 85) {
                        decode = MD5.getMD5Code(substring) + suffix;
                    }
                }
                return getBaseName(decode);
            }
        }
        return "";
    }

    /**
     * Keeps only the text after the last slash or backslash, so "../x/a.pdf" becomes "a.pdf"; a
     * bare "." or ".." becomes "" so the name cannot step out of the folder.
     */
    private static String getBaseName(String name) {
        int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(index + 1);
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    /**
     * 下载用app打开文件(如果文件已经存在打开,  则下载后打开)
     */
    public void openDownloadFile(String fileName, String url, boolean isShare) {
        String folderPath = getFileDirPath();
        String path = folderPath + "/" + fileName;
        File file = new File(path);
        if (file.isFile()) {
            if (isShare) {
                shareFile(file);
            } else {
                //直接打开文件
                openFile(file);
            }
        } else {
            //先下载  下载成功后打开文件
            downloadFile(url, fileName, isShare);
        }
    }

    public void shareFile(File file) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProviderUtils.getUri(activity, file));
        shareIntent.setType("*/*");
        activity.startActivity(shareIntent);
    }

    /**
     * OkHttp runs the callback on a background thread, so the listener methods and the open or
     * share intent fire from that thread, not the main thread.
     */
    public void downloadFile(String url, final String fileName, final boolean isShare) {
        final Request request = new Request.Builder().url(url).build();
        final OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onFailure();
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws
                    IOException {
                // onStart is reported only once a response arrives, before its status is checked,
                // so a non-2xx response produces onStart and then onFailure.
                if (listener != null) {
                    listener.onStart();
                }
                if (!response.isSuccessful()) {
                    response.close();
                    if (listener != null) {
                        listener.onFailure();
                    }
                    return;
                }
                String folderPath = getFileDirPath();
                String path = folderPath + "/" + fileName;
                File file = new File(path);
                BufferedSink bufferedSink = null;
                try {
                    bufferedSink = Okio.buffer(Okio.sink(file));
                    bufferedSink.writeAll(response.body().source());
                    // Closing before opening flushes all buffered bytes to disk, so the receiving
                    // app sees the complete file.
                    bufferedSink.close();
                    if (isShare) {
                        shareFile(file);
                    } else {
                        //直接打开文件
                        openFile(file);
                    }
                    // onSuccess comes after the intent is started, so in the activity the open
                    // button appears only after the other app has been launched.
                    if (listener != null) {
                        listener.onSuccess(file);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    e.printStackTrace();
                } finally {
                    response.close();
                    if (bufferedSink != null) {
                        bufferedSink.close();
                    }
                }
            }

        });
    }

    /**
     * 获取文件保存目录
     */

    public String getFileDirPath() {
        // Prefers the app's external cache directory. If that is unavailable or its canonical path
        // cannot be resolved, it falls back to a folder named after the package on shared external
        // storage.
        String folderPath = null;
        try {
            if (activity.getExternalCacheDir() != null) {
                folderPath = activity.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(folderPath)) {
            folderPath = Environment.getExternalStorageDirectory() + "/" + activity.getPackageName();
        }
        FileUtil.isFolderExists(folderPath);
        return folderPath;
    }

    /**
     * 打开文件
     */
    public void openFile(File file) {
        // Does nothing if the file is missing or the activity is destroyed, as when a download
        // finishes after the screen closed; a null intent from FileProviderUtils is also skipped.
        if (file.exists() && !activity.isDestroyed()) {
            Intent intent = FileProviderUtils.openFileIntent(activity, file);
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }


}
