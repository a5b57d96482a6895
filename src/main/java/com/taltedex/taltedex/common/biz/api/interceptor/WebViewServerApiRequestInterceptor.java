package com.taltedex.taltedex.common.biz.api.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import n6.B_2;
import n6.D_2;
import n6.E_2;
import n6.v_2;
import n6.w_2;
import n6.x_2;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.MemData;

/**
 * Same URL rewrite and header injection as ServerApiRequestInterceptor, but with no token handling
 * or timing.
 */
public class WebViewServerApiRequestInterceptor implements w_2 {
    private static WebViewServerApiRequestInterceptor apiRequestInterceptor = new WebViewServerApiRequestInterceptor();;
    private WebViewServerApiRequestInterceptor() {
    }

    public static WebViewServerApiRequestInterceptor getInstance() {
        return apiRequestInterceptor;
    }

    @Override
    public D_2 intercept(w_2.a_2 chain) throws IOException {
        B_2 request = chain.request();
        B_2.a_2 builder = request.i();
        v_2 oldUrl = request.k();
        List<String> urlStrs = request.e("Url-Name");
        // The first Url-Name value picks the base: "upload_url" uses App.API_UPLOAD_BASE_URL,
        // anything else App.API_BASE_URL.
        if (urlStrs != null && urlStrs.size() > 0) {
            builder.h("Url-Name");
            v_2 baseUrl;
            if ("upload_url".equals(urlStrs.get(0))) {
                baseUrl = v_2.m(App.API_UPLOAD_BASE_URL);
            } else {
                baseUrl = v_2.m(App.API_BASE_URL);
            }
            v_2 httpUrl = oldUrl.k().q(baseUrl.s()).g(baseUrl.i()).m(baseUrl.o()).c();
            builder = builder.k(httpUrl);
        }
        Map<String, String> map = MemData.getHttpHeader();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.d(entry.getKey(), entry.getValue());
        }

        builder.f(request.h(), request.a());
        D_2 originResponse = chain.a(builder.b());

        String origin = null;
        x_2 contentType = null;
        E_2 responseBody = originResponse.a();
        if(responseBody != null){
            contentType = responseBody.contentType();
            origin = responseBody.string();
        }
        // Always "{}" for an empty body, even for list responses; no ResponseType check is made
        // here.
        if(TextUtils.isEmpty(origin)){
            origin = "{}";
        }

        return originResponse.v()
                .b(E_2.create(contentType, origin))
                .c();
    }
}
