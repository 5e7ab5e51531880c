/*
 * Turns the many request shortcuts of HttpMgr into one RequestParam and sends it through
 * RequestHelper, with an optional reply cache kept in PSP. Each shortcut only fixes a set of flags
 * (cache type, encryption, JSON body, PUT) and forwards to reqHttp, which fills a RequestParam and
 * hands it to request. request builds the cache key and replays a stored reply at once if there is
 * one. It then merges the headers, enqueues the Retrofit call and reports through RequestComplete.
 * Downloads take a separate path: download skips the network when the target file already exists,
 * and otherwise delegates to RequestHelper.downloadFile.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.modle.imp;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelnetro.common.http.HeaderParamsInits;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.bean.UrlParam;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.log.PLogger;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.log.PSP;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.log.PToast;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.observe.MsgMgr;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.DownloadListener;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.HTCallBack;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.HttpResponse;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.RequestComplete;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.RequestHelper;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request.RequestParam;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.requestmanager.HttpMgr;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.util.DirType;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.util.FileUtil;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.util.JniUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields, so one instance can serve any number of requests; all per-request state lives
 * in locals captured by the Retrofit callback.
 */
public class HttpMgrImpl implements HttpMgr {

    /**
     * Nothing to prepare or free here, since the class keeps no state between calls.
     */
    @Override
    public void init() {

    }

    @Override
    public void release() {

    }

    @Override
    public HTCallBack reqPost(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param, Map<String, Object> post_param, RequestParam.CacheType cacheType, boolean isEncrypt, boolean jsonRequest, RequestComplete requestCallback) {
        return reqPostHttp(context,urlParam,head_param,get_param,post_param,cacheType, isEncrypt,jsonRequest,requestCallback);
    }

    @Override
    public HTCallBack reqGet(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param, RequestParam.CacheType cacheType, boolean isEncrypt, RequestComplete requestCallback) {
        return reqGetHttp(context,urlParam,head_param,get_param,cacheType, isEncrypt,requestCallback);
    }

    @Override
    public HTCallBack reqPostNoCacheHttp(Context context, UrlParam urlParam, Map<String, Object> post_param, RequestComplete requestCallback) {
        // Resolves to the private six-argument overload below, which turns on encryption and
        // jsonRequest on top of no caching.
        return reqPostNoCacheHttp(context, urlParam, null, null, post_param, requestCallback);
    }


    @Override
    public HTCallBack reqPostJsonNoCacheHttp(Context context, UrlParam urlParam, String jsonParam, RequestComplete requestCallback) {
        // No extra headers; the private overload sends the JSON string with caching off,
        // encryption off and jsonRequest on.
        return reqPostJsonNoCacheHttp(context, urlParam, null, jsonParam, requestCallback);
    }
    @Override
    public HTCallBack reqPutNoCacheNoEncHttp(Context context, UrlParam urlParam, String jsonParam, boolean putRequest, RequestComplete requestCallback) {
        // The raw JSON string is the body, and putRequest is handed on to RequestHelper; caching,
        // encryption and jsonRequest are all off.
        return reqHttp(context, urlParam, null, null, null, null, jsonParam, RequestParam.CacheType.CT_Cache_No, false, false, putRequest, requestCallback);
    }

    @Override
    public HTCallBack reqPutNoCacheHttp(Context context, UrlParam urlParam, Map<String, Object> postParam, boolean putRequest, RequestComplete requestCallback) {
        // Same flags as the method above, but the body is a parameter map instead of a JSON
        // string.
        return reqHttp(context, urlParam, null, null, null, postParam, null, RequestParam.CacheType.CT_Cache_No, false, false, putRequest, requestCallback);
    }

    @Override
    public HTCallBack reqPostNoCacheNoEncHttp(Context context, UrlParam urlParam, Map<String, Object> post_param, RequestComplete requestCallback) {
        // Caching, encryption and jsonRequest are all switched off.
        return reqPostHttp(context,urlParam,null,null,post_param,RequestParam.CacheType.CT_Cache_No,false,false,requestCallback);
    }

