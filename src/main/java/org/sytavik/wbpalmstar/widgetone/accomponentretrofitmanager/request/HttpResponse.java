/*
 * Holds the result of one request as mutable state that whoever handles the reply fills in and the
 * RequestComplete callback reads. parseJson keeps the raw text and sets data to a JSONObject or
 * JSONArray when the text starts with one, and to the text itself otherwise.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.bean.UrlParam;

/**
 * The outcome of one request: ok or error, whether it came from the cache, the envelope status, the raw body and
 * the content parsed as JSON (an object, an array, or the plain text).
 */
public class HttpResponse {
    private final UrlParam urlParam;
    /**
     * Stays false until setOK is called, so a freshly created response reads as an error.
     */
    private boolean ok;
    private boolean cache;
    private boolean serverResponse;
    private int code;
    private String serverCallBackString;
    private String json;
    private Object data;

    public HttpResponse(UrlParam urlParam) {
        this.urlParam = urlParam;
    }

    public void setOK() {
        ok = true;
    }

    public void setError() {
        ok = false;
    }

    public boolean isOK() {
        return ok;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    public boolean isCache() {
        return cache;
    }

    public void setServerResponse() {
        serverResponse = true;
    }

    public boolean isServerResponse() {
        return serverResponse;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setServerCallBackString(String serverCallBackString) {
        this.serverCallBackString = serverCallBackString;
    }

    public String getServerCallBackString() {
        return serverCallBackString;
    }

    public void parseJson(String json) {
        this.json = json;
        try {
            // nextValue reads only the first value and does not check for trailing text; for "42"
            // it gives a number, which is neither an object nor an array, so data falls back to
            // the string "42".
            Object value = new JSONTokener(json).nextValue();
            data = value instanceof JSONObject || value instanceof JSONArray ? value : json;
        } catch (JSONException e) {
            data = json;
        }
    }

    public String getJson() {
        return json;
    }

    public Object getData() {
        return data;
    }

    public UrlParam getUrlParam() {
        return urlParam;
    }
}
