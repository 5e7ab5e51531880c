/*
 * Contract that FileUploadUtils delegates to. init prepares the implementation with a Context,
 * upload sends files as given, and uploadWithCompress is used for pictures. Each has overloads
 * that add extra request parameters and a progress listener, and results go to an
 * UploadResultHandler.
 */
package com.pelnetro.common.http.upload;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface IFileUpload {

    void init(Context context);

    void upload(String url, Context context, List<File> files, UploadResultHandler<Object> resultHandler);

    void upload(String url, Context context, List<File> files, Map<String, Object> param, UploadResultHandler<Object> resultHandler);

    void upload(String url, Context context, List<File> files, Map<String, Object> param, UploadResultHandler<Object> resultHandler, UIProgressRequestListener progressRequestListener);

    void uploadWithCompress(String url, Context context, List<File> files, UploadResultHandler<Object> resultHandler);


    void uploadWithCompress(String url, Context context, List<File> files, Map<String, Object> param, UploadResultHandler<Object> resultHandler);

    void uploadWithCompress(String url, Context context, List<File> files, Map<String, Object> param, UploadResultHandler<Object> resultHandler, UIProgressRequestListener progressRequestListener);


}