    @Override
    public HTCallBack reqPostNoCacheNoEncNoJsonHttp(Context context, UrlParam urlParam, Map<String, Object> post_param, RequestComplete requestCallback) {
        // Passes exactly the same flags as reqPostNoCacheNoEncHttp: false for both isEncrypt and
        // jsonRequest.
        return reqPostHttp(context,urlParam,null,null,post_param,RequestParam.CacheType.CT_Cache_No,false,false,requestCallback);
    }

    @Override
    public HTCallBack reqPostAndCacheHttp(Context context, UrlParam urlParam, Map<String, Object> post_param, RequestComplete requestCallback) {
        // Uses CT_Cache_Params, so the cache key includes the serialised post map and the same URL
        // called with other values gets its own entry.
        return reqPostAndCacheHttp(context,urlParam,null,null,post_param,requestCallback);
    }

    @Override
    public HTCallBack reqPostNoCacheHttp(Context context, UrlParam urlParam, Map<String, Object> get_param, Map<String, Object> post_param, RequestComplete requestCallback) {
        // Query and body maps both go to the private overload, which turns on encryption and
        // jsonRequest.
        return reqPostNoCacheHttp(context,urlParam,null,get_param,post_param,requestCallback);
    }

    @Override
    public HTCallBack reqGetAndCacheHttp(Context context, UrlParam urlParam, Map<String, Object> get_param, RequestComplete requestCallback) {
        return reqGetAndCacheHttp(context,urlParam,null,get_param,requestCallback);
    }

    @Override
    public HTCallBack reqGetNoCacheHttp(Context context, UrlParam urlParam, Map<String, Object> get_param, RequestComplete requestCallback) {
        // GET shortcuts never encrypt; only reqGet lets a caller turn encryption on.
        return reqGetNoCacheHttp(context,urlParam,null,get_param,requestCallback);
    }

    @Override
    public HTCallBack uploadFile(Context context, UrlParam urlParam, Map<String, Object> post_param, Map<String, File> file_param, RequestComplete requestCallback) {
        // Files travel in file_param next to the form map, with encryption and jsonRequest on and
        // nothing cached.
        return reqHttp(context,urlParam,null,file_param,null,post_param,null,RequestParam.CacheType.CT_Cache_No,true,true,false,requestCallback);
    }

    @Override
    public HTCallBack downloadVideo(Context context, String url, DownloadListener listener) {
        String dirPath=DirType.getVideoDir();
        String fileName=FileUtil.getFileNameFromUrl(url);
        // Name and extension are appended straight to the directory with no separator added, e.g.
        // directory "/v/" and name "abc" give "/v/abc.mp4"; URLs that yield the same file name
        // share one target file.
        String filePath=dirPath+fileName+".mp4";
        return download(context,url,filePath,listener);
    }

    @Override
    public HTCallBack downloadPic(Context context, String url, DownloadListener listener) {
        // Same path scheme as downloadVideo with a .jpg extension; the voice and apk variants use
        // .amr and .apk.
        String dirPath=DirType.getImageDir();
        String fileName=FileUtil.getFileNameFromUrl(url);
        String filePath=dirPath+fileName+".jpg";
        return download(context,url,filePath,listener);
    }

    @Override
    public HTCallBack downloadVoice(Context context, String url, DownloadListener listener) {
        String dirPath=DirType.getVoiceDir();
        String fileName=FileUtil.getFileNameFromUrl(url);
        String filePath=dirPath+fileName+".amr";
        return download(context,url,filePath,listener);
    }

    @Override
    public HTCallBack downloadApk(Context context, String url, DownloadListener listener) {
        String dirPath=DirType.getApkDir();
        String fileName=FileUtil.getFileNameFromUrl(url);
        String filePath=dirPath+fileName+".apk";
        return download(context,url,filePath,listener);
    }

