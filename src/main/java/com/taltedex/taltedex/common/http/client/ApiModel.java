/*
 * Builds a Retrofit service proxy for an interface and runs its Rx calls. The constructor calls
 * createService. That builds an OkHttpClient through createClientBuilder and the protected hooks
 * for cookies, the request interceptor, error tracking, logging and timeouts, then wraps the
 * client in Retrofit. subscribeWithErrorHandling maps and recovers an Observable from that service
 * and delivers it on the Android main thread.
 */
package com.taltedex.taltedex.common.http.client;

import okhttp3.logging.HttpLoggingInterceptor;

import com.taltedex.taltedex.common.http.client.converter.StringResponseConverterFactory;
import com.taltedex.taltedex.common.http.client.interceptor.AddCookiesInterceptor;
import com.taltedex.taltedex.common.http.client.interceptor.ApiRequestInterceptor;
import com.taltedex.taltedex.common.http.client.interceptor.NetErrorInterceptor;
import com.taltedex.taltedex.common.http.client.interceptor.ReceivedCookiesInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api 和 HttpClient 接口生成辅助类
 *
 */

public class ApiModel<T> {
    private Retrofit retrofit;
    private T apiModel;

    /**
     * Runs the overridable hooks during construction, so subclass overrides execute before the
     * subclass's own field initializers and should not read its instance fields.
     */
    protected ApiModel(boolean debug, String baseUrl, Class<T> clazz) {
        apiModel = createService(clazz,baseUrl, debug);
    }

    protected T getApiModel() {
        return apiModel;
    }

    /**
     * OkHttp runs application interceptors in the order added, so cookie handling and the request
     * interceptor see each call first and logging sits closest to the network. With the defaults
     * the chain is request interceptor, NetErrorInterceptor, then logging.
     */
    protected OkHttpClient.Builder createClientBuilder(boolean debug) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (isCookieEnabled()){
            builder.addInterceptor(new AddCookiesInterceptor());
            builder.addInterceptor(new ReceivedCookiesInterceptor());
        }
        builder.addInterceptor(getRequestInterceptor());

        if (isNetErrorEnabled()) {
            builder.addInterceptor(new NetErrorInterceptor());
        }

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();

        // Outside debug the logger is still added when isLoggingEnabled is true, but at level NONE
        // it writes nothing.
        httpLoggingInterceptor.setLevel(debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);


        if (isLoggingEnabled()){
            builder.addInterceptor(httpLoggingInterceptor);
        }

        builder.readTimeout(getReadTimeout(), TimeUnit.SECONDS);
        builder.connectTimeout(getConnectTimeout(), TimeUnit.SECONDS);

        return builder;
    }

    protected Interceptor getRequestInterceptor() {
        return ApiRequestInterceptor.getInstance();
    }

    public Retrofit createRetrofit(boolean debug, String baseUrl) {
        OkHttpClient.Builder builder = createClientBuilder(debug);
        // Retrofit asks converter factories in the order registered, and Gson's factory accepts
        // every type, so the String factory must stay ahead of Gson to be consulted at all.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                // response 为 String类型
                .addConverterFactory(StringResponseConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        return retrofit;
    }

    protected T createService(Class<T> clazz,String baseUrl, boolean debug) {
        retrofit = createRetrofit(debug, baseUrl);
        return retrofit.create(clazz);
    }

    protected long getConnectTimeout(){
        return 30;
    }

    protected long getReadTimeout(){
        return 30;
    }

    protected boolean isCookieEnabled(){
        return false;
    }

    protected boolean isNetErrorEnabled(){
        return true;
    }

    protected boolean isLoggingEnabled(){
        return true;
    }

    /**
     * 执行 HTTP 请求并处理错误
     */
    protected void subscribeWithErrorHandling(Observable httpCall, Observer responseHandler, Function converter , Function errorHandler){
        // A null call is reported straight to responseHandler on the calling thread, without
        // onSubscribe and without the schedulers below.
        if (httpCall == null) {
            responseHandler.onError(new NullPointerException("请求接口未实现"));
            return;
        }

        Observable observable = httpCall;

        if (converter != null) {
            observable = observable.map(converter);
        }

        // Added after the map, so errors thrown by the converter also reach errorHandler.
        if (errorHandler != null){
            observable = observable.onErrorResumeNext(errorHandler);
        }

        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseHandler);

    }
}
