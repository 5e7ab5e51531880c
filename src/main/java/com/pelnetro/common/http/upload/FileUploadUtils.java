/*
 * Static entry point for uploads. It resolves an endpoint path, passes it through
 * CommonConfig.getUrl, and hands the request to a pluggable IFileUpload, which defaults to an
 * OkHttpUtils instance. The uploadFiles overloads call upload. The uploadPics and uploadPic
 * overloads call uploadWithCompress, and uploadPic first wraps its single file in a list. Endpoint
 * paths and the implementation are held in static fields shared by all callers in the process.
 */
package com.pelnetro.common.http.upload;

import android.content.Context;
import android.text.TextUtils;

import com.pelnetro.common.config.CommonConfig;
import com.pelnetro.common.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileUploadUtils {

    /**
     * Empty means unset; the getters fill in the built-in path on first use.
     */
    private static String URL_UPLOAD_FILE = "";
    private static String URL_UPLOAD_PICS = "";

    public static String getUrlUploadFile() {
        // TextUtils.isEmpty also accepts null, so after setUrlUploadFile(null) or "" the next call
        // returns the built-in path again.
        if (TextUtils.isEmpty(URL_UPLOAD_FILE)) {
            URL_UPLOAD_FILE = "/zuul/tongplatform/common/third-party-extranet/v1/attachment/upload-files";
            return URL_UPLOAD_FILE;
        } else {
            return URL_UPLOAD_FILE;
        }
    }

    public static void setUrlUploadFile(String urlUploadFile) {
        URL_UPLOAD_FILE = urlUploadFile;
    }

    public static String getUrlUploadPics() {
        // The same lazy default applies as for the file endpoint; an empty or null value set here
        // falls back to the built-in picture path.
        if (TextUtils.isEmpty(URL_UPLOAD_PICS)) {
            URL_UPLOAD_PICS = "/zuul/tongplatform/common/third-party-extranet/v1/attachment/upload-pics";
            return URL_UPLOAD_PICS;
        } else {
            return URL_UPLOAD_PICS;
        }
    }

    public static void setUrlUploadPics(String urlUploadPics) {
        URL_UPLOAD_PICS = urlUploadPics;
    }

    /**
     * Every upload method uses this field. init(Context) initializes only the implementation held
     * at that moment, so one set later through init(IFileUpload) is not initialized by it.
     */
    private static IFileUpload fileUpload = new OkHttpUtils();

    public static void init(Context context) {
        fileUpload.init(context);
    }

    public static void init(IFileUpload fileUpload) {
        FileUploadUtils.fileUpload = fileUpload;
    }

    public static void uploadFiles(Context context, List<File> files, UploadResultHandler<Object> resultHandler) {
        // The path is read on each call, so a setter change applies to the next upload.
        String url = CommonConfig.getUrl(getUrlUploadFile());
        fileUpload.upload(url, context, files, resultHandler);
    }

    public static void uploadFiles(Context context, List<File> files, Map<String, Object> param, UploadResultHandler<Object> resultHandler) {
        String url = CommonConfig.getUrl(getUrlUploadFile());
        fileUpload.upload(url, context, files, param, resultHandler);
    }

    public static void uploadFiles(Context context, List<File> files, Map<String, Object> param, UploadResultHandler<Object> resultHandler, UIProgressRequestListener progressRequestListener) {
        String url = CommonConfig.getUrl(getUrlUploadFile());
        fileUpload.upload(url, context, files, param, resultHandler, progressRequestListener);
    }

    public static void uploadPics(Context context, List<File> files, UploadResultHandler<Object> resultHandler) {
        String url = CommonConfig.getUrl(getUrlUploadPics());
        // Pictures go through uploadWithCompress, and the compression itself is left to the
        // IFileUpload implementation.
        fileUpload.uploadWithCompress(url, context, files, resultHandler);
    }

    public static void uploadPics(Context context, List<File> files, Map<String, Object> param, UploadResultHandler<Object> resultHandler) {
        String url = CommonConfig.getUrl(getUrlUploadPics());
        fileUpload.uploadWithCompress(url, context, files, param, resultHandler);
    }

    public static void uploadPics(Context context, List<File> files, Map<String, Object> param, UploadResultHandler<Object> resultHandler, UIProgressRequestListener progressRequestListener) {
        String url = CommonConfig.getUrl(getUrlUploadPics());
        fileUpload.uploadWithCompress(url, context, files, param, resultHandler, progressRequestListener);
    }

    public static void uploadPic(Context context, File file, UploadResultHandler<Object> resultHandler) {
        // Wraps the single file in a new list so the list-based interface can be reused.
        List<File> files = new ArrayList<>();
        files.add(file);
        String url = CommonConfig.getUrl(getUrlUploadPics());
        fileUpload.uploadWithCompress(url, context, files, resultHandler);
    }

    public static void uploadPic(Context context, File files, Map<String, Object> param, UploadResultHandler<Object> resultHandler) {
        List<File> fileList = new ArrayList<>();
        fileList.add(files);
        String url = CommonConfig.getUrl(getUrlUploadPics());
        fileUpload.uploadWithCompress(url, context, fileList, param, resultHandler);
    }

    public static void uploadPic(Context context, File files, Map<String, Object> param, UploadResultHandler<Object> resultHandler, UIProgressRequestListener progressRequestListener) {
        List<File> fileList = new ArrayList<>();
        fileList.add(files);
        String url = CommonConfig.getUrl(getUrlUploadPics());
        fileUpload.uploadWithCompress(url, context, fileList, param, resultHandler, progressRequestListener);
    }

}
