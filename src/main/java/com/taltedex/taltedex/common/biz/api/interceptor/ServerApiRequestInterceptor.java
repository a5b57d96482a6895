/*
 * OkHttp interceptor that rewrites a request's scheme, host and port from a "Url-Name" header,
 * stamps shared headers from MemData, then inspects the reply. On 200 it stores refreshed token
 * headers, on 510 it maps token error codes to a tracking event and SysUtil.tokenError, and on 502
 * it tracks an upload error. The body is read in full and rebuilt, and an empty body is replaced
 * with "[]" or "{}". The elapsed time is recorded per path in App's start-track map. One shared
 * instance is exposed through getInstance.
 */
package com.taltedex.taltedex.common.biz.api.interceptor;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class ServerApiRequestInterceptor implements Interceptor {
    private static ServerApiRequestInterceptor apiRequestInterceptor = new ServerApiRequestInterceptor();
    /**
     * Written as a full header line; intercept only checks that some ResponseType header is
     * present, not what its value is.
     */
    public static final String RESPONSE_LIST = "ResponseType: List";

    private ServerApiRequestInterceptor() {
    }

    public static ServerApiRequestInterceptor getInstance() {
        return apiRequestInterceptor;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long t1 = System.nanoTime();
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HttpUrl oldUrl = request.url();
        // Routing hint header, removed before sending so the server never receives it. Only the
        // first value counts: "upload_url" selects the upload base and any other value selects the
        // main API base.
        List<String> urlStrs = request.headers("Url-Name");
        if (urlStrs != null && urlStrs.size() > 0) {
            builder.removeHeader("Url-Name");
            HttpUrl baseUrl;
            if ("upload_url".equals(urlStrs.get(0))) {
                baseUrl = HttpUrl.get(App.API_UPLOAD_BASE_URL);
            } else {
                baseUrl = HttpUrl.get(App.API_BASE_URL);
            }
            // Only scheme, host and port come from the chosen base; for example a path /user/info
            // and its query string are kept unchanged.
            HttpUrl httpUrl = oldUrl.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
            builder = builder.url(httpUrl);
        }
        // header() replaces any existing value with the same name, so MemData values override
        // headers already set on the request.
        Map<String, String> map = MemData.getHttpHeader();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }

        builder.method(request.method(), request.body());
        Request newReq = builder.build();
        Response originResponse = chain.proceed(newReq);
        String origin = null;
        MediaType contentType = null;
        // A response body can be read only once, so its text is kept in origin to be parsed below
        // and then re-wrapped in a new body before returning.
        ResponseBody responseBody = originResponse.body();
        if(responseBody != null){
            contentType = responseBody.contentType();
            origin = responseBody.string();
        }
        // The SSO code endpoint is left out of both token storage and token-error handling.
        boolean isSsoCode = "/user/sso/app/code".equals(newReq.url().encodedPath());
        try{
            // Each token header is saved only when it is non-empty, so a 200 without these headers
            // leaves the stored tokens as they were.
            if(originResponse.code() == 200 && !isSsoCode){
                String authToken = originResponse.header("authToken");
                if(!TextUtils.isEmpty(authToken)){
                    MemData.setAuthToken(authToken);
                }
                String autho = originResponse.header("Autho");
                if(!TextUtils.isEmpty(autho)){
                    MemData.setAuth(autho);
                }
            }else if(originResponse.code() == 510 && !isSsoCode){
                JSONObject json = new JSONObject(origin);
                String code = json.getString("code");
                Log.i("RequestInterceptor", "requestUrl = " + newReq.url() + "; respCode = " + code);
                int errorType = -1;
                // Maps the five known token error codes to 0-4; any other code keeps -1 and is
                // only logged. For example, "TOKEN_ERR_KICKED" becomes 4 and is then tracked and
                // passed on.
                switch (code){
                    case "TOKEN_ERR_EMPTY":
                        errorType = 0;
                        break;
                    case "TOKEN_ERR_NOT_FOUND":
                        errorType = 1;
                        break;
                    case "TOKEN_ERR_LOGOUT":
                        errorType = 2;
                        break;
                    case "TOKEN_ERR_FORCE_LOGOUT":
                        errorType = 3;
                        break;
                    case "TOKEN_ERR_KICKED":
                        errorType = 4;
                        break;
                    default:
                        break;
                }
                if ((errorType == 0) || (errorType == 1) || (errorType == 2) || (errorType == 3) || (errorType == 4)) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("code", code);
                    properties.put("url", newReq.url());
                    // Records the raw code and the request URL before SysUtil.tokenError is given
                    // the code.
                    TrackerUtils.trackEvent("db00e7cffd03a0e38562449e2738897e9d64bb9514d", properties);

                    SysUtil.tokenError(code);
                }
            }
            else if(originResponse.code() == 502){
                TrackerUtils.trackEvent("UploadError/502");
            }
        }catch (IllegalStateException e){
            // These catches keep failures in header handling, JSON parsing or the token callbacks
            // from stopping the response from being returned.
            AppLog.e("RequestInterceptor IllegalStateException! e = " + e.getMessage());
        }catch (JSONException e){
            AppLog.e("RequestInterceptor JSONException! e = " + e.getMessage());
        }catch (Exception e){
            AppLog.e("RequestInterceptor Exception! e = " + e.getMessage());
        }
        // A missing or empty body becomes "[]" when the original request had any ResponseType
        // header, and "{}" otherwise, so the caller always reads a valid JSON value.
        if(TextUtils.isEmpty(origin)){
            boolean isListType = !request.headers("ResponseType").isEmpty();
            if(isListType){
                origin = "[]";
            }else{
                origin = "{}";
            }
        }
        // The rebuilt body keeps the original content type, which is null when there was no body.
        Response response = originResponse.newBuilder()
                .body(ResponseBody.create(contentType, origin))
                .build();
        long t2 = System.nanoTime();
        // Integer division truncates to whole milliseconds before BigDecimal is built, so the
        // value always ends in ".00"; for example, 1,734,000 ns becomes 1 and is stored as "1.00".
        long res = (t2 - t1)/1000000L;
        BigDecimal value = new BigDecimal(res).setScale(2, RoundingMode.HALF_UP);
        Uri uri = Uri.parse(newReq.url().toString());
        // A path of "/" is skipped; otherwise the leading slash is dropped, so "/user/info" is
        // stored under "API_user/info". The time covers the whole chain plus the body read.
        if (uri != null && !TextUtils.isEmpty(uri.getPath()) && uri.getPath().length() > 1) {
            App.getInstance().setStartTrackMap("API_" + uri.getPath().substring(1), value.toString());
        }
        return response;
    }
}
