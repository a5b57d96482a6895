/*
 * Downloads files with a shared OkHttpClient and holds two static token strings. getOkHttpClient
 * builds the client on first use, with 30-second connect, write and read timeouts, and reuses it
 * afterwards. downloadFileAsync enqueues a GET, streams a successful body into filePath, then
 * reports to the caller's Callback. The token setters store an empty string in place of null.
 */
package com.taltedex.taltedex.common.http.client.utils;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 配置OKhttp的工具类
 *
 */

public class HttpClientUtils {
    private static OkHttpClient sOkHttpClient;
    private static String authToken = "";
    private static String Autho = "";

    private static OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            sOkHttpClient = builder
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30,TimeUnit.SECONDS)
                    .build();
        }
        return sOkHttpClient;
    }

    /**
     * Copies the body to filePath in 1 KB chunks; any failure is printed and swallowed, and both
     * streams are closed in finally.
     */
    private static void writeFile(Response response, String filePath) {
        InputStream is = response.body().byteStream();
        File file = new File(filePath);
        byte[] buf = new byte[1024];
        int len = 0;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            response.body().contentLength();
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 异步下载文件
     *
     * @param url      url
     * @param filePath 文件保存路径
     */
    public static void downloadFileAsync(String url, final String filePath, final Callback callback) {
        // An invalid url makes Request.Builder throw on the calling thread before anything is
        // enqueued.
        final Request request = new Request.Builder().url(url).build();
        getOkHttpClient().newCall(request)
        .enqueue(new Callback() {
            // Both callbacks run on an OkHttp worker thread, not the caller's thread.
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and reported as a failure with a null IOException,
                // so callbacks must accept null.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure(call, null);
                    return;
                }

                // Opening the sink creates or truncates the file before any byte is copied.
                BufferedSink s = Okio.buffer(Okio.sink(new File(filePath)));

                try {
                    // A missing body leaves an empty file and is still reported as success.
                    if (response.body() != null)
                        s.writeAll(response.body().source());

                    s.close();
                } catch (IOException e) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                    }
                    response.close();
                    callback.onFailure(call, e);
                    return;
                }
                // The body has already been drained into the file, so the callback should use the
                // response only for status and headers.
                callback.onResponse(call, response);
            }
        });
    }

    public static String getAuthToken() {
        return authToken;
    }

    public static void setAuthToken(String authToken) {
        HttpClientUtils.authToken = authToken;
        if (authToken == null) {
            HttpClientUtils.authToken = "";
        }
    }

    public static String getAuth() {
        return Autho;
    }

    public static void setAuth(String authTok) {
        Autho = authTok;
        if (authTok == null) {
            Autho = "";
        }
    }
}