    /**
     * Reports an empty URL or an already present file to the listener on the UI thread and returns
     * an HTCallBack created without a call; any other case goes to RequestHelper.
     */
    @Override
    public HTCallBack download(Context context,final String url,final String filePath,final DownloadListener downloadListener) {
        // Returning here also keeps url.hashCode below from ever running on a null URL.
        if(TextUtils.isEmpty(url)){
            if(downloadListener!=null){
                MsgMgr.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener receives the original url, which is null or empty at this
                        // point.
                        downloadListener.onFail(url,new NullPointerException("The download url is empty."));
                    }
                });
            }
            return new HTCallBack();
        }
        // An existing file counts as success, and no network request is made.
        if (FileUtil.isExist(filePath)) {
            MsgMgr.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (downloadListener != null) {
                        downloadListener.onSuccess(url, filePath);
                    }
                }
            });
            return new HTCallBack();
        }
        PSP psp = PSP.getInstance();
        // Records the target file for this URL under the string form of url.hashCode(), so two
        // URLs with equal hash codes use the same key.
        psp.put(String.valueOf(url.hashCode()), filePath);
        return RequestHelper.getInstance().downloadFile(url, filePath, downloadListener);
    }

    /**
     * Unlike reqPostNoCacheNoEncHttp, this path encrypts and sets jsonRequest.
     */
    private HTCallBack reqPostNoCacheHttp(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param, Map<String, Object> post_param, RequestComplete requestCallback){
        return reqPostHttp(context, urlParam, head_param, get_param, post_param, RequestParam.CacheType.CT_Cache_No, true, true, requestCallback);
    }

    private HTCallBack reqPostAndCacheHttp(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param, Map<String, Object> post_param, RequestComplete requestCallback){
        // Same flags as the no-cache variant, but the reply is stored under a key that includes
        // the parameters.
        return reqPostHttp(context, urlParam, head_param, get_param, post_param, RequestParam.CacheType.CT_Cache_Params, true, true, requestCallback);
    }

    /**
     * The private GET helpers differ only in cache type; both pass false for encryption.
     */
    private HTCallBack reqGetNoCacheHttp(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param,  RequestComplete requestCallback) {
        return reqGetHttp(context, urlParam, head_param, get_param, RequestParam.CacheType.CT_Cache_No, false, requestCallback);
    }

    private HTCallBack reqGetAndCacheHttp(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param, RequestComplete requestCallback) {
        return reqGetHttp(context, urlParam, head_param, get_param, RequestParam.CacheType.CT_Cache_Params, false, requestCallback);
    }

    private HTCallBack reqGetHttp(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param, RequestParam.CacheType cacheType, boolean isEncrypt, RequestComplete requestCallback) {
        // GET fills only get_param; the file, post and JSON-string slots are null, and jsonRequest
        // is true.
        return reqHttp(context, urlParam, head_param, null, get_param, null, null, cacheType, isEncrypt, true, false, requestCallback);
    }

    private HTCallBack reqPostHttp(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, Object> get_param, Map<String, Object> post_param, RequestParam.CacheType cacheType, boolean isEncrypt, boolean jsonRequest, RequestComplete requestCallback){
        // The body comes from post_param alone; the JSON-string and file slots stay null and PUT
        // is off.
        return reqHttp(context, urlParam, head_param, null, get_param, post_param, null, cacheType, isEncrypt, jsonRequest, false, requestCallback);
    }

    private HTCallBack reqPostJsonNoCacheHttp(Context context, UrlParam urlParam, Map<String, String> head_param, String jsonParam, RequestComplete requestCallback) {
        return reqPostJsonHttp(context, urlParam, head_param, jsonParam, RequestParam.CacheType.CT_Cache_No, false, true, requestCallback);
    }

    private HTCallBack reqPostJsonHttp(Context context, UrlParam urlParam, Map<String, String> head_param, String jsonParam, RequestParam.CacheType cacheType, boolean isEncrypt, boolean jsonRequest, RequestComplete requestCallback) {
        // Only the JSON string is sent; the get and post maps are null.
        return reqHttp(context, urlParam, head_param, null, null, null, jsonParam, cacheType, isEncrypt, jsonRequest, false, requestCallback);
    }

    private HTCallBack reqHttp(Context context, UrlParam urlParam, Map<String, String> head_param, Map<String, File> file_param, Map<String, Object> get_param, Map<String, Object> post_param,
                               String jsonParam, RequestParam.CacheType cacheType, boolean isEncrypt, boolean jsonRequest, boolean putRequest, RequestComplete requestCallback) {
        // Every argument is copied into one RequestParam, so request sees the same shape whether
        // it came from a shortcut or from a RequestParam built by the caller.
        RequestParam param = new RequestParam();
        param.setUrlParam(urlParam);
        param.setHead_param(head_param);
        param.setFile_param(file_param);
        param.setGet_param(get_param);
        param.setPost_param(post_param);
        param.setJsonParam(jsonParam);
        param.setCacheType(cacheType);
        param.setNeedEncrypt(isEncrypt);
        param.setJsonRequest(jsonRequest);
        param.setPutRequest(putRequest);
        param.setRequestCallback(requestCallback);
        return request(context, param);
    }

    /**
     * Returns null without a Context, an empty HTCallBack for an empty URL, and otherwise an
     * HTCallBack wrapping the enqueued call. For cached types the callback can fire twice: first
     * from the cache, then from the network.
     */
    @Override
    public HTCallBack request(Context mContext,RequestParam requestParam) {
        if(mContext==null){
            return null;
        }
        UrlParam urlParam = requestParam.getUrlParam();
        Map<String, String> head_param=requestParam.getHead_param();
        Map<String, Object> get_param = requestParam.getGet_param();
        Map<String, Object> post_param = requestParam.getPost_param();
        String jsonParam = requestParam.getJsonParam();
        Map<String, File> file_param = requestParam.getFile_param();
        final RequestComplete requestCallback = requestParam.getRequestCallback();
        final RequestParam.CacheType cacheType = requestParam.getCacheType();
        final boolean isEncrypt = requestParam.isNeedEncrypt();
        final boolean jsonRequest = requestParam.isJsonRequest();
        final boolean putRequest=requestParam.isPutRequest();

        final String url = urlParam.getFinalUrl();
        String tempUrl = url;
        //设置CacheKey
        boolean cacheParam = RequestParam.CacheType.CT_Cache_Params == cacheType;
        final String finalCacheUrl;
        if (cacheParam) {
            if (post_param != null) {

                tempUrl += JSON.toJSONString(post_param);
            } else if (get_param != null) {
                tempUrl += JSON.toJSONString(get_param);
            }
        }
        finalCacheUrl = tempUrl;
        // This check runs after the key is built; an empty URL returns a fresh HTCallBack and
        // never calls the callback.
        if(TextUtils.isEmpty(url)){
            return new HTCallBack();
        }

        PLogger.d(urlParam+"_url: " + url);

        //设置请求base返回结果
        final HttpResponse result = new HttpResponse(urlParam);

        //设置是否读取缓存
        if (RequestParam.CacheType.CT_Cache_No != cacheType) {
            // Every cache type other than CT_Cache_No reads the stored reply; null means there is
            // no entry yet.
            String cacheString = PSP.getInstance().getString(finalCacheUrl, null);
            if (cacheString != null) {
                if (!TextUtils.isEmpty(cacheString) && isEncrypt) {
                    // Text not wrapped in braces is treated as encrypted and decrypted through
                    // JniUtil; a stored plain JSON object is used as is.
                    if (!cacheString.startsWith("{") || !cacheString.endsWith("}")) {
                        cacheString = new String(JniUtil.GetDecryptString(cacheString));
                    }
                }
                try {
                    JSONObject cacheObject = new JSONObject(cacheString);
                    // Status 1 keeps only the content field and any other status leaves an empty
                    // string. If the text is not JSON, the code stays unset and the raw text is
                    // parsed instead.
                    result.setCode(cacheObject.optInt("status"));
                    cacheString = cacheObject.optInt("status") == 1 ? cacheObject.optString("content") : "";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A cache hit is always marked OK and cached, whatever its stored status.
                result.setOK();
                result.setCache(true);
                result.parseJson(cacheString);

                PLogger.d("response cache，request url：" + url + "\ncache " +
                        "String：" + cacheString);

                if (requestCallback != null) {
                    // This runs synchronously on the caller's thread before the network request
                    // below is built, so the cached result always arrives before the network one.
                    requestCallback.onRequestComplete(result);
                }
            }
        }

        // Global headers from HeaderParamsInits go in first, so caller head_param entries with the
        // same name replace them.
        Map<String, String> headers = new HashMap<>();
        HashMap<String, String> headerMap = HeaderParamsInits.getInstance(mContext).getHeaderMap();
        if(headerMap!=null){
            headers.putAll(headerMap);
        }
        if(head_param!=null){
            headers.putAll(head_param);
        }
        // RequestHelper turns the URL, maps and flags into the actual Retrofit call.
        Call<ResponseBody> call = RequestHelper.getInstance().reqHttpCallUrl(headers, urlParam.getFinalUrl(), get_param, post_param, jsonParam, file_param, isEncrypt, jsonRequest,putRequest);

        // enqueue runs the request asynchronously and this method returns without waiting; result
        // and the final locals are shared with the callback.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> baseResponse) {

                StringBuilder sb = new StringBuilder();
                // An HTTP error code marks the result as a server error and skips reading the
                // body.
                if (!baseResponse.isSuccessful()) {

                    PLogger.d("response fail, response code " + baseResponse.code() + ", request " +
                            "url: " + url);
                    result.setServerResponse();
                    result.setError();
                    result.setCache(false);
                    if (requestCallback != null) {
                        requestCallback.onRequestComplete(result);
                    }
                    return;
                }
                if (baseResponse.body() != null) {
                    try {
                        // The body is read line by line and joined without line breaks, so a
                        // multi-line reply arrives as one string.
                        BufferedReader br = new BufferedReader(new InputStreamReader(baseResponse
                                .body
                                        ().byteStream
                                        ()));
                        String temp;
                        // 读取中断时按失败处理
                        try {
                            while ((temp = br.readLine()) != null) {
                                sb.append(temp);
                            }
                        } catch (IOException e) {
                            // A read error here is passed on and reported as a failure.
                            PLogger.printThrowable(e);
                            throw e;
                        }
                    } catch (Exception ex) {

                        // Any read failure, including the rethrown IOException, is reported the
                        // same way as an HTTP error code.
                        PLogger.d("response fail, request url: " + url);
                        PLogger.printThrowable(ex);

                        result.setServerResponse();
                        result.setError();
                        result.setCache(false);
                        if (requestCallback != null) {
                            requestCallback.onRequestComplete(result);
                        }
                        return;
                    } finally {
                        // Closing in finally releases the body even when reading fails, and it
                        // runs before the return in the catch block.
                        baseResponse.body().close();
                    }
                }

                //处理成功情况
                String json = sb.toString();
                // The raw server text is kept on the result and written to the cache before
                // decryption, which is why the cache read decrypts again.
                result.setServerCallBackString(json);
                //写成功的缓存数据
                if (RequestParam.CacheType.CT_Cache_No != cacheType) {
                    PSP.getInstance().put(finalCacheUrl, json);
                }
                //解析成功数据
                if (!TextUtils.isEmpty(json) && isEncrypt) {
                    // The same brace rule as the cache read decides whether the body is decrypted.
                    if (!json.startsWith("{") || !json.endsWith("}")) {
                        json = new String(JniUtil.GetDecryptString(json));
                    }
                }
                try {
                    JSONObject object = new JSONObject(json);
                    final int status = object.optInt("status");
                    result.setCode(status);
                    // Only status 1 yields content to parse. Status 0 and 2 give an empty string,
                    // and any other status shows the server's message in a centred toast and also
                    // gives an empty string.
                    switch (status) {
                        case 0:
                            json = "";
                            break;
                        case 1:
                            json = object.optString("content");
                            break;
                        case 2:
                            json = "";
                            break;
                        default:
                            PToast.showCenterShort(object.optString("message"));
                            json = "";
                            break;
                    }
                } catch (JSONException e) {
                    // When the text is not JSON, the code is left unset and the decrypted text is
                    // parsed as is.
                    e.printStackTrace();
                }

                PLogger.d("response OK, request url: " + url + "\nresponse: " + json);

                // Every reply that was read in full is marked OK even when its status was not 1;
                // the status itself stays on the result through setCode.
                result.setServerResponse();
                result.setOK();
                result.setCache(false);
                result.parseJson(json);
                if (requestCallback != null) {
                    requestCallback.onRequestComplete(result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                PLogger.d("response fail, request url: " + url);
                PLogger.printThrowable(t);

                // A transport failure marks an error but, unlike an HTTP error code, does not call
                // setServerResponse.
                result.setError();
                result.setCache(false);
                if (requestCallback != null) {
                    requestCallback.onRequestComplete(result);
                }
            }
        });
        // This HTCallBack wraps the live Call, unlike the early returns above, which create one
        // with no call.
        return new HTCallBack(call);

    }
}
