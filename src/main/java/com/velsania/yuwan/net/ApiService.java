/*
 * Retrofit endpoint declarations whose calls return the raw response body as a String; NetWork
 * builds the client, picks the base URL and enqueues each call.
 */
package com.velsania.yuwan.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * The url value becomes the whole relative path under the base URL, and each map entry becomes
     * one query parameter.
     */
    @GET("{url}")
    Call<String> get(@Path(value = "url") String url, @QueryMap Map<String, String> getParams);

    @POST("{url}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Call<String> post(@Path(value = "url") String url, @Body RequestBody body);

    @POST("basjoo/global/upload")
    Call<String> doUpLoad(@Body MultipartBody body);

    /**
     * Each PartMap key names one form part, while params go into the query string of the same
     * upload path.
     */
    @Multipart
    @POST("basjoo/global/upload")
    Call<String> addCarInfo(@QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> map);

}
