/*
 * Retrofit service in which every method takes its target through @Url, so one interface serves
 * every endpoint. The Observable<JsonElement> calls leave parsing to callers such as GsonUtils.
 * Form posts send params as url-encoded fields, multipart posts send them as parts and gets send
 * them as a query string, and each has a variant that adds per-call headers. The two @Streaming
 * download methods hand back the raw body as it arrives instead of buffering it in memory, one as
 * a Call and one as an Observable.
 */
package com.calvolia.common.net;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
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
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpApi {

    @FormUrlEncoded
    @POST
    Observable<JsonElement> post(@Url String url, @FieldMap Map<String, Object> params);


    @POST
    Observable<JsonElement> post(@Url String url, @Body RequestBody body);

    @POST
    Observable<JsonElement> post(@Url String url, @Body RequestBody body, @HeaderMap Map<String, Object> headers);

    @Multipart
    @POST
    Observable<JsonElement> post(@Url String url, @PartMap HashMap<String, Object> params);

    @Multipart
    @POST
    Observable<JsonElement> post(@Url String url, @PartMap HashMap<String, Object> params, @HeaderMap Map<String, Object> headers);

    @FormUrlEncoded
    @POST
    Observable<JsonElement> post(@Url String url, @FieldMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);

    @GET
    Observable<JsonElement> get(@Url String url, @QueryMap Map<String, Object> params);

    @GET
    Observable<JsonElement> get(@Url String url, @QueryMap Map<String, Object> params, @HeaderMap Map<String, Object> headers);

    /**
     * The params go into the URL query string, not into the multipart body; only partList is sent
     * as parts.
     */
    @Multipart
    @POST
    Observable<JsonElement> upload(@Url String url, @QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> partList);

    @Multipart
    @POST
    Observable<JsonElement> upload(@Url String url, @QueryMap Map<String, Object> params, @Part List<MultipartBody.Part> partList, @HeaderMap Map<String, Object> headers);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String url);
}
