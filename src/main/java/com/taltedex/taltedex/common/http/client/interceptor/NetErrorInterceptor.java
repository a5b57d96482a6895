/*
 * OkHttp interceptor that times each call and reports slow calls and failures to the static
 * ErrorCallLog hook. It also logs the URL, status and body of unsuccessful responses. Both outputs
 * go through log and track, which do nothing while mLog is null. The response, and any exception
 * from proceed, are passed on unchanged.
 */
package com.taltedex.taltedex.common.http.client.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

/**
 * Http 网络错误拦截
 *
 */

public class NetErrorInterceptor implements Interceptor {

    /**
     * Static, so one hook set anywhere serves every instance.
     */
    public static ErrorCallLog mLog;

    public interface ErrorCallLog {
        void track(Map<String, Object> values);
        void log(String message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        long startTime = System.currentTimeMillis();
        String url = request.url().encodedPath();
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Logged and tracked with no response code, then rethrown so the caller still sees the
            // failure.
            log("<-- HTTP FAILED: " + e);
            track(System.currentTimeMillis() - startTime, url, null, e.getMessage());
            throw e;
        }
        track(System.currentTimeMillis() - startTime, url, response, null);
        try {
            // Only non-2xx responses other than 304 Not Modified are logged; successful responses
            // return untouched.
            if (!response.isSuccessful() && response.code() != 304) {
                long tookMs = System.currentTimeMillis() - startTime;
                String bodyString = "";
                if (HttpHeaders.promisesBody(response) && response.body() != null) {
                    ResponseBody responseBody = response.body();
                    Charset responseCharset = StandardCharsets.UTF_8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        responseCharset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    // Buffers the whole body and reads a clone of the buffer, so the body stays
                    // unread for later readers such as Retrofit and ExceptionHandler.
                    responseBody.source().request(Long.MAX_VALUE);
                    bodyString = responseBody.source().getBuffer().clone().readString(responseCharset);
                }
                log("<-- HTTP FAILED: " + response.request().url() + ' ' +
                        response.code() + (response.message().isEmpty()
                        ? ""
                        : ' ' + response.message()) + ' ' + bodyString + " (" + tookMs + "ms)" +
                        "" + " <-- END HTTP");
            }
        }catch (Exception e){
            // 记录错误日志时的异常忽略
        }
        return response;
    }

    public void log(String msg) {
        if (mLog != null) {
            mLog.log(msg);
        }
    }

    public void track(long tookMs, String url, Response response, String errorMessage) {
        // Only calls taking 2000 ms or more are tracked, and only when mLog is set; e.g. 2500 ms
        // for /api/user with status 200 yields SpendTime 2500, InterName /api/user, ResponseCode
        // 200.
        if (tookMs >= 2000 && mLog != null) {
            // filter urls
            List<String> filters = new ArrayList<>();
            filters.add(".png");
            filters.add(".jpg");
            filters.add(".jpeg");
            // url is the encoded path without the query, so image paths such as /img/a.png are
            // skipped; the match is case-sensitive.
            for(String filter: filters){
                if(!TextUtils.isEmpty(url) && url.endsWith(filter)){
                    return;
                }
            }

            Map<String, Object> values = new HashMap<>();
            values.put("SpendTime", tookMs);
            values.put("InterName", url);
            if(response != null){
                values.put("ResponseCode", response.code());
            }
            if (errorMessage != null){
                values.put("ErrorMessage", errorMessage);
            }
            mLog.track(values);
        }
    }
}
