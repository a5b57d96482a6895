/*
 * Subclasses handle errors in one place: each server error is passed to onError unchanged.
 */
package com.taltedex.taltedex.common.http.client;

import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

/**
 * Api 请求回调: 成功回调 onSuccess, 业务错误与请求错误都回调 onError
 *
 */

public abstract class ApiCallback<T> extends HttpObserver<T> {

    public abstract void onError(String httpCode, ApiErrorResponse response);

    @Override
    public void onServerError(String code, ApiErrorResponse error) {
        // The code and the error object pass through as they are.
        onError(code, error);
    }
}
