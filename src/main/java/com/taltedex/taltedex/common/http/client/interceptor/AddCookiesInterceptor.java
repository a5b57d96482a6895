/*
 * Reads the cookie store that ReceivedCookiesInterceptor fills and copies it onto each outgoing
 * request.
 */
package com.taltedex.taltedex.common.http.client.interceptor;

import com.taltedex.taltedex.common.http.client.utils.Cookies;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时带上内存中缓存的 Cookie
 *
 */

public class AddCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Each stored entry becomes its own Cookie header; an empty store sends the request with
        // no cookies added.
        for (String cookie : Cookies.cookies) {
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
