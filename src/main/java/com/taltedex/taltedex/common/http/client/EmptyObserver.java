/*
 * Concrete HttpObserver whose success and server-error callbacks do nothing, so subclasses
 * override only the callbacks they need.
 */
package com.taltedex.taltedex.common.http.client;

import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

/**
 * 空的观察者, 由需要的对应方法重载实现.
 *
 */

public class EmptyObserver<T> extends HttpObserver<T> {

    @Override
    public void onSuccess(T body) {
    }

    @Override
    public void onServerError(String code, ApiErrorResponse error) {
    }

}
