/*
 * Declares the Retrofit call shapes that RequestHelper builds; each takes an absolute @Url, which
 * replaces the Retrofit base url, and every method returns the raw ResponseBody for the caller to
 * read.
 */
package org.sytavik.wbpalmstar.widgetone.accomponentretrofitmanager.request;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The request forms RequestHelper sends, each to an absolute url.
 */
interface ApiService {
    @GET
    Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, Object> query);

    /**
     * Query entries go onto the url, and field entries go into a form-encoded body.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postForm(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, Object> query,
                                @FieldMap Map<String, Object> fields);

    @POST
    Call<ResponseBody> postBody(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, Object> query,
                                @Body RequestBody body);

    @PUT
    Call<ResponseBody> putBody(@HeaderMap Map<String, String> headers, @Url String url, @Body RequestBody body);

    /**
     * Each part already carries its own name and filename, so the list is sent as built.
     */
    @Multipart
    @POST
    Call<ResponseBody> upload(@HeaderMap Map<String, String> headers, @Url String url, @Part java.util.List<MultipartBody.Part> parts);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
