package com.taltedex.taltedex.common.http.client.interceptor;

import com.taltedex.taltedex.common.http.client.utils.Cookies;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 把响应中的 Set-Cookie 缓存到内存
 *
 */

public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Cookies.cookies.addAll(response.headers("Set-Cookie"));
        return response;
    }
}
