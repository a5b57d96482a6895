/*
 * Applies the same Url-Name rewrite and MemData header stamping as the main API interceptor, but
 * does no token, error or timing handling. It only buffers the body and replaces an empty one with
 * "{}". One shared instance is returned by getInstance.
 */
package com.taltedex.taltedex.common.biz.api.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.MemData;

public class WebViewServerApiRequestInterceptor implements Interceptor {
    private static WebViewServerApiRequestInterceptor apiRequestInterceptor = new WebViewServerApiRequestInterceptor();;
    private WebViewServerApiRequestInterceptor() {
    }

    public static WebViewServerApiRequestInterceptor getInstance() {
        return apiRequestInterceptor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HttpUrl oldUrl = request.url();
        // Only the first Url-Name value matters, and the header is stripped before the request
        // goes out. The original path and query are kept, while scheme, host and port come from
        // the chosen base.
        List<String> urlStrs = request.headers("Url-Name");
        if (urlStrs != null && urlStrs.size() > 0) {
            builder.removeHeader("Url-Name");
            HttpUrl baseUrl;
            if ("upload_url".equals(urlStrs.get(0))) {
                baseUrl = HttpUrl.get(App.API_UPLOAD_BASE_URL);
            } else {
                baseUrl = HttpUrl.get(App.API_BASE_URL);
            }
            HttpUrl httpUrl = oldUrl.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
            builder = builder.url(httpUrl);
        }
        Map<String, String> map = MemData.getHttpHeader();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }

        builder.method(request.method(), request.body());
        Response originResponse = chain.proceed(builder.build());

        String origin = null;
        MediaType contentType = null;
        // The body is read once into a string so it can be checked and re-wrapped; when there is
        // no body, the content type stays null.
        ResponseBody responseBody = originResponse.body();
        if(responseBody != null){
            contentType = responseBody.contentType();
            origin = responseBody.string();
        }
        // There is no list case here, unlike the main interceptor: an empty or missing body always
        // becomes "{}".
        if(TextUtils.isEmpty(origin)){
            origin = "{}";
        }

        return originResponse.newBuilder()
                .body(ResponseBody.create(contentType, origin))
                .build();
    }
}
