/*
 * Maps any Throwable to an ApiErrorResponse carrying a ClientError code and a short message. The
 * instanceof checks run from most to least specific: HTTP errors, parse errors, socket timeouts,
 * then I/O errors. Anything else is kept as an unknown exception with its stack trace.
 * HttpObserver calls it for every error except a 510 HttpException.
 */
package com.taltedex.taltedex.common.http.client.utils;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.taltedex.taltedex.common.http.client.ClientError;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava2.HttpException;

/**
 * ExceptionHandler
 *
 */

public class ExceptionHandler {

    /**
     * 未授权
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Renders the full stack trace, including causes, to a string.
     */
    private static String getErrorMsg(Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        printWriter.close();
        return writer.toString();
    }

    /**
     * 从Response中,Adapter获取ErrorMsg
     */
    public static ApiErrorResponse handleException(Throwable e) {

        ApiErrorResponse error = new ApiErrorResponse();
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            error.setCode(ClientError.HTTP_ERROR);
            // Every listed case falls through to default, so all status codes, listed or not, get
            // the same handling.
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    String uppnDataError = "HTTP Error: " + httpException.code();
                    try {
                        // Reads the error body as JSON; e.g. 404 with {"message":"Not found"}
                        // gives "(404)Not found", while a body that is not JSON leaves "HTTP
                        // Error: 404".
                        JSONObject jsonObject = new JSONObject(httpException.response().errorBody().string());
                        if (jsonObject.has("message")) {
                            uppnDataError = "(" + httpException.code() + ")" + jsonObject.get("message");
                        }
                        else {
                            // Valid JSON without a message field falls back to the exception's own
                            // message.
                            uppnDataError = e.getMessage();
                        }
                    }
                    catch (Exception ignored) {
                    }
                    error.setMessage(uppnDataError);
                    break;
            }
        }
        else if (     e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof ClassCastException) {
            error.setCode(ClientError.PARSE_ERROR);
            error.setMessage("Data Error");

        }
        else if (e instanceof SocketTimeoutException){        //连接异常
            // Checked before the IOException branch because SocketTimeoutException is an
            // IOException and would otherwise be reported as a network error.
            error.setCode(ClientError.SOCKET_TIMEOUT);
            error.setMessage("Connect Timeout");
        }
        else if (e instanceof SocketException
                || e instanceof UnknownHostException
                || e instanceof SSLHandshakeException
                || e instanceof IOException) {                //均视为网络错误
            // The IOException test alone covers the other three types, since they all extend it.
            error.setCode(ClientError.NETWORK_ERROR);
            error.setMessage("Network Error");
            // Keeps the raw exception message next to the generic text.
            error.errorMsg = e.getMessage();
        }
        else {
            error.setCode(ClientError.UNKNOWN_EXCEPTION);
            // The message holds the whole stack trace, which is also logged.
            error.setMessage(getErrorMsg(e));
            Log.e(ExceptionHandler.class.getSimpleName(), getErrorMsg(e));
        }
        return error;
    }
}
