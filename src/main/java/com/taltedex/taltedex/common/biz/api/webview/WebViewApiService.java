/*
 * Declares Retrofit calls that take the full URL per call and return the raw response body as a
 * String through an RxJava Observable. It covers a form-encoded POST, a GET with or without query
 * parameters, and a JSON POST built from a map or from a prepared string. Most calls also take a
 * caller-supplied header map.
 */
package com.taltedex.taltedex.common.biz.api.webview;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface WebViewApiService {

    /**
     * fieldMap entries become the URL-encoded form body; Retrofit rejects a null map, key or value
     * here.
     */
    @FormUrlEncoded
    @POST
    Observable<String> postFromUrl(@Url String url,
                                   @FieldMap Map<String, Object> fieldMap,
                                   @HeaderMap Map<String, String> headerMap);

    /**
     * Overload without a query map: the url is requested as given, plus the headers.
     */
    @GET
    Observable<String> getRequestData(@Url String url,
                                      @HeaderMap Map<String, String> headerMap);

    /**
     * Each entry of map is appended to the url as a query parameter.
     */
    @GET
    Observable<String> getRequestData(@Url String url,
                                      @QueryMap Map<String, String> map,
                                      @HeaderMap Map<String, String> headerMap);

    /**
     * @param url
     * @param body       外层参数
     * @param headersMap header参数
     */
    @POST
    @Headers({"Content-Type: application/json"})
    Observable<String> postRequestData(@Url String url,
                                       @Body Map<String, Object> body,
                                       @HeaderMap Map<String, String> headersMap);

    /**
     * 没有headersMap 时调用的Api
     *
     * @param url  url
     * @param body 外层参数
     */

    @POST
    @Headers({"Content-Type: application/json"})
    Observable<String> postRequestData(@Url String url,
                                       @Body String body);

}
