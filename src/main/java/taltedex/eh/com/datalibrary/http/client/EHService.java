/*
 * Declares the old API's endpoints for Retrofit, which generates their implementation at run time.
 * Each method returns a Call whose body type is filled from the JSON reply by the Gson converter
 * that RetrofitClient installs. Callers find these methods by reflection, so names and parameter
 * lists are part of the contract. RetrofitClient.post only finds a method whose sole parameter is
 * a RequestBody, and postUrl only finds one declared as (Map, RequestBody). Renaming a method or
 * changing its parameters breaks its callers at run time, not at compile time.
 */
package taltedex.eh.com.datalibrary.http.client;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import taltedex.eh.com.datalibrary.http.respModel.AddGradeResult;
import taltedex.eh.com.datalibrary.http.respModel.AlgResult;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.ConfigDataResult;
import taltedex.eh.com.datalibrary.http.respModel.GetBlogListsResult;
import taltedex.eh.com.datalibrary.http.respModel.GetBlogResult;
import taltedex.eh.com.datalibrary.http.respModel.InsertReminderResult;
import taltedex.eh.com.datalibrary.http.respModel.JudgeGradeResult;
import taltedex.eh.com.datalibrary.http.respModel.MessageListData;
import taltedex.eh.com.datalibrary.http.respModel.NewVersionResult;
import taltedex.eh.com.datalibrary.http.respModel.OadInfoResult;
import taltedex.eh.com.datalibrary.http.respModel.PairResult;
import taltedex.eh.com.datalibrary.http.respModel.PersonalInfo;
import taltedex.eh.com.datalibrary.http.respModel.PregnancyPlanSignUp;
import taltedex.eh.com.datalibrary.http.respModel.RefundInfo;
import taltedex.eh.com.datalibrary.http.respModel.RegisterUserInfo;
import taltedex.eh.com.datalibrary.http.respModel.ReplaceDailyMedicineResult;
import taltedex.eh.com.datalibrary.http.respModel.ReplaceMedicineResult;
import taltedex.eh.com.datalibrary.http.respModel.ReplacePregnancyResult;
import taltedex.eh.com.datalibrary.http.respModel.RespUploadUltrasoundImg;
import taltedex.eh.com.datalibrary.http.respModel.ShopContentResult;
import taltedex.eh.com.datalibrary.http.respModel.SupportResult;
import taltedex.eh.com.datalibrary.http.respModel.TestStripResult;
import taltedex.eh.com.datalibrary.http.respModel.UploadErrorLogInfo;
import taltedex.eh.com.datalibrary.http.respModel.WindowPolicyData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The old API, reached through RetrofitClient and RetrofitClientNew, which look its methods up by
 * name. Each path is the method's name, relative to the client's base URL. A POST takes its body
 * as one RequestBody of JSON.
 */
public interface EHService {

    /**
     * authToken is put in the query string, so a call with token abc requests
     * getShopContent?authToken=abc; this is the only endpoint here with a named query parameter.
     */
    @GET("getShopContent")
    Call<ShopContentResult> getShopContent(@Query("authToken") String authToken);

    @GET("getAllUserData")
    Call<AllUserResultData> getAllUserData();

    @GET("getMessageList")
    Call<MessageListData> getMessageList();

    /**
     * addSelectElasticFrameNumber, increaseReadBlogCount, increaseReadVideoCount and
     * setUserSettingTemperatureShow also use AddGradeResult as their reply type, so changing that
     * class affects all five endpoints.
     */
    @POST("addGrade")
    Call<AddGradeResult> addGrade(@Body RequestBody body);

    @POST("addSelectElasticFrameNumber")
    Call<AddGradeResult> addSelectElasticFrameNumber(@Body RequestBody body);

    @POST("getActivilityListsByType")
    Call<GetBlogListsResult> getActivilityListsByType(@Body RequestBody body);

    @POST("getBlogActivility")
    Call<GetBlogResult> getBlogActivility(@Body RequestBody body);

    @POST("getNewVersionInfo")
    Call<NewVersionResult> getNewVersionInfo(@Body RequestBody body);

    @POST("increaseReadBlogCount")
    Call<AddGradeResult> increaseReadBlogCount(@Body RequestBody body);

    @POST("increaseReadVideoCount")
    Call<AddGradeResult> increaseReadVideoCount(@Body RequestBody body);

