/*
 * Singleton client for the FAM server that builds an ApiService against App.API_BASE_URL through
 * the ApiModel base class and exposes each endpoint as a static method. Asynchronous endpoints
 * hand their Observable to execute, which passes it with the caller's Observer to the base class's
 * subscribeWithErrorHandling. Blocking endpoints run the Retrofit Call on the calling thread and
 * return the body or null. changeServerApi rebuilds the shared instance so later calls use the
 * current base URL.
 */
package taltedex.eh.com.datalibrary.http.newClient;

import com.taltedex.taltedex.common.http.client.ApiModel;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.AiPeakNewRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.AiPeakRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.FamRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PeakDataLogInfo;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PredictCycleLenRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.response.ALCycleResult;
import taltedex.eh.com.datalibrary.http.newClient.fam.response.AiPeakResponse;
import taltedex.eh.com.datalibrary.http.newClient.fam.response.PredictCycleLength;
import taltedex.eh.com.datalibrary.http.newClient.interceptor.ServerApiRequestInterceptor;
import taltedex.eh.com.datalibrary.http.postreq.RecordReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * 和FAM 有关的服务器接口
 */
public class FamServerApi extends ApiModel<ApiService> {

    /**
     * volatile so a thread reading outside the lock in getInstance never sees a half-built
     * instance.
     */
    private static volatile FamServerApi instance;

    protected FamServerApi() {
        // The base URL is read only here, so a later change to App.API_BASE_URL takes effect only
        // after changeServerApi rebuilds the instance.
        super(false, App.API_BASE_URL, ApiService.class);
        // Replaces RxJava's error handler for the whole process, so errors RxJava cannot deliver
        // to any observer are logged rather than sent to the default handler; each rebuild
        // installs it again.
        RxJavaPlugins.setErrorHandler(throwable -> {
            AppLog.e(throwable.toString());
        });
    }

    public static FamServerApi getInstance() {
        // Double-checked locking: the unlocked check keeps the usual path cheap, and the second
        // check inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (FamServerApi.class) {
                if (instance == null) {
                    instance = new FamServerApi();
                }
            }
        }
        return instance;
    }

    /**
     * Static synchronized holds the same class lock as getInstance, so a thread that sees null in
     * between waits and then finds the rebuilt instance. Services obtained earlier through
     * apiService() still point at the old instance.
     */
    public static synchronized void changeServerApi() {
        FamServerApi.instance = null;
        getInstance();
    }

    public static ApiService apiService() {
        return getInstance().getApiModel();
    }

    @Override
    protected Interceptor getRequestInterceptor() {
        return ServerApiRequestInterceptor.getInstance();
    }

    public static <T> void execute(Observable<T> observable, Observer<T> observer) {
        execute(observable, observer, null, null);
    }

    /**
     * f and g go unchanged to subscribeWithErrorHandling; the shorter overloads pass null for
     * them.
     */
    public static <T> void execute(Observable<T> observable, Observer<T> observer, Function f) {
        execute(observable, observer, f, null);
    }

    public static <T> void execute(Observable<T> observable, Observer<T> observer, Function f, Function g) {
        getInstance().subscribeWithErrorHandling(observable, observer, f, g);
    }

    /**
     * 预测周期时长
     *
     * @param request 请求
     * @return 预测周期列表
     */
    public static List<PredictCycleLength> requestPredictCycleLen(PredictCycleLenRequest request) {
        // Blocks until the reply arrives. Returns null on an IOException and also when Retrofit's
        // body() is null, as it is for a non-success status, so callers must check for null.
        try {
            return apiService().predictCycleLen(request).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void getPredictCycleHistoryList(Observer<String> observer) {
        execute(apiService().getPredictCycleHistoryList(), observer);
    }

    public static void cleanPcl(Observer<RespEmpty> observer) {
        execute(apiService().cleanPcl(), observer);
    }

    public static void uploadPeakLog(List<PeakDataLogInfo> logInfoList, Observer<RespEmpty> observer) {
        execute(apiService().uploadPeakLog(logInfoList), observer);
    }

    /**
     * 同步NEW AL反馈
     */
    public static ALCycleResult newInputAl(FamRequest request) {
        // Blocking like requestPredictCycleLen, with null on an IOException or a non-success
        // reply.
        try {
            return FamServerApi.apiService().newInputAl(request).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取AI peak
     */
    public static void inputAiPeak(List<AiPeakRequest> requests, Observer<List<AiPeakResponse>> observer) {
        execute(apiService().inputAiPeak(requests), observer);
    }

    /**
     * 同步获取AI peak
     */
    public static List<AiPeakResponse> inputAiPeakSync(List<AiPeakRequest> requests) {
        try {
            // Blocking twin of inputAiPeak on the same endpoint; null means an IOException or a
            // non-success reply.
            return apiService().inputAiPeakSync(requests).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步获取AI peak 推测
     */
    public static List<AiPeakResponse> inputPredictAiPeakSync(AiPeakNewRequest requests) {
        try {
            return apiService().inputPredictAiPeakSync(requests).execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 记录日志
     */
    public static void addDailyLogRecords(RecordReq request, Observer<BaseModel> observer) {
        execute(apiService().addDailyLogRecords(request), observer);
    }
}
