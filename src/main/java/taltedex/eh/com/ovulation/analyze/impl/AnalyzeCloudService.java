/*
 * Declares two Retrofit multipart POST endpoints. Each one sends a single file part and emits the
 * server's analysis response through an RxJava Observable.
 */
package taltedex.eh.com.ovulation.analyze.impl;

import com.taltedex.ovulation.analyze.model.AnalyzeResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface AnalyzeCloudService {

    @Multipart
    @POST("/detect/detect/readDemo")
    Observable<AnalyzeResponse> analyze(@Part MultipartBody.Part file);

    /**
     * Uses the same upload shape as analyze, but posts to the reprocess path.
     */
    @Multipart
    @POST("/detect/detect/readDemo/reprocess")
    Observable<AnalyzeResponse> analyzeCutImage(@Part MultipartBody.Part file);
}
