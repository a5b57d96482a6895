/*
 * Builds and runs Retrofit calls against EHService, looking up each service method by its name
 * through reflection and invoking it on the Retrofit proxy. get, post, getSync, postSync,
 * uploadRandomFile and uploadTestPaperFile use requestHttp, which lazily builds one shared
 * Retrofit and EHService pair on App.API_EZ_BASE_URL. postFam, postLog and both upload methods
 * build a one-off Retrofit on their own base URL instead. Every OkHttpClient comes from
 * createHttpClient, so each request passes through TokenInterceptor, which adds the shared
 * headers, may swap the host through a Url-Name header, and turns body codes 201 and 215 into
 * EventBus messages. Asynchronous methods report through a BaseCallback or, for log uploads,
 * through logs and UploadResultMsg events; the sync variants block and return the parsed body or
 * null.
 */
package taltedex.eh.com.datalibrary.http.client;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.eventBusMsg.UploadResultMsg;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.UploadResp;
import taltedex.eh.com.datalibrary.http.respModel.UploadTestPaperFileResp;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.utillibrary.eventBusMsg.ForceLogoutMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.SignInOtherDeviceMsg;
import taltedex.eh.com.utillibrary.log.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit 客户端
 */
public class RetrofitClientNew {
    /**
     * Shared service proxy and its Retrofit, written only inside initRetrofitClient; volatile so a
     * thread that sees them non-null also sees them fully built.
     */
    private static volatile EHService service;
    private static volatile Retrofit retrofit;

    /**
     * Registers the new instance with the default EventBus, which then holds a reference to it
     * until it is unregistered.
     */
    public RetrofitClientNew() {
        EventBus.getDefault().register(this);
    }

    /**
     * 创建httpClient(超时时间均为15秒，拦截器)
     */
    static OkHttpClient createHttpClient() {
        // Each limit applies on its own, so a slow request can spend up to 15 seconds connecting,
        // then up to 15 more between writes and 15 more between reads.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so both loggers see the request after
        // TokenInterceptor has set the headers and rewritten the host.
        builder.addInterceptor(new TokenInterceptor())
                .addInterceptor(getHttpLoggingInterceptor())
                .addInterceptor(getHttpLoggingInterceptorForLog());
        return builder.build();
    }

    /**
     * 通过反射调用EHService中名为param的方法，uri为其参数
     */
    public static <E extends BaseModel> Call<E> get(String param, String[] uri, final BaseCallback<E> callback) {
        // Returns null when lookup or invocation fails; in that case callback.onFailure has
        // already run synchronously on the calling thread.
        Call<E> call = null;
        try {
            EHService service = requestHttp();
            // The uri array becomes the argument list, so the target method is looked up with one
            // String parameter per element, e.g. two elements select name(String, String).
            call = (Call<E>) invokeMethod(service, param, uri);
            call.enqueue(callback);
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "NoSuchMethodException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (IllegalAccessException e) {
            Log.e("TAG", "IllegalAccessException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (InvocationTargetException e) {
            Log.e("TAG", "InvocationTargetException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (Exception e) {
            Log.e("TAG", "Exception e = " + e.getMessage());
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * With level NONE this interceptor writes nothing; raising the level sends its output to
     * Logcat under the tag HttpLoggingInterceptor.
     */
    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
        HttpLoggingInterceptor log = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HttpLoggingInterceptor", "OkHttpMessage:" + message);
            }
        });
        log.setLevel(level);
        return log;
    }

