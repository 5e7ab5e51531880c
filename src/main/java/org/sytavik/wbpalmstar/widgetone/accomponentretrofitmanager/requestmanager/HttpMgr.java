/*
 * Contract of the request manager. The req methods take request inputs as separate arguments that
 * match RequestParam's fields, while request takes a RequestParam as a whole; each method hands
 * back an HTCallBack whose cancel stops the call it wraps. Uploads send files with form fields.
 * Downloads write to a file and report through a DownloadListener.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.requestmanager;

import android.content.Context;

import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.bean.UrlParam;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.DownloadListener;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.HTCallBack;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.RequestComplete;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.RequestParam;

import java.io.File;
import java.util.Map;

/**
 * The request manager: GET/POST/PUT with cache rules, uploads and downloads.
 */
public interface HttpMgr {
    void init();

    void release();

    /**
     * In RequestHelper, jsonRequest turns post_param into a JSON body instead of a form; without
     * it the post parameters go as form fields.
     */
    HTCallBack reqPost(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param, Map<String, Object> post_param, RequestParam.CacheType cacheType, boolean isEncrypt, boolean jsonRequest, RequestComplete requestCallback);

    HTCallBack reqGet(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param, RequestParam.CacheType cacheType, boolean isEncrypt, RequestComplete requestCallback);

    HTCallBack reqPostNoCacheHttp(Context context, UrlParam urlParam, Map<String, Object> post_param, RequestComplete requestCallback);

    HTCallBack reqPostJsonNoCacheHttp(Context context, UrlParam urlParam, String jsonParam, RequestComplete requestCallback);

    /**
     * In RequestHelper a put flag matters only when the body is JSON; with a form body the request
     * stays a POST.
     */
    HTCallBack reqPutNoCacheNoEncHttp(Context context, UrlParam urlParam, String jsonParam, boolean putRequest, RequestComplete requestCallback);

    HTCallBack reqPutNoCacheHttp(Context context, UrlParam urlParam, Map<String, Object> postParam, boolean putRequest, RequestComplete requestCallback);

    HTCallBack reqPostNoCacheNoEncHttp(Context context, UrlParam urlParam, Map<String, Object> post_param, RequestComplete requestCallback);

    HTCallBack reqPostNoCacheNoEncNoJsonHttp(Context context, UrlParam urlParam, Map<String, Object> post_param, RequestComplete requestCallback);

    HTCallBack reqPostAndCacheHttp(Context context, UrlParam urlParam, Map<String, Object> post_param, RequestComplete requestCallback);

    /**
     * Overload that takes a separate get_param, which RequestHelper sends as url query entries on
     * GET, form and JSON POST, but not on PUT or multipart.
     */
    HTCallBack reqPostNoCacheHttp(Context context, UrlParam urlParam, Map<String, Object> get_param, Map<String, Object> post_param, RequestComplete requestCallback);

    HTCallBack reqGetAndCacheHttp(Context context, UrlParam urlParam, Map<String, Object> get_param, RequestComplete requestCallback);

    HTCallBack reqGetNoCacheHttp(Context context, UrlParam urlParam, Map<String, Object> get_param, RequestComplete requestCallback);

    /**
     * In RequestHelper a non-empty file_param makes the request multipart, with post_param sent as
     * text parts beside the files.
     */
    HTCallBack uploadFile(Context context, UrlParam urlParam, Map<String, Object> post_param, Map<String, File> file_param, RequestComplete requestCallback);

    /**
     * Unlike download, these four take no file path, so the target location is left to the
     * implementation.
     */
    HTCallBack downloadVideo(Context context, String url, DownloadListener listener);

    HTCallBack downloadPic(Context context, String url, DownloadListener listener);

    HTCallBack downloadVoice(Context context, String url, DownloadListener listener);

    HTCallBack downloadApk(Context context, String url, DownloadListener listener);

    /**
     * filePath names the target file itself; RequestHelper.downloadFile creates missing parent
     * folders and deletes the file again when the download fails.
     */
    HTCallBack download(Context context, String url, String filePath, DownloadListener downloadListener);

    /**
     * Takes every setting from requestParam, including its RequestComplete callback, instead of
     * taking separate arguments.
     */
    HTCallBack request(Context context, RequestParam requestParam);
}
