/*
 * Stores cookies after each response, replacing any stored cookie of the same name, for
 * AddCookiesInterceptor to send later.
 */
package com.taltedex.taltedex.common.http.client.interceptor;

import com.taltedex.taltedex.common.http.client.utils.Cookies;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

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
        List<String> received = response.headers("Set-Cookie");
        for (String header : received) {
            // For "sid=abc; Path=/" the name is "sid"; a header with no '=' uses the whole trimmed
            // text.
            String name = cookieName(header);
            // Removes stored entries with the same name. Within one response, a name sent twice
            // keeps both entries, since removal runs before addAll.
            for (Iterator<?> it = Cookies.cookies.iterator(); it.hasNext(); ) {
                if (name.equals(cookieName(String.valueOf(it.next())))) {
                    it.remove();
                }
            }
        }
        Cookies.cookies.addAll(received);
        return response;
    }

    private static String cookieName(String header) {
        int eq = header.indexOf('=');
        return (eq < 0 ? header : header.substring(0, eq)).trim();
    }
}