    /**
     * BASIC writes one line for each request and response (method, URL, status, size and time) to
     * AppLog, without headers or bodies.
     */
    private static HttpLoggingInterceptor getHttpLoggingInterceptorForLog() {

        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        HttpLoggingInterceptor log = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                AppLog.d("OkHttpMessage:" + message);
            }
        });
        log.setLevel(level);
        return log;
    }

    public static <T> RequestBody getRequestBody(T obj) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.disableHtmlEscaping().create();
        String jsonStr = gson.toJson(obj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        return body;
    }

    /**
     * Builds the call exactly as postSync does, with obj as a JSON body, and blocks the calling
     * thread in execute until the response arrives; returns null on any non-200 HTTP status or any
     * exception.
     */
    public static <T, E extends BaseModel> E getSync(String param, T obj) {
        E model = null;
        RequestBody requestBody = getRequestBody(obj);
        try {
            EHService service = requestHttp();
            Method method = EHService.class.getDeclaredMethod(param, RequestBody.class);
            Call<E> call = (Call<E>) method.invoke(service, requestBody);
            Response<E> response = call.execute();
            // This is the HTTP status, not the code field inside the body, so a 200 response whose
            // body reports an error still returns its model.
            int networkRespCode = response.raw().code();
            Log.i("TAG", "BaseCallback onResponse! networkRespCode = " + networkRespCode);
            if (networkRespCode == 200) {
                model = response.body();
            }
        } catch (Exception e) {
            Log.e("TAG", "Exception e = " + e.getMessage());
        }
        return model;
    }

    /**
     * 初始化retrofitClient
     */
    private static void initRetrofitClient() {
        // After the first successful build both fields are set, so later calls return after this
        // unlocked check without taking the lock.
        if (retrofit == null || service == null) {
            synchronized (RetrofitClientNew.class) {
                // Only the thread that finds retrofit still null inside the lock builds the pair;
                // others that waited on the lock skip creation.
                if (retrofit == null) {
                    //双重检测，避免多线程重复创建
                    retrofit = new Retrofit.Builder()
                            //设置请求数据的base根路径
                            .baseUrl(App.API_EZ_BASE_URL)
                            //设置解析数据的解析器
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                            .client(createHttpClient())
                            //创建retrofit
                            .build();
                    //创建请求的具体内容
                    service = retrofit.create(EHService.class);
                }
            }
        }
    }

    /**
     * Throws whatever lookup or invocation throws; an empty args array selects a method with no
     * parameters.
     */
    public static Object invokeMethod(Object owner, String methodName, Object[] args) throws Exception {

        Class<?> ownerClass = owner.getClass();

        Class<?>[] argsClass = new Class[args.length];

        for (int i = 0, j = args.length; i < j; i++) {
            // A null element throws NullPointerException here, before any lookup.
            argsClass[i] = args[i].getClass();
        }

        // getMethod needs a public method whose parameter types equal the runtime classes exactly,
        // so a method declared with an Object or interface parameter is not found for a String
        // argument; on a Retrofit service the owner is a proxy implementing EHService, so its
        // interface methods are found.
        Method method = ownerClass.getMethod(methodName, argsClass);
        return method.invoke(owner, args);
    }

    /**
     * 通过反射调用EHService中名为param的方法，obj转为json作为请求体
     */
    public static <T, E extends BaseModel> Call<E> post(String param, T obj, final BaseCallback<E> callback) {
        // Built outside the try block, so a Gson failure propagates to the caller and the callback
        // is not told.
        RequestBody requestBody = getRequestBody(obj);
        Call<E> call = null;
        try {
            EHService service = requestHttp();
            // The method is looked up on the interface itself and must take exactly one
            // RequestBody parameter.
            Method method = EHService.class.getDeclaredMethod(param, new Class[]{RequestBody.class});
            call = (Call<E>) method.invoke(service, requestBody);
            // enqueue returns at once; the response or failure reaches the callback later, and the
            // returned call lets the caller cancel it.
            call.enqueue(callback);
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "NoSuchMethodException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (IllegalAccessException e) {
            Log.e("TAG", "IllegalAccessException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (InvocationTargetException e) {
            Log.e("TAG", "InvocationTargetException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (Exception e) {
            Log.e("TAG", "Exception e = " + e.getMessage());
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * Unlike post, builds a new OkHttpClient and Retrofit on every call with a fixed base URL and
     * a default Gson converter, so nothing is cached between calls.
     */
    public static <T, E extends BaseModel> Call<E> postFam(String param, T obj, BaseCallback<E> callback) {
        RequestBody requestBody = getRequestBody(obj);
        Call<E> call = null;
        try {

            OkHttpClient httpClient = createHttpClient();
            // TokenInterceptor still runs on this client, so a method carrying a Url-Name header
            // has its scheme, host and port replaced by the App base URL rather than this one.
            EHService service = new Retrofit.Builder()
                    .baseUrl("https://api.fertility.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build().create(EHService.class);

            Method method = EHService.class.getDeclaredMethod(param, new Class[]{RequestBody.class});
            call = (Call<E>) method.invoke(service, requestBody);
            call.enqueue(callback);
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "NoSuchMethodException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (IllegalAccessException e) {
            Log.e("TAG", "IllegalAccessException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (InvocationTargetException e) {
            Log.e("TAG", "InvocationTargetException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (Exception e) {
            Log.e("TAG", "Exception e = " + e.getMessage());
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * Same flow as postFam, but the base URL ends in a path segment.
     */
    public static <T, E extends BaseModel> Call<E> postLog(String param, T obj, BaseCallback<E> callback) {
        RequestBody requestBody = getRequestBody(obj);
        Call<E> call = null;
        try {
            OkHttpClient httpClient = createHttpClient();
            // Relative method paths resolve under that segment, e.g. "x" becomes logCollection/x,
            // while a path with a leading slash replaces the segment.
            EHService service = new Retrofit.Builder()
                    .baseUrl("https://api.fertility.example/logCollection/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient)
                    .build().create(EHService.class);

            Method method = EHService.class.getDeclaredMethod(param, new Class[]{RequestBody.class});
            call = (Call<E>) method.invoke(service, requestBody);
            call.enqueue(callback);
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "NoSuchMethodException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (IllegalAccessException e) {
            Log.e("TAG", "IllegalAccessException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (InvocationTargetException e) {
            Log.e("TAG", "InvocationTargetException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (Exception e) {
            Log.e("TAG", "Exception e = " + e.getMessage());
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * Blocks until the response arrives; a null result means either a non-200 HTTP status or an
     * exception, and callers cannot tell which.
     */
    public static <T, E extends BaseModel> E postSync(String param, T obj) {
        E model = null;
        RequestBody requestBody = getRequestBody(obj);
        try {
            EHService service = requestHttp();
            Method method = EHService.class.getDeclaredMethod(param, RequestBody.class);
            Call<E> call = (Call<E>) method.invoke(service, requestBody);
            Response<E> response = call.execute();
            int networkRespCode = response.raw().code();
            Log.i("TAG", "BaseCallback onResponse! networkRespCode = " + networkRespCode);
            // A 200 response can still yield null if Retrofit could not produce a body.
            if (networkRespCode == 200) {
                model = response.body();
            }
        } catch (Exception e) {
            Log.e("TAG", "Exception e = " + e.getMessage());
        }
        return model;
    }

    /**
     * Every use of the shared service goes through here, so the first caller triggers creation of
     * the shared Retrofit.
     */
    public static EHService requestHttp() {
        initRetrofitClient();
        return service;
    }

    /**
     * Sends a fixed description part plus the file under the form key "file" with its own name,
     * through a Retrofit built per call on App.API_UPLOAD_BASE_URL.
     */
    public static Call<UploadResp> upload(File file, BaseCallback<UploadResp> callback) {

        /**
         * 3、使用步骤
         * 3.1 构建description
         * description：是我需要上传的String描述
         * media_type(): 用于指定上传文件的类型等信息
         */
        RequestBody description = RequestBody.create(
                MediaType.parse("multipart/form-data"), "This is a description");
        /**
         * 3.2 创建RequestBody实例：用于上传的文件
         * media_type(): 用于指定上传文件的类型,例如：png文件为image/png
         */
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("application/otcet-stream"), file);

        /**
         * 3.3 将文件信息传入到MultipartBody当中
         * 注意，这里在构建请求的时候，是需要和在服务器端的key进行一样
         */
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        /**
         * 3.4 创建接口服务的实例
         */
        Call<UploadResp> call = null;
        try {
            OkHttpClient build = createHttpClient();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(App.API_UPLOAD_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(build)
                    .build();

            EHService service = retrofit.create(EHService.class);

            // Selects the two-argument upload(RequestBody, MultipartBody.Part), the same interface
            // method the instance upload calls directly.
            Method method = EHService.class.getDeclaredMethod("upload", new Class[]{RequestBody.class, MultipartBody.Part.class});
            call = (Call<UploadResp>) method.invoke(service, description, part);
            call.enqueue(callback);
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "NoSuchMethodException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (IllegalAccessException e) {
            Log.e("TAG", "IllegalAccessException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (InvocationTargetException e) {
            Log.e("TAG", "InvocationTargetException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (Exception e) {
            Log.e("TAG", "Exception e = " + e.getMessage());
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * 以当前时间命名的log文件，上传成功后能接受到服务端传回来的路径信息
     */
    public static Call<ResponseBody> uploadRandomFile(File file) {

        // The pattern yields names such as yyyy-MM-dd_HH:mm:ss.txt in the device's local time
        // zone; two uploads in the same second get the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");

        RequestBody requestFile = RequestBody.create(
                MediaType.parse("application/otcet-stream"), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", format.format(System.currentTimeMillis()) + ".txt", requestFile);

        Call<ResponseBody> call = null;
        try {
            Method method = EHService.class.getDeclaredMethod("uploadRandomFile", new Class[]{MultipartBody.Part.class});
            // Uses the shared service, so the request goes to App.API_EZ_BASE_URL unless the
            // method's Url-Name header redirects it.
            call = (Call<ResponseBody>) method.invoke(RetrofitClientNew.requestHttp(), part);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    String tag = "日志文件 BaseCallback onFailure!";
                    AppLog.i(tag + " call = " + call.request().url().toString());
                    AppLog.i("日志文件 t.getMessage() = " + t.getMessage());
                    t.printStackTrace();
                }

                // There is no caller callback; the outcome only reaches AppLog, and a non-200
                // status is wrapped in a RuntimeException and passed to onFailure purely for
                // logging.
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int networkRespCode = response.raw().code();
                    try {
                        if (networkRespCode == 200) {
                            Gson gson = new Gson();
                            UploadTestPaperFileResp resp = gson.fromJson(response.body().string(), UploadTestPaperFileResp.class);

                            AppLog.i("日志文件上传成功 url = " + resp.getData());
                        } else {
                            RuntimeException e = new RuntimeException("response error,detail = " + response.raw().toString());
                            onFailure(call, e);
                        }
                    } catch (Exception e) {
                        AppLog.i("日志文件 Exception e = " + e.getMessage());
                    }
                }
            });
        } catch (NoSuchMethodException e) {
            AppLog.i("日志文件 NoSuchMethodException e = " + e.getMessage());
        } catch (IllegalAccessException e) {
            AppLog.i("日志文件 IllegalAccessException e = " + e.getMessage());
        } catch (InvocationTargetException e) {
            AppLog.i("日志文件 InvocationTargetException e = " + e.getMessage());
        } catch (Exception e) {
            AppLog.i("日志文件 Exception e = " + e.getMessage());
        }
        return call;
    }

    /**
     * The raw body is parsed here rather than by a converter, so the callback receives an
     * UploadTestPaperFileResp while the returned call is typed on ResponseBody.
     */
    public static Call<ResponseBody> uploadTestPaperFile(File file, final BaseCallback<UploadTestPaperFileResp> callback) {

        /**
         * 创建RequestBody实例：用于上传的文件
         * media_type(): 用于指定上传文件的类型,例如：png文件为image/png
         */
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("application/otcet-stream"), file);

        /**
         * 将文件信息传入到MultipartBody当中
         * 注意，这里在构建请求的时候，是需要和在服务器端的key进行一样
         */
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        /**
         * 通过接口服务的实例发起上传
         */
        Call<ResponseBody> call = null;
        try {
            Method method = EHService.class.getDeclaredMethod("uploadTestPaperFile", new Class[]{MultipartBody.Part.class});
            call = (Call<ResponseBody>) method.invoke(requestHttp(), part);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    String tag = "BaseCallback onFailure!";
                    Log.e("TAG", tag + " call = " + call.request().url().toString());
                    Log.e("TAG", "t.getMessage() = " + t.getMessage());
                    t.printStackTrace();
                    callback.onFailure(t);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int networkRespCode = response.raw().code();
                    try {
                        // Two levels decide the route: HTTP 200 with body code 200 goes to
                        // on200Resp, HTTP 200 with any other body code goes to onNon200Resp, and
                        // any other HTTP status goes to onFailure.
                        if (networkRespCode == 200) {
                            Gson gson = new Gson();
                            UploadTestPaperFileResp resp = gson.fromJson(response.body().string(), UploadTestPaperFileResp.class);
                            if (resp.getCode() == 200) {
                                callback.on200Resp(resp);
                            } else {
                                callback.onNon200Resp(resp);
                            }
                        } else {
                            RuntimeException e = new RuntimeException("response error,detail = " + response.raw().toString());
                            onFailure(call, e);
                        }
                    } catch (Exception e) {
                        Log.e("TAG", "Exception e = " + e.getMessage());
                        callback.onFailure(e);
                    }
                }
            });
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "NoSuchMethodException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (IllegalAccessException e) {
            Log.e("TAG", "IllegalAccessException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (InvocationTargetException e) {
            Log.e("TAG", "InvocationTargetException e = " + e.getMessage());
            callback.onFailure(e);
        } catch (Exception e) {
            Log.e("TAG", "Exception e = " + e.getMessage());
            callback.onFailure(e);
        }
        return call;
    }

    /**
     * The uploaded file is named after the stored facebook_id when MemData.facebookId is
     * non-empty, otherwise after the stored emailOrPhone, with .txt added. Results go out on
     * EventBus: 200 when the server's code is 200, 555 otherwise.
     */
    public void upload(File file) {
        //设置log上传Host
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(App.API_UPLOAD_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient())
                .build();

        // Built per call like the static upload, but the result is broadcast as an UploadResultMsg
        // instead of going to a callback.
        EHService uploadService = retrofit.create(EHService.class);

        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        String logFileName;
        // The MemData field only picks the branch; the name comes from the stored preference, and
        // a missing value yields the name "null.txt" through string concatenation.
        if (!TextUtils.isEmpty(MemData.facebookId)) {
            String facebookId = DataManager.getStringUserPref(App.getInstance(), "facebook_id");
            logFileName = facebookId + ".txt";
        } else {
            String emailOrPhone = DataManager.getStringUserPref(App.getInstance(), "emailOrPhone");
            logFileName = emailOrPhone + ".txt";
        }
        // Copied into a final local so the anonymous callback can use it in its log lines.
        final String savedName = logFileName;

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", savedName, requestFile);


        RequestBody description = RequestBody.create(
                MediaType.parse("multipart/form-data"), "This is a description");

        Call<ResponseBody> call = uploadService.upload(description, part);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String tag = "BaseCallback onFailure!";
                Log.e("TAG", tag + " call = " + call.request().url().toString());
                Log.e("TAG", "t.getMessage() = " + t.getMessage());
                t.printStackTrace();
                EventBus.getDefault().post(new UploadResultMsg(555));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // 200 is posted only when the server's code is 200; anything else posts 555.
                int result = 555;
                try {
                    // Retrofit gives a null body for non-2xx statuses, so such a response throws
                    // here and falls into the generic handler, posting 555.
                    JSONObject jsonObj = new JSONObject(response.body().string());
                    int respCode = jsonObj.getInt("code");
                    if (respCode == 200) {
                        result = 200;
                        AppLog.i("upload log file " + savedName + " success");
                    } else {
                        AppLog.e("upload log file " + savedName + " failed! respCode = " + respCode);
                    }
                } catch (JSONException e) {
                    AppLog.e("JSONException! upload log file " + savedName + " failed!");
                } catch (IOException e) {
                    AppLog.e("IOException! upload log file " + savedName + " failed!");
                } catch (Exception e) {
                    AppLog.e("Exception! upload log file " + savedName + " failed!");
                }
                EventBus.getDefault().post(new UploadResultMsg(result));
            }
        });
    }

    /**
     * Runs first for every request from createHttpClient: it adds the shared headers, can redirect
     * the host, and inspects every response body for session codes before handing back a rebuilt
     * response.
     */
    private static class TokenInterceptor implements Interceptor {

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();

            // header() replaces any value already present under the same name, so the shared map
            // overrides headers declared on the service method.
            Map<String, String> headerMap = MemData.getHttpHeader();
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            /**
             * 重置请求URL域名
             */
            HttpUrl oldHttpUrl = original.url();

            List<String> urlnames = original.headers("Url-Name");
            // Only the first Url-Name value counts: "upload_url" selects App.API_UPLOAD_BASE_URL
            // and any other value selects App.API_BASE_URL; the header is removed so it never
            // reaches the server.
            if (urlnames != null && urlnames.size() > 0) {
                builder.removeHeader("Url-Name");
                HttpUrl newBaseUrl;
                if ("upload_url".equals(urlnames.get(0))) {
                    newBaseUrl = HttpUrl.get(App.API_UPLOAD_BASE_URL);
                } else {
                    newBaseUrl = HttpUrl.get(App.API_BASE_URL);
                }
                // Only scheme, host and port are swapped, so a request path /v1/x?y=1 keeps that
                // path and query; any path in the new base URL is not applied.
                HttpUrl newFullUrl = oldHttpUrl
                        .newBuilder()
                        .scheme(newBaseUrl.scheme())
                        .host(newBaseUrl.host())
                        .port(newBaseUrl.port())
                        .build();
                builder.url(newFullUrl);
            }
            Request request = builder.build();
            // The rest of the chain, including both loggers and the network call, runs inside
            // proceed.
            okhttp3.Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            MediaType type = responseBody.contentType();
            // string() reads the whole body and closes it, which is why a new body is built from
            // content before returning.
            String content = responseBody.string();

            JSONObject jsonObj;
            int respCode = 0;
            try {
                jsonObj = new JSONObject(content);
                // getInt throws when "code" is missing or not a number. Such a body skips every
                // branch below; the 502 tracking then runs in the JSONException handler.
                respCode = jsonObj.getInt("code");
                Log.i("TokenInterceptor", "requestUrl = " + original.url() + "; respCode = " + respCode);
                // Events are posted from the OkHttp thread, and each response with one of these
                // codes posts its own message.
                if (respCode == 201) {
                    AppLog.i("Force logout! respCode = " + respCode);
                    EventBus.getDefault().post(new ForceLogoutMsg());
                } else if (respCode == 215) {
                    Log.i("TokenInterceptor", "log on other phone. pop up alert dialog!");
                    EventBus.getDefault().post(new SignInOtherDeviceMsg());
                } else if (response.code() == 502) {
                    TrackerUtils.trackEvent("UploadError/502");
                }
            } catch (IllegalStateException e) {
                AppLog.e("TokenInterceptor IllegalStateException! e = " + e.getMessage());
            } catch (JSONException e) {
                AppLog.e("TokenInterceptor JSONException! e = " + e.getMessage());
                if (response.code() == 502) {
                    TrackerUtils.trackEvent("UploadError/502");
                }
            } catch (Exception e) {
                AppLog.e("TokenInterceptor Exception! e = " + e.getMessage());
            }

            // Non-JSON bodies still reach the caller with the same text; only the 201 and 215
            // events are skipped.
            return response.newBuilder()
                    .body(ResponseBody.create(type, content))
                    .build();
        }
    }
}
