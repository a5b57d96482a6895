/*
 * Lazily builds one shared ApiModel bound to WebViewApiService and App.API_BASE_URL. Its static
 * helpers create a request from that service and subscribe it through the model's error-handling
 * wrapper. getRequestData picks the GET with or without a query map. postRequestData picks form or
 * JSON encoding from the header values. changeServerApi drops the instance and builds a new one.
 */
package com.taltedex.taltedex.common.biz.api.webview;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.interceptor.WebViewServerApiRequestInterceptor;
import com.taltedex.taltedex.common.http.client.ApiModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * WebView请求使用的api
 */

public class WebViewServerApi extends ApiModel<WebViewApiService> {


    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile WebViewServerApi instance;

    @Override
    protected Interceptor getRequestInterceptor() {
        return WebViewServerApiRequestInterceptor.getInstance();
    }


    private WebViewServerApi() {
        super(false, App.API_BASE_URL, WebViewApiService.class);
        // Sets RxJava's global error handler to log undeliverable errors; this replaces any
        // earlier handler and runs again whenever an instance is built.
        RxJavaPlugins.setErrorHandler(throwable -> AppLog.e(throwable.toString()));
    }


    public static WebViewApiService apiService() {
        return getInstance().getApiModel();
    }

    public static void changeServerApi() {
        // Clearing first forces getInstance to construct a new model, which reads App.API_BASE_URL
        // again.
        instance = null;
        getInstance();
    }


    public static <T> void execute(Observable<T> observable, Observer<T> observer) {
        execute(observable, observer, null, null);
    }

    public static <T> void execute(Observable<T> observable, Observer<T> observer, Function leftMiddleware) {
        execute(observable, observer, leftMiddleware, null);
    }

    /**
     * The shorter overloads reach here with null for the middleware they omit.
     */
    public static <T> void execute(Observable<T> observable, Observer<T> observer, Function leftMiddleware, Function rightMiddleware) {
        getInstance()
                .subscribeWithErrorHandling(observable, observer, leftMiddleware, rightMiddleware);

    }


    public static WebViewServerApi getInstance() {
        WebViewServerApi result = instance;
        if (result == null) {
            synchronized (WebViewServerApi.class) {
                result = instance;
                if (result == null) {
                    result = new WebViewServerApi();
                    instance = result;
                }
            }
        }
        return result;
    }

    //webview的get请求
    public static void getRequestData(String url, Map<String, String> paramsMap, Map<String, String> headerMap, Observer<String> observer) {
        // A null header map becomes empty, because every service call below takes headers as a
        // map.
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        // A null or empty params map selects the overload without @QueryMap, so the url goes out
        // unchanged.
        if (paramsMap != null && !paramsMap.isEmpty()) {
            WebViewServerApi.execute(apiService().getRequestData(url, paramsMap, headerMap), observer);
        } else {
            WebViewServerApi.execute(apiService().getRequestData(url, headerMap), observer);
        }
    }

    //webview的post请求
    public static void postRequestData(String url, Map<String, Object> dataMap, Map<String, String> headerMap, Observer<String> observer) {
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
        if (headerMap == null) {
            headerMap = new HashMap<>();
        }
        boolean isFormUrl = false;
        // Any header value exactly equal to application/x-www-form-urlencoded, under any key,
        // selects form encoding. Otherwise the map is sent as a JSON body with the fixed
        // Content-Type header.
        if (!headerMap.isEmpty()) {
            for (String value : headerMap.values()) {
                if (TextUtils.equals("application/x-www-form-urlencoded", value)) {
                    isFormUrl = true;
                }
            }
        }
        if (isFormUrl) {  //判断是application/x-www-form-urlencoded或者是application/json
            WebViewServerApi.execute(apiService().postFromUrl(url, dataMap, headerMap), observer);
        } else {
            WebViewServerApi.execute(apiService().postRequestData(url, dataMap, headerMap), observer);
        }
    }

    /**
     * Sends jsonStr as the JSON body with no caller headers.
     */
    public static void postRequestData(String u, String jsonStr, Observer<String> observer) {
        WebViewServerApi.execute(apiService().postRequestData(u, jsonStr), observer);
    }


}
