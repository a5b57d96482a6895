/*
 * A single shared interceptor that passes every request through untouched.
 */
package com.taltedex.taltedex.common.http.client.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Api 请求拦截, 默认不修改请求; 需要添加请求头等的 ApiModel 重载 getRequestInterceptor
 *
 */

public class ApiRequestInterceptor implements Interceptor {

    /**
     * One instance, built eagerly; the private constructor allows no others.
     */
    private static ApiRequestInterceptor apiRequestInterceptor = new ApiRequestInterceptor();

    private ApiRequestInterceptor() {
    }

    public static ApiRequestInterceptor getInstance() {
        return apiRequestInterceptor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Proceeds with the original request, adding no headers.
        return chain.proceed(chain.request());
    }
}
