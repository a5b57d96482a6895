/*
 * Checks two behaviours of ApiModel through a subclass whose request interceptor answers each call
 * itself. A String return type must get the plain-text body back unchanged. A Set-Cookie from the
 * first reply must be sent as the Cookie header on the next call. The shared Cookies store is
 * cleared first so no earlier cookie reaches the first request.
 */
package com.taltedex.taltedex.common.http.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taltedex.taltedex.common.http.client.utils.Cookies;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class ApiModelTest {

    interface Service {
        @GET("hello")
        Call<String> hello();
    }

    /** Answers every call itself: a session cookie and a plain-text body; records the Cookie header sent. */
    static class CookieApi extends ApiModel<Service> {
        /**
         * Static so the test can read it through the class; it is never cleared, so index 0 holds
         * this test's first call only when nothing else has used CookieApi before.
         */
        static final List<String> sentCookies = new ArrayList<>();

        CookieApi() {
            // The .invalid top-level name is reserved and never resolves.
            super(false, "http://server.invalid/", Service.class);
        }

        @Override
        protected boolean isCookieEnabled() {
            // With cookies on, the SESSION=abc received first is what the second request sends.
            return true;
        }

        @Override
        protected Interceptor getRequestInterceptor() {
            return chain -> {
                // The header value is null when no cookie is stored, as on the first call.
                sentCookies.add(chain.request().header("Cookie"));
                return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .header("Set-Cookie", "SESSION=abc")
                        .body(ResponseBody.create("plain text", MediaType.get("text/plain"))).build();
            };
        }
    }

    @Test
    public void stringBodyComesBackRawAndTheReceivedCookieGoesOutNextTime() throws Exception {
        Cookies.cookies.clear();
        Service service = new CookieApi().getApiModel();

        assertEquals("plain text", service.hello().execute().body());
        service.hello().execute();

        assertNull(CookieApi.sentCookies.get(0));
        assertEquals("SESSION=abc", CookieApi.sentCookies.get(1));
    }
}
