/*
 * Mutable bag of request settings that HttpMgr.request takes as a whole. Every field starts null
 * or false except cacheType, which defaults to no caching. The setters do no checks, so the body
 * that is sent is decided later from the combination set here.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request;

import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.bean.UrlParam;

import java.io.File;
import java.util.Map;

/**
 * Everything one request needs: address, headers, files, query, form or JSON body, cache rule and flags.
 */
public class RequestParam {

    /**
     * CT_Cache_No: no cache; CT_Cache_Url: cached under the url; CT_Cache_Params: under the url and the parameters.
     */
    public enum CacheType {
        /**
         * With CT_Cache_Url, requests to the same url with page=1 and with page=2 share one entry;
         * CT_Cache_Params keeps them apart.
         */
        CT_Cache_No, CT_Cache_Url, CT_Cache_Params
    }

    private UrlParam urlParam;
    private Map<String, String> head_param;
    /**
     * In RequestHelper a non-empty file map makes the request multipart, overriding the JSON and
     * form choices.
     */
    private Map<String, File> file_param;
    private Map<String, Object> get_param;
    private Map<String, Object> post_param;
    /**
     * When set, RequestHelper sends this verbatim as the body, ahead of post_param, even if
     * jsonRequest is false.
     */
    private String jsonParam;
    private CacheType cacheType = CacheType.CT_Cache_No;
    private boolean needEncrypt;
    /**
     * Only affects post_param: true serialises it to a JSON body instead of a form.
     */
    private boolean jsonRequest;
    /**
     * RequestHelper reads this only for a JSON body; a form or multipart request ignores it, and a
     * PUT sends no query parameters.
     */
    private boolean putRequest;
    private RequestComplete requestCallback;

    public UrlParam getUrlParam() { return urlParam; }
    public void setUrlParam(UrlParam urlParam) { this.urlParam = urlParam; }
    public Map<String, String> getHead_param() { return head_param; }
    public void setHead_param(Map<String, String> head_param) { this.head_param = head_param; }
    public Map<String, File> getFile_param() { return file_param; }
    public void setFile_param(Map<String, File> file_param) { this.file_param = file_param; }
    public Map<String, Object> getGet_param() { return get_param; }
    public void setGet_param(Map<String, Object> get_param) { this.get_param = get_param; }
    public Map<String, Object> getPost_param() { return post_param; }
    public void setPost_param(Map<String, Object> post_param) { this.post_param = post_param; }
    public String getJsonParam() { return jsonParam; }
    public void setJsonParam(String jsonParam) { this.jsonParam = jsonParam; }
    public CacheType getCacheType() { return cacheType; }
    public void setCacheType(CacheType cacheType) { this.cacheType = cacheType; }
    public boolean isNeedEncrypt() { return needEncrypt; }
    public void setNeedEncrypt(boolean needEncrypt) { this.needEncrypt = needEncrypt; }
    public boolean isJsonRequest() { return jsonRequest; }
    public void setJsonRequest(boolean jsonRequest) { this.jsonRequest = jsonRequest; }
    public boolean isPutRequest() { return putRequest; }
    public void setPutRequest(boolean putRequest) { this.putRequest = putRequest; }
    public RequestComplete getRequestCallback() { return requestCallback; }
    public void setRequestCallback(RequestComplete requestCallback) { this.requestCallback = requestCallback; }
}