    @POST("insertReminder")
    Call<InsertReminderResult> insertReminder(@Body RequestBody body);

    @POST("judgeGrade")
    Call<JudgeGradeResult> judgeGrade(@Body RequestBody body);

    @POST("pairDevice")
    Call<PairResult> pairDevice(@Body RequestBody body);

    @POST("replaceDailyMedicine")
    Call<ReplaceDailyMedicineResult> replaceDailyMedicine(@Body RequestBody body);

    @POST("replaceMedicine")
    Call<ReplaceMedicineResult> replaceMedicine(@Body RequestBody body);

    @POST("setUserSettingTemperatureShow")
    Call<AddGradeResult> setUserSettingTemperatureShow(@Body RequestBody body);

    @POST("updateUserAlertLh")
    Call<SupportResult> updateUserAlertLh(@Body RequestBody body);

    @POST("uploadLogInfo")
    Call<UploadErrorLogInfo> uploadLogInfo(@Body RequestBody body);

    @POST("addTestStrip")
    Call<TestStripResult> addTestStrip(@Body RequestBody body);

    @POST("addUserPregnancy")
    Call<ReplacePregnancyResult> addUserPregnancy(@Body RequestBody body);

    /**
     * Endpoints typed as BaseModel keep only the fields BaseModel declares; Gson drops any other
     * fields in the reply.
     */
    @POST("addWindowAction")
    Call<BaseModel> addWindowAction(@Body RequestBody body);

    @POST("clickMessage")
    Call<BaseModel> clickMessage(@Body RequestBody body);

    @POST("getConfigData")
    Call<ConfigDataResult> getConfigData(@Body RequestBody body);

    @POST("getRefundInfo")
    Call<RefundInfo> getRefundInfo(@Body RequestBody body);

    @POST("getUserInfo")
    Call<PersonalInfo> getUserInfo(@Body RequestBody body);

    @POST("logoutPregnancyPlan")
    Call<BaseModel> logoutPregnancyPlan(@Body RequestBody body);

    @POST("refund")
    Call<BaseModel> refund(@Body RequestBody body);

    @POST("registerUserReqInfo")
    Call<RegisterUserInfo> registerUserReqInfo(@Body RequestBody body);

    @POST("replaceCycle")
    Call<AlgResult> replaceCycle(@Body RequestBody body);

    @POST("scheduleConsultation")
    Call<BaseModel> scheduleConsultation(@Body RequestBody body);

    @POST("signUpPregnancyPlan")
    Call<PregnancyPlanSignUp> signUpPregnancyPlan(@Body RequestBody body);

    @POST("updateUserAddress")
    Call<BaseModel> updateUserAddress(@Body RequestBody body);

    @POST("uploadFeedback")
    Call<SupportResult> uploadFeedback(@Body RequestBody body);

    @POST("uploadPicRes")
    Call<BaseModel> uploadPicRes(@Body RequestBody body);

    @POST("uploadUltrasoundImg")
    Call<RespUploadUltrasoundImg> uploadUltrasoundImg(@Body RequestBody body);

    @POST("windowPolicy")
    Call<WindowPolicyData> windowPolicy(@Body RequestBody body);

    /**
     * This is the only method here that postUrl's lookup can match. Each map entry becomes a query
     * parameter, so {"a": "1"} adds ?a=1, while the body stays JSON. post cannot reach it, because
     * post's lookup wants a RequestBody as the sole parameter.
     */
    @POST("getStrategyFirewareOadInformation")
    Call<OadInfoResult> getStrategyFirewareOadInformation(@QueryMap Map<String, String> urlParams, @Body RequestBody body);

    /**
     * Sends description as a part named description and file as a prebuilt part that carries its
     * own name. The reply comes back as a raw ResponseBody with no parsing.
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> upload(@Part("description") RequestBody description, @Part MultipartBody.Part file);

    /**
     * Retrofit adds the header Url-Name: upload_url to this request; it sends only the file part
     * and no description part.
     */
    @Multipart
    @Headers("Url-Name: upload_url")
    @POST("uploadTestPaperFile")
    Call<ResponseBody> uploadTestPaperFile(@Part MultipartBody.Part file);

    /**
     * Same shape and header as uploadTestPaperFile, posted to a different path.
     */
    @Multipart
    @Headers("Url-Name: upload_url")
    @POST("uploadRandomFile")
    Call<ResponseBody> uploadRandomFile(@Part MultipartBody.Part file);
}
