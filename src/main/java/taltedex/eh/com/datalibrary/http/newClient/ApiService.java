/*
 * Retrofit declaration of the FAM and daily-record endpoints, each one POST, which FamServerApi
 * turns into a live client. Methods returning Call are run by FamServerApi's blocking wrappers on
 * the calling thread, while those returning Observable go through its execute overloads and reach
 * the caller through an Observer. Every path starts with a slash, so Retrofit resolves it from the
 * host root of the base URL and drops any path segment the base URL carries.
 */
package taltedex.eh.com.datalibrary.http.newClient;

import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import io.reactivex.Observable;

import java.util.List;

import taltedex.eh.com.datalibrary.http.newClient.fam.request.AiPeakNewRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.AiPeakRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.FamRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PeakDataLogInfo;
import taltedex.eh.com.datalibrary.http.newClient.fam.request.PredictCycleLenRequest;
import taltedex.eh.com.datalibrary.http.newClient.fam.response.ALCycleResult;
import taltedex.eh.com.datalibrary.http.newClient.fam.response.AiPeakResponse;
import taltedex.eh.com.datalibrary.http.newClient.fam.response.PredictCycleLength;
import taltedex.eh.com.datalibrary.http.postreq.RecordReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Only this request carries the ResponseType header, and its reply is read as a list of
     * PredictCycleLength.
     */
    @Headers("ResponseType: List")
    @POST("/core/fam/predictCycleLen")
    Call<List<PredictCycleLength>> predictCycleLen(@Body PredictCycleLenRequest predictCycleLenRequest);

    @POST("/core/fam/predictCycleLen/listPcl")
    Observable<String> getPredictCycleHistoryList();

    @POST("/core/fam/predictCycleLen/cleanPcl")
    Observable<RespEmpty> cleanPcl();

    @POST("/core/fam/peakDataLog")
    Observable<RespEmpty> uploadPeakLog(@Body List<PeakDataLogInfo> logInfoList);

    /**
     * The strip value travels as a URL query parameter, and this POST has no body.
     */
    @POST("/user/user/4in1/config/active-strips/add")
    Observable<RespEmpty> addFourInOneActiveStrip(@Query("strip") String strip);

    @POST("/core/fam/inputAl")
    Call<ALCycleResult> newInputAl(@Body FamRequest famRequest);

    /**
     * Same path as inputAiPeakSync; this variant is asynchronous, the other returns a Call for
     * blocking use.
     */
    @POST("/core/fam/inputAiPeak")
    Observable<List<AiPeakResponse>> inputAiPeak(@Body List<AiPeakRequest> requestList);

    @POST("/core/fam/inputAiPeak")
    Call<List<AiPeakResponse>> inputAiPeakSync(@Body List<AiPeakRequest> requestList);

    @POST("/core/fam/inputPredictPeak")
    Call<List<AiPeakResponse>> inputPredictAiPeakSync(@Body AiPeakNewRequest requestList);

    @POST("/core/dailyRecord/addSignsRecords")
    Observable<BaseModel> addDailyLogRecords(@Body RecordReq request);
}
