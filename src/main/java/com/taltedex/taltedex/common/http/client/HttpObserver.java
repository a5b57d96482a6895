/*
 * Base Rx observer that turns every item into onSuccess and every error into onServerError, with a
 * status-code string and an ApiErrorResponse. A 510 HttpException is parsed from its JSON error
 * body; all other errors go through ExceptionHandler.
 */
package com.taltedex.taltedex.common.http.client;

import android.util.Log;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.utils.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * HttpObserver -- 统一处理通用异常
 *
 */

public abstract class HttpObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * 请求成功回调
     */
    public abstract void onSuccess(T body);

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    /**
     * 业务错误, 如 未登陆
     */
    public abstract void onServerError(String code, ApiErrorResponse error);

    public void onUnknowError(Throwable e){
        Log.e(HttpObserver.class.getSimpleName(), "onUnknowError:", e);
        // Reported with code "-1"; used when a 510 error body cannot be read or parsed.
        onServerError("-1", ApiErrorResponse.createUnknownError());
    }

    /**
     * 请求错误回调
     */
    @Override
    public void onError(Throwable e) {
        // Http request use retrofit

        int code = 0;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;

            // Only HttpException sets code; any other Throwable keeps 0 and is reported as "0",
            // e.g. a timeout gives onServerError("0", SOCKET_TIMEOUT error).
            code = httpException.code();

            //只有510的时候才读取数据格式, 否则会出现 NullPointerException
            if (code == 510) {
                ApiErrorResponse error;
                Log.w("HttpObserver", "HttpException response:" + httpException.response());
                try {
                    // Reads and consumes the error body; an empty body makes Gson return null,
                    // which is passed on as the error.
                    error = new Gson().fromJson(httpException.response().errorBody().string(), ApiErrorResponse.class);
                } catch (Exception ex) {
                    onUnknowError(ex);
                    return;
                }

                onServerError(String.valueOf(code), error);
                return;
            }
        }

        ApiErrorResponse error = ExceptionHandler.handleException(e);
        onServerError(String.valueOf(code), error);
    }

    @Override
    public void onComplete() {

    }
}
