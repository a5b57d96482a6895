/*
 * Builds one Retrofit client on top of an OkHttp client and runs calls on the ScService interface,
 * choosing the method by name through reflection. initRetrofitClient must run first, because it
 * fills the retrofit and service fields that downLoadFileByUrl and every request helper read. Each
 * request helper turns its inputs into request bodies, finds the interface method by name and
 * parameter types, and enqueues the call with the caller's callback. On a lookup or invoke error
 * it logs the error and calls callback.onFailure instead of throwing. Requests pass
 * TokenInterceptor, which rewrites headers, and then a logging interceptor that only writes output
 * when Config.isDebug() is true.
 */
package com.jalnolor.bluetoothsdk.http.client;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnolor.bluetoothsdk.AppContextHolder;
import com.jalnolor.bluetoothsdk.Config;
import com.jalnolor.bluetoothsdk.http.respmodel.BaseModel;
import com.jalnolor.bluetoothsdk.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseRetrofitClient {

    /**
     * Built once by initRetrofitClient and null until then, so calling downLoadFileByUrl before
     * init throws NullPointerException at retrofit.create.
     */
    public Retrofit retrofit;

    /**
     * Proxy returned by requestHttp and used as the target of every reflective call in get, post,
     * postUrl, postUrlFileForm and put.
     */
    public ScService service;

    /**
     * Result callback for downLoadFileByUrl: success after the body has been fully written to the
     * file, fail on a network failure or any write error.
     */
    public interface IDownloadEvent {
        void fail();

        void success();
    }

    /**
     * 系统默认的证书验证
     */
    private TrustManager[] getTrustManager() throws GeneralSecurityException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's installed CA certificates.
        trustManagerFactory.init((KeyStore) null);
        return trustManagerFactory.getTrustManagers();
    }

    public static String getUserAgent() {
        String packageName = AppContextHolder.getInstance().getContext().getPackageName();
        // The value starts with a space and carries the device model, the Android release and the
        // host app's package name; the context must already be set in AppContextHolder.
        return " ScBleSdk/1.4.4.1 (" + android.os.Build.MODEL + "; Android " + android.os.Build.VERSION.RELEASE + "; " + packageName + ")";
    }

    /**
     * Finds a public method by the exact runtime classes of the arguments, so for get the target
     * must take only String parameters, one per array element. A null element throws
     * NullPointerException, and a signature with no match throws NoSuchMethodException; both reach
     * the caller's catch.
     */
    private Object invokeMethod(Object targetObject, String methodName, Object[] args) throws Exception {
        Class ownerClass = targetObject.getClass();
        Class[] argsClass = new Class[args.length];

        for (int i = 0, j = args.length; i < j; i++) {
            argsClass[i] = args[i].getClass();
        }

        Method method = ownerClass.getMethod(methodName, argsClass);
        return method.invoke(targetObject, args);
    }

    /**
     * 初始化BASEURL
     */
    public abstract void initBaseUrl(String baseUrl);

    /**
     * Replaces any existing file at fileName with the body's bytes, copied in 4 KiB chunks, and
     * returns true only when the whole stream was copied and flushed. A null body throws inside
     * the inner try, and a failed close overrides the true result, so both end in false.
     */
    private boolean writeToSD(String fileName, ResponseBody responseBody) {
        try {
            File file = new File(fileName);
            if (file.exists()) {
                file.delete();
            }
            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] buf = new byte[1024 * 4];
                int len = 0;
                responseBody.contentLength();
                is = responseBody.byteStream();
                os = new FileOutputStream(file);
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                }
                os.flush();
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    public void downLoadFileByUrl(final String fileName, String picUrl, final IDownloadEvent downloadEvent) {
        Retrofit retrofit = this.retrofit;
        ScService downloadService = retrofit.create(ScService.class);
        Call<ResponseBody> call = downloadService.downloadFileByUrl(picUrl);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // onResponse also runs for non-2xx statuses; body() is then null, writeToSD
                // returns false, and fail() is called.
                boolean writtenToDisk = writeToSD(fileName, response.body());
                // 回调处理结果
                if (writtenToDisk) {
                    if (downloadEvent != null) {
                        downloadEvent.success();
                    }
                } else {
                    if (downloadEvent != null) {
                        downloadEvent.fail();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (downloadEvent != null) {
                    downloadEvent.fail();
                }
            }
        });
    }

    /**
     * Calls the ScService method named method with the strings in arrParam as its arguments. It
     * returns the enqueued call, or null when the lookup or invocation failed, in which case
     * callback.onFailure has already run on the calling thread.
     */
    public <E extends BaseModel> Call<E> get(String method, String[] arrParam, BaseCallback<E> callback) {
        Call<E> call = null;
        ScService body = requestHttp();
        try {
            call = (Call) this.invokeMethod(body, method, arrParam);
            call.enqueue(callback);
        } catch (Exception e) {
            String msg = "出现异常:" + e.getMessage();
            LogUtils.i(msg);
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * 系统默认的主机名验证
     */
    public HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * 日志拦截器
     */
    public HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // BODY logs the headers and full bodies of both requests and responses.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // The interceptor still runs when debug is off; only the output is
                        // suppressed.
                        if (Config.isDebug()) {
                            if (!TextUtils.isEmpty(message)) {
                                // Lines starting with "{" are treated as JSON and printed as they
                                // are; multipart form text is condensed into name=value lines.
                                if (!message.startsWith("{")) { // 非json数据
                                    try {
                                        StringBuffer formStrBuffer = new StringBuffer();
                                        // form表单数据提交
                                        if (message.indexOf("Content-Disposition: form-data") >= 0) {
                                            String[] formArr = message.split("\r\n");
                                            // Treats each form part as seven CRLF-separated lines:
                                            // i+1 holds the Content-Disposition header, i+2 the
                                            // content type and i+6 the value. A text part with
                                            // name="a" and value 1 appends "a"=1 with the quotes
                                            // kept, since only the text after name= is taken. A
                                            // binary part stops the loop. If the layout differs,
                                            // the indexing throws, and the unchanged message is
                                            // logged after the error.
                                            for (int i = 0; i < formArr.length; i = i + 7) {
                                                if (formArr[i + 2].contains("application/octet-stream")) {
                                                    formStrBuffer.append(formArr[i + 1]);
                                                    break;
                                                } else {
                                                    formStrBuffer.append(formArr[i + 1].split("name=")[1]);
                                                    formStrBuffer.append("=");
                                                    formStrBuffer.append(formArr[i + 6]);
                                                    formStrBuffer.append("\n");
                                                }
                                            }
                                            message = formStrBuffer.toString();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // 错误信息
                                        LogUtils.d("OkHttpMessage:" + e.getMessage());
                                    }
                                }
                            }
                            // 信息单行打印
                            LogUtils.d("OkHttpMessage:" + message);
                        }
                    }
                });
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    /**
     * TokenInterceptor is added before the logger, so the logged request already shows the
     * rewritten headers. All three timeouts are 60 seconds.
     */
    public OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        mOkHttpClient.addInterceptor(new TokenInterceptor())
                .addInterceptor(getHttpLoggingInterceptor());
        try {
            TrustManager[] trustManagers = getTrustManager();
            // OkHttp's sslSocketFactory(factory, trustManager) needs exactly one X509TrustManager.
            // If anything in this block throws, the builder keeps OkHttp's default TLS setup.
            if (!(trustManagers.length == 1) || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            // getSSLSocketFactory calls getTrustManager again, so the factory and this
            // trustManager come from the same system defaults.
            mOkHttpClient.sslSocketFactory(getSSLSocketFactory(), trustManager);
        } catch (Exception e) {
            e.getMessage();
        }
        mOkHttpClient.hostnameVerifier(getHostnameVerifier());
        return mOkHttpClient.build();
    }

    /**
     * 将传入的参数转换为application/json; charset=utf-8类型的RequestBody
     */
    public <T> RequestBody getRequestBody(T requestObj) {
        Gson gson = new Gson();
        String content = gson.toJson(requestObj);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }

    /**
     * 使用系统默认证书验证的SSLSocketFactory
     */
    public SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, getTrustManager(), new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            // Init failures are rethrown unchecked; the catch in getOkHttpClient absorbs them.
            throw new RuntimeException(e);
        }
        return ssfFactory;
    }

    /**
     * Only the first call has an effect: once retrofit is set, later calls with another baseUrl
     * change nothing. Retrofit rejects a base URL whose path does not end in "/" with
     * IllegalArgumentException.
     */
    public void initRetrofitClient(String baseUrl) {
        if (retrofit == null || service == null) {
            if (retrofit == null) {
                // 通过okhttp客户端创建Retrofit实例
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create(RetrofitGson.buildGson()))
                        .client(getOkHttpClient())
                        .build();
                // 创建ScService实例
                service = this.retrofit.create(ScService.class);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T, E extends BaseModel> Call<E> post(String method, T requestObj,
                                                 BaseCallback<E> callback) {
        RequestBody requestBody = getRequestBody(requestObj);
        Call<E> call = null;
        try {
            Method processMethod = ScService.class.getDeclaredMethod(method, RequestBody.class);
            call = (Call) processMethod.invoke(requestHttp(), requestBody);
            call.enqueue(callback);
        } catch (Exception e) {
            String msg = "出现异常:" + e.getMessage();
            LogUtils.i(msg);
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * Matches (Map, RequestBody) methods such as checkAuth and checkFirmwareVersion: the queryMap
     * entries become URL query parameters and requestObj becomes the JSON body.
     */
    @SuppressWarnings("unchecked")
    public <T, E extends BaseModel> Call<E> postUrl(String method, Map<String, String> queryMap, T requestObj,
                                                    BaseCallback<E> callback) {
        RequestBody requestBody = getRequestBody(requestObj);
        Call<E> call = null;
        try {
            Method processMethod = ScService.class.getDeclaredMethod(method, Map.class, RequestBody.class);
            call = (Call) processMethod.invoke(requestHttp(), queryMap, requestBody);
            call.enqueue(callback);
        } catch (Exception e) {
            String msg = "出现异常:" + e.getMessage();
            LogUtils.i(msg);
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * Sorts fullMap by value type. String values become text parts under their key, and a byte[]
     * or File value becomes the file part named by its key. That file's name is the current
     * milliseconds, followed by "." and the fileExtension value when that key exists. Other types
     * are dropped, only the last file value iterated is kept, and a String fileExtension is also
     * sent as a text part.
     */
    @SuppressWarnings("unchecked")
    public <T, E extends BaseModel> Call<E> postUrlFileForm(String method, Map<String, String> queryMap, Map<String, Object> fullMap,
                                                            BaseCallback<E> callback) {
        Call<E> call = null;
        String key;
        Map<String, RequestBody> partMap = new HashMap<String, RequestBody>();
        MultipartBody.Part file = null;
        for (Iterator iterator = fullMap.keySet().iterator(); iterator.hasNext(); ) {
            key = (String) iterator.next();
            // 参数
            Object paramObj = fullMap.get(key);
            if (paramObj instanceof String) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), (String) paramObj);
                partMap.put(key, reqFile);
            } else if (paramObj instanceof byte[]) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("application/octet-stream"), (byte[]) paramObj);
                file = MultipartBody.Part.createFormData(key, System.currentTimeMillis() + (fullMap.containsKey("fileExtension") ? ("." + fullMap.get("fileExtension")) : ""), reqFile);
            } else if (paramObj instanceof File) {
                RequestBody reqFile = RequestBody.create(MediaType.parse("application/octet-stream"), (File) paramObj);
                file = MultipartBody.Part.createFormData(key, System.currentTimeMillis() + (fullMap.containsKey("fileExtension") ? ("." + fullMap.get("fileExtension")) : ""), reqFile);
            }
        }
        try {
            // Matches the (Map, Map, MultipartBody.Part) signature of saasFetalHeartRecordForm.
            Method processMethod = ScService.class.getDeclaredMethod(method, Map.class, Map.class, MultipartBody.Part.class);
            call = (Call) processMethod.invoke(requestHttp(), queryMap, partMap, file);
            call.enqueue(callback);
        } catch (Exception e) {
            String msg = "出现异常:" + e.getMessage();
            LogUtils.i(msg);
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * The lookup uses param's runtime class, so the target must take (String, RequestBody). A null
     * param throws NullPointerException before the try, so it escapes instead of reaching
     * callback.onFailure.
     */
    @SuppressWarnings("unchecked")
    public <T, E extends BaseModel> Call<E> put(String method, String param, T obj,
                                                BaseCallback<E> callback) {
        Class paramClazz = param.getClass();
        RequestBody requestBody = getRequestBody(obj);
        Call<E> call = null;
        try {
            Method processMethod = ScService.class.getDeclaredMethod(method, paramClazz, RequestBody.class);
            call = (Call) processMethod.invoke(requestHttp(), param, requestBody);
            call.enqueue(callback);
        } catch (Exception e) {
            String msg = "出现异常:" + e.getMessage();
            LogUtils.i(msg);
            callback.onFailure(e);
        }
        return call;

    }

    /**
     * 返回ScService对象
     */
    public ScService requestHttp() {
        return service;
    }

    /**
     * Replaces any User-Agent with getUserAgent() and adds a fixed X-Forwarded-For header, keeping
     * the method and body. getUserAgent is called on every request.
     */
    public static class TokenInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            String userAgent = getUserAgent();

            Request original = chain.request();
            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder()
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .addHeader("X-Forwarded-For", "127.0.0.1")
                    .method(original.method(), original.body());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }
}
