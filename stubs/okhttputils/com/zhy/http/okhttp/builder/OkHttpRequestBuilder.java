/* Stand-in for com.zhy okhttputils (see OkHttpUtils): the common part of the request builders. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T headers(Map<String, String> headers) {
        // New headers merge into those already set, so earlier keys survive a second call;
        // okhttputils instead replaces the whole map.
        this.headers.putAll(headers);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T params(Map<String, String> params) {
        this.params.putAll(params);
        return (T) this;
    }

    protected Request.Builder start() {
        Request.Builder b = new Request.Builder();
        for (Map.Entry<String, String> h : headers.entrySet()) {
            if (h.getValue() != null) {
                b.header(h.getKey(), h.getValue());
            }
        }
        return b;
    }

    protected abstract Request request();

    public RequestCall build() {
        return new RequestCall(request());
    }
}
