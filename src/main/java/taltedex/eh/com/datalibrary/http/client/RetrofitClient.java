/*
 * Static helpers look up an EHService method by name and invoke it reflectively, with a JSON body
 * built by RetrofitClientNew.getRequestBody. Each helper enqueues the Call on the given callback
 * and returns it. postLog, postFam and upload pass straight through to RetrofitClientNew.
 */
package taltedex.eh.com.datalibrary.http.client;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.RequestBody;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.UploadResp;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The old API on API_BASE_URL. Like RetrofitClientNew it calls the EHService method named by
 * param; any failure reaches callback.onFailure and null is returned.
 */
public class RetrofitClient {

    private static EHService service;

    /**
     * The service is built once, on first use, and then shared; synchronized keeps two threads
     * from each building one. App.API_BASE_URL is read only on that first call, so a later change
     * to it has no effect here.
     */
    private static synchronized EHService requestHttp() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(App.API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(RetrofitClientNew.createHttpClient())
                    .build()
                    .create(EHService.class);
        }
        return service;
    }

    public static <E extends BaseModel> Call<E> get(String param, String[] uri, BaseCallback<E> callback) {
        try {
            Call<E> call = (Call<E>) RetrofitClientNew.invokeMethod(requestHttp(), param, uri);
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            // A missing method, a wrong argument type or a failure while building the body all end
            // here. The failure is reported on the calling thread, and the caller gets null
            // instead of a Call.
            callback.onFailure(e);
            return null;
        }
    }

    public static <T, E extends BaseModel> Call<E> post(String param, T obj, BaseCallback<E> callback) {
        try {
            // The lookup needs the exact signature: post("addGrade", obj, cb) finds
            // addGrade(RequestBody), while a misspelled name or other parameters throw
            // NoSuchMethodException.
            Method method = EHService.class.getDeclaredMethod(param, RequestBody.class);
            Call<E> call = (Call<E>) method.invoke(requestHttp(), RetrofitClientNew.getRequestBody(obj));
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            callback.onFailure(e);
            return null;
        }
    }

    /**
     * urlParams go into the query string, obj is the body.
     */
    public static <T, E extends BaseModel> Call<E> postUrl(String param, Map<String, String> urlParams, T obj, BaseCallback<E> callback) {
        try {
            // Matches only methods declared as (Map, RequestBody), such as
            // getStrategyFirewareOadInformation.
            Method method = EHService.class.getDeclaredMethod(param, Map.class, RequestBody.class);
            Call<E> call = (Call<E>) method.invoke(requestHttp(), urlParams, RetrofitClientNew.getRequestBody(obj));
            call.enqueue(callback);
            return call;
        } catch (Exception e) {
            callback.onFailure(e);
            return null;
        }
    }

    public static <T, E extends BaseModel> Call<E> postLog(String param, T obj, BaseCallback<E> callback) {
        return RetrofitClientNew.postLog(param, obj, callback);
    }

    public static <T, E extends BaseModel> Call<E> postFam(String param, T obj, BaseCallback<E> callback) {
        return RetrofitClientNew.postFam(param, obj, callback);
    }

    public static Call<UploadResp> upload(File file, BaseCallback<UploadResp> callback) {
        return RetrofitClientNew.upload(file, callback);
    }
}
