/*
 * Volley POST request whose body is a multipart form. Callers fill the entity from
 * getMultiPartEntity and add headers before queuing it. Volley then reads the content type,
 * headers and body, and the reply bytes are parsed into a Gson JsonObject for the listener.
 */
package com.pelnetro.common.http.upload;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.pelnetro.common.constants.Constants;
import com.pelnetro.common.utils.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultiPartRequest extends Request<JsonObject> {

    /** The multi-part entity, will hold all form elements **/
    private MultipartEntity mMultiPartEntity = new MultipartEntity();

    /** Response listener **/
    private final Response.Listener<JsonObject> mListener;

    /** Request headers **/
    private Map<String, String> mHeaders = new HashMap<String, String>();

    /**
     * POST request with response and error listeners
     */
    public MultiPartRequest(final String url,
                            Response.Listener<JsonObject> listener, Response.ErrorListener errorListener) {
        // Always POST; the error listener is handed to Volley's base Request.
        super(Method.POST, url, errorListener);
        mListener = listener;
    }

    /**
     * POST request without error listener
     */
    public MultiPartRequest(final String url,
                            Response.Listener<JsonObject> listener) {
        this(url, listener, null);
    }

    public MultipartEntity getMultiPartEntity() {
        return mMultiPartEntity;
    }

    @Override
    public String getBodyContentType() {
        // The content type comes from the same entity that getBody writes, so header and body
        // describe one form.
        return mMultiPartEntity.getContentType().getValue();
    }

    /**
     * Add a header to the request
     *
     * @param name name
     * @param value value
     */
    public void addHeader(final String name, final String value) {
        mHeaders.put(name, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returns the live map rather than a copy, so headers added after this call also show up
        // in later reads.
        return mHeaders;
    }

    @Override
    public byte[] getBody() {
        // The whole entity is buffered in memory before sending, so body size is bounded by
        // available heap.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            mMultiPartEntity.writeTo(bos);
        }
        catch (IOException e) {
            // If writing fails, the request fails instead of sending a partial body.
            Log.e("", "IOException writing to ByteArrayOutputStream");
            throw new IllegalStateException("IOException writing to ByteArrayOutputStream", e);
        }
        return bos.toByteArray();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Response<JsonObject> parseNetworkResponse(NetworkResponse response) {
        // If the charset is unsupported, the body is parsed as the empty object "{}" and is still
        // delivered as a success.
        String json = "{}";
        try {
            json = new String(response.data, Constants.DEFAULT_CHARSET);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // HttpHeaderParser builds the cache entry from the response headers.
        return Response.success(GsonUtil.getJsonObject(json), HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void deliverResponse(JsonObject response) {
        // The listener is null only if a caller passed null explicitly; then the parsed response
        // is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

}
