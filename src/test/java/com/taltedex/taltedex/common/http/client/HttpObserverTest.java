/*
 * Checks how HttpObserver turns an HTTP error into an onServerError call. An EmptyObserver
 * subclass records the code and ApiErrorResponse it receives. A 510 body is passed on with the
 * server's own code and message. A 404 becomes ClientError.HTTP_ERROR with the message built as
 * "(status)message".
 */
package com.taltedex.taltedex.common.http.client;

import static org.junit.Assert.assertEquals;

import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.HttpException;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class HttpObserverTest {

    private String code;
    private ApiErrorResponse error;

    private final HttpObserver<Object> observer = new EmptyObserver<Object>() {
        @Override
        public void onServerError(String code, ApiErrorResponse error) {
            HttpObserverTest.this.code = code;
            HttpObserverTest.this.error = error;
        }
    };

    /**
     * Wraps a retrofit error response with a JSON body in the HttpException type that onError
     * receives.
     */
    private static HttpException httpError(int status, String body) {
        return new HttpException(Response.error(status, ResponseBody.create(body, MediaType.get("application/json"))));
    }

    @Test
    public void businessErrorBodyOf510IsReportedAsTheServerSentIt() {
        observer.onError(httpError(510, "{\"code\":\"SIGN_USER_NOT_EXIST\",\"message\":\"no such user\"}"));

        // The HTTP status arrives as a string, so 510 is reported as "510".
        assertEquals("510", code);
        assertEquals("SIGN_USER_NOT_EXIST", error.getCode());
        assertEquals("no such user", error.getMessage());
    }

    @Test
    public void otherHttpStatusBecomesAnHttpErrorWithTheBodyMessage() {
        observer.onError(httpError(404, "{\"message\":\"not here\"}"));

        assertEquals("404", code);
        assertEquals(ClientError.HTTP_ERROR, error.getCode());
        // The status in parentheses is put before the body's message: 404 and "not here" give
        // "(404)not here".
        assertEquals("(404)not here", error.getMessage());
    }
}
