/*
 * OkHttp interceptor with the same URL rewrite and header injection as
 * ServerApiRequestInterceptor, but with no status-code handling: it stores no tokens and tracks
 * nothing. The reply body is read in full and rebuilt so that an empty or missing body reaches the
 * caller as {}. One eagerly built static instance is handed out by getInstance.
 */
package taltedex.eh.com.datalibrary.http.newClient.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.MemData;

public class WebViewServerApiRequestInterceptor implements Interceptor {


    private static WebViewServerApiRequestInterceptor apiRequestInterceptor = new WebViewServerApiRequestInterceptor();

    private WebViewServerApiRequestInterceptor() {

    }

    public static WebViewServerApiRequestInterceptor getInstance() {
        return apiRequestInterceptor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        // 更换 baseUrl
        HttpUrl url = request.url();
        String urlName = null;
        List<String> headers = request.headers("Url-Name");
        if (headers != null && headers.size() > 0) {
            // Removing Url-Name keeps it off the outgoing call; upload_url selects the upload base
            // URL and any other value the main one, and only scheme, host and port are replaced.
            requestBuilder.removeHeader("Url-Name");
            urlName = headers.get(0);
            HttpUrl baseUrl = HttpUrl.get("upload_url".equals(urlName) ? App.API_UPLOAD_BASE_URL : App.API_BASE_URL);
            url = url.newBuilder()
                    .host(baseUrl.host())
                    .scheme(baseUrl.scheme())
                    .port(baseUrl.port())
                    .build();
            requestBuilder = requestBuilder.url(url);
        }

        // 设置请求头
        Map<String, String> headerMap = MemData.getHttpHeader();
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), entry.getValue());
        }

        requestBuilder.method(request.method(), request.body());

        Request newRequest = requestBuilder.build();
        Response response = chain.proceed(newRequest);

        ResponseBody responseBody = response.body();
        MediaType contentType = null;
        String content = null;
        if (responseBody != null) {
            contentType = responseBody.contentType();
            // string() consumes and closes the body, which is why a new one with the same media
            // type is created below.
            content = responseBody.string();
        }

        // 如果响应为空 返回 {}
        if (TextUtils.isEmpty(content)) {
            // A ResponseType header is ignored here, so an empty reply always becomes {}, never
            // [].
            content = "{}";
        }
        Response.Builder builder = response.newBuilder();
        builder.body(ResponseBody.create(contentType, content));
        return builder.build();
    }
}
