/*
 * Retrofit interface for the remote endpoints, with paths resolved against the base URL passed to
 * BaseRetrofitClient.initRetrofitClient. The client finds these methods by name and parameter
 * types through reflection, so renaming one or changing its parameters breaks those lookups.
 */
package com.jalnolor.bluetoothsdk.http.client;

import com.jalnolor.bluetoothsdk.http.respmodel.BaseModel;
import com.jalnolor.bluetoothsdk.http.respmodel.CheckFirmwareVersionResp;
import com.jalnolor.bluetoothsdk.http.respmodel.ScAuthResp;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ScService {
    //鉴权接口
    @POST("custom/auth/author")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<ScAuthResp> checkAuth(@QueryMap Map<String, String> queryMap,
                               @Body RequestBody body);

    //------------更新固件版本-----------
    @POST("custom/ble/firmwareVersion")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Call<CheckFirmwareVersionResp> checkFirmwareVersion(@QueryMap Map<String, String> queryMap,
                                                        @Body RequestBody body);

    /**
     * Used by postUrlFileForm: paramsMap supplies the text parts and file the single binary part.
     */
    @POST("custom/ble/fetalHeart/saveRecord")
    @Multipart
    Call<BaseModel> saasFetalHeartRecordForm(@QueryMap Map<String, String> queryMap,
                                             @PartMap Map<String, RequestBody> paramsMap, @Part MultipartBody.Part file);

    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String fileUrl);
}
