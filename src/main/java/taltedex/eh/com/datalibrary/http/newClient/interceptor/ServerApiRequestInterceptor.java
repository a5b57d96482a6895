/*
 * OkHttp interceptor that rewrites each outgoing call and then inspects its reply. When a Url-Name
 * header is present it swaps the URL's scheme, host and port for one of two configured base URLs,
 * appends the headers from MemData and sends the call. The reply body is read in full: on 200
 * token headers are stored in MemData, on 510 known token error codes are tracked and passed to
 * SysUtil.tokenError, and on 502 an event is tracked. Because reading consumes the body, a new
 * body with the same text, or an empty JSON object or array, is built for the caller.
 */
package taltedex.eh.com.datalibrary.http.newClient.interceptor;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class ServerApiRequestInterceptor implements Interceptor {

    /**
     * Its text has the form of a ResponseType header line, the header whose presence turns an
     * empty reply into [] instead of {} below.
     */
    public static final String RESPONSE_LIST = "ResponseType: List";
    private static ServerApiRequestInterceptor apiRequestInterceptor = new ServerApiRequestInterceptor();

    private ServerApiRequestInterceptor() {

    }

    public static ServerApiRequestInterceptor getInstance() {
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
            // Only the first Url-Name value counts, and the header is removed so it is not sent
            // on. The value upload_url selects App.API_UPLOAD_BASE_URL; any other value selects
            // App.API_BASE_URL.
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
        // addHeader appends rather than replaces, so a name the request already carries is sent
        // with both values; the map is read again on every call.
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
            // string() reads the whole body and closes it, so the original body cannot be passed
            // on; a new body is built from content at the end, keeping contentType.
            content = responseBody.string();
        }

        try {
            // 在这里处理一些通用的错误
            if (response.code() == 200) {
                // Each token is stored only when its header is present and non-empty; otherwise
                // the setter is not called and MemData keeps its earlier value.
                String authToken = response.header("authToken");
                if (!TextUtils.isEmpty(authToken)) {
                    MemData.setAuthToken(authToken);
                }

                String auth = response.header("Autho");
                if (!TextUtils.isEmpty(auth)) {
                    MemData.setAuth(auth);
                }
            } else if (response.code() == 510) {
                // The 510 body is parsed as a JSON object with a string code; non-JSON text or a
                // missing code field throws JSONException, which is only logged below, and the
                // reply still reaches the caller.
                JSONObject jsonObject = new JSONObject(content);
                String respCode = jsonObject.getString("code");

                Log.i("RequestInterceptor", "requestUrl = " + newRequest.url() + "; respCode = " + respCode);
                int type = -1;
                switch (respCode) {
                    case "TOKEN_ERR_EMPTY":
                        type = 0;
                        break;
                    case "TOKEN_ERR_NOT_FOUND":
                        type = 1;
                        break;
                    case "TOKEN_ERR_LOGOUT":
                        type = 2;
                        break;
                    case "TOKEN_ERR_FORCE_LOGOUT":
                        type = 3;
                        break;
                    case "TOKEN_ERR_KICKED":
                        type = 4;
                        break;
                    default:
                        break;
                }

                // Codes outside the five listed leave type at -1 and are only logged. For example
                // TOKEN_ERR_KICKED gives type 4, so a tracker event with the code and full URL is
                // sent and SysUtil.tokenError gets the same code string.
                if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", respCode);
                    map.put("url", newRequest.url());
                    TrackerUtils.trackEvent("db00e7cffd03a0e38562449e2738897e9d64bb9514d", map);
                    SysUtil.tokenError(respCode);
                }
            } else if (response.code() == 502) {
                TrackerUtils.trackEvent("UploadError/502");
            }
        } catch (IllegalStateException e) {
            AppLog.e("RequestInterceptor IllegalStateException! e = " + e.getMessage());
        } catch (JSONException e) {
            AppLog.e("RequestInterceptor JSONException! e = " + e.getMessage());
        } catch (Exception e) {
            AppLog.e("RequestInterceptor Exception! e = " + e.getMessage());
        }

        // 如果响应为空: 有 ResponseType 请求头时返回 [], 否则返回 {}
        if (TextUtils.isEmpty(content)) {
            List<String> responseTypes = request.headers("ResponseType");
            // Only the presence of a ResponseType header is checked, not its value, so a header
            // ResponseType: Object still yields [].
            content = responseTypes.isEmpty() ? "{}" : "[]";
        }
        Response.Builder builder = response.newBuilder();
        builder.body(ResponseBody.create(contentType, content));
        return builder.build();
    }
}
