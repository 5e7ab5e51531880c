/*
 * Collects request data in four separate stores: a multipart body, a url-encoded form body, a raw
 * query string and a plain parameter map. Each store is filled by its own add methods and read by
 * its own build or get method, so a value given to one never appears in another. Add methods
 * return this for chaining. toRequestBody separately wraps ready bytes as a JSON body.
 */
package com.pelnetro.licence.http;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FormRequestBuilder {

    MultipartBody.Builder multipartBuilder;
    FormBody.Builder formBuilder;
    StringBuffer queryBuffer;

    HashMap<String, Object> params;


    public FormRequestBuilder() {
        multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        formBuilder = new FormBody.Builder();
        queryBuffer = new StringBuffer();
        params = new HashMap<>();
    }


    public FormRequestBuilder addFile(String name, File file) {

        multipartBuilder.addFormDataPart(name, file.getName(),
                RequestBody.create(MediaType.parse("image/*; charset=utf-8"),
                        file));

        return this;
    }

    public FormRequestBuilder addFormField(String name, String value) {
        multipartBuilder.addFormDataPart(name, value);
        return this;
    }

    public FormRequestBuilder addJsonBody(Serializable body) {
        // The part's content is the object's toString text, not a Gson serialization, and it
        // carries no form-data name.
        multipartBuilder.addPart(RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), body.toString()));
        return this;
    }


    /**
     * OkHttp's multipart builder throws IllegalStateException when no part was added.
     */
    public RequestBody buildMultipart() {
        return multipartBuilder.build();
    }


    public FormRequestBuilder addForm(String name, Object value) {
        if (value != null) {
            // add percent-encodes the name and value, while addEncoded below expects them already
            // encoded; null values are skipped rather than sent empty.
            formBuilder.add(name, value.toString());
        }
        return this;
    }

    public FormRequestBuilder addEncodedForm(String name, Object value) {
        if (value != null) {
            formBuilder.addEncoded(name, value.toString());
        }
        return this;
    }

    public RequestBody buildForm() {
        return formBuilder.build();
    }


    public FormRequestBuilder appendQuery(String name, String value) {
        if (value != null) {
            if (queryBuffer.length() > 0) {
                queryBuffer.append("&");
            }
            // Names and values go in without encoding. Example: appending a=1, b=null, c=2 in turn
            // gives a=1&c=2, because the null pair is skipped and & goes only between pairs.
            queryBuffer.append(name).append("=").append(value);
        }
        return this;
    }

    private FormRequestBuilder addFormMap(Map<String, String> paramsMap) {
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        }

        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                addForm(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }


    public FormRequestBuilder addParam(String name, Object value) {
        if (value != null) {
            params.put(name, value);
        }
        return this;
    }

    /**
     * Returns the field itself, so changes made by the caller show up here.
     */
    public HashMap getParams() {
        return params;
    }

    public String getQueryString() {
        return queryBuffer.toString();
    }


    /*将最终拼装好的body转成requestbody*/
    public RequestBody toRequestBody(final byte[] bytea) {
        final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // No content length is declared, so OkHttp treats it as unknown and streams the bytes as
        // written.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                sink.write(bytea);
            }
        };
    }

}
