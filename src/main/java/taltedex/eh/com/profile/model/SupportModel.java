/*
 * Sends support feedback by two routes. addFeedback returns an RxJava chain that uploads each
 * image as a multipart file, stores the returned URLs on the request, passes it through
 * SupportFeedbackDatabase.attach and posts it with the addFeedback API. These steps run only when
 * a caller subscribes. uploadSuggestion with a request instead encodes local images on a new
 * thread, posts through DataManager and reports each outcome to the SupportPresenter.
 */
package taltedex.eh.com.profile.model;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.FileUploadResp;
import com.taltedex.taltedex.common.biz.utils.support.SupportFeedbackDatabase;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.client.RetrofitClient;
import taltedex.eh.com.datalibrary.http.respModel.UploadResp;
import taltedex.eh.com.datalibrary.http.postreq.SupportReq;
import taltedex.eh.com.datalibrary.http.respModel.SupportResult;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.profile.presenter.SupportPresenter;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.ImageUtil;

public class SupportModel {

    private SupportPresenter presenter;
    private SupportReq supportReq;
    private List<String> pathList;

    public SupportModel(SupportPresenter presenter) {
        this.presenter = presenter;
        EventBus.getDefault().register(this);
    }

    /**
     * Every part uses the form field name file, with the file's own name as the filename.
     */
    private MultipartBody.Part createFilePart(File file, MediaType mediaType) {
        RequestBody image = RequestBody.create(mediaType, file);
        return MultipartBody.Part.createFormData("file", file.getName(), image);
    }

    public Observable<Object> addFeedback(SupportReq supportReq, List<String> pathList, String userId) {
        AppLog.devLog("upload..... addFeedback ");

        return Observable.just(pathList)
                .flatMap(strings -> {
                    AppLog.devLog("upload..... pic ");
                    // With no paths, the upload step is skipped and the request goes on with its
                    // pictures left as they were.
                    if (pathList.isEmpty()) {
                        return Observable.just(supportReq);
                    }
                    // map only builds one upload Observable per path; toList gathers them, and zip
                    // subscribes to all and emits once each has answered. So paths [a, b] give
                    // responses [ra, rb] and URLs [ra.url, rb.url], in path order. An error from
                    // any upload ends the whole chain with that error.
                    return Observable.fromIterable(pathList)
                            .map(s -> {
                                File file = new File(s);
                                String folder = "Feedback";
                                // Every file is sent as image/jpeg into the Feedback folder,
                                // whatever its extension.
                                return ServerApi.apiService().uploadFileByType(folder, createFilePart(file, MediaType.parse("image/jpeg")));
                            })
                            .toList()
                            .toObservable()
                            .flatMap(uploads -> Observable.zip(uploads, os -> {
                                        List<String> urls = new ArrayList<>(os.length);
                                        for (Object o : os) {
                                            FileUploadResp resp = (FileUploadResp) o;
                                            urls.add(resp.url);
                                        }
                                        supportReq.setPictures(urls);
                                        return supportReq;
                                    }
                            ));
                })
                .flatMap(s -> {
                    AppLog.devLog("upload..... db");
                    // The value from the previous step is ignored, because supportReq is the same
                    // object that received the URLs. Whatever attach emits becomes the body posted
                    // by addFeedback below.
                    return SupportFeedbackDatabase.attach(supportReq, userId);
                })
                .flatMap(s -> ServerApi.apiService().addFeedback(s))
                ;
    }

    public void uploadSuggestion() {
        // Only the 200 hook is overridden, and it does nothing, so this upload reports nothing
        // back.
        File file = new File(AppUtils.getLogFilePath());
        RetrofitClient.upload(file, new BaseCallback<UploadResp>() {
            @Override
            protected void on200Resp(UploadResp resp) {
            }
        });
    }

    public void uploadSuggestion(final SupportReq req, final List<String> listPath) {
        presenter.showUploadDialog();
        final List<String> pictures = new ArrayList<>();
        supportReq = req;
        pathList = listPath;
        // Compression and encoding run on a new thread instead of the calling one; the dialog
        // above is shown before the thread starts.
        new Thread(() -> {
            for (String picturesBean : listPath) {
                if (!TextUtils.isEmpty(picturesBean)) {
                    // Paths beginning with /storage/ are compressed, passing 250 to
                    // compressImageByQuality, then encoded by FormatUtil.base64BytesEncrypt. Other
                    // non-empty entries are added unchanged and empty ones are dropped, so
                    // ["/storage/x.jpg", "", "abc"] gives [encoded x, "abc"].
                    if (picturesBean.startsWith("/storage/")) {
                        byte[] bytes = ImageUtil.compressImageByQuality(picturesBean, 250);
                        String pictureStr = FormatUtil.base64BytesEncrypt(bytes);
                        pictures.add(pictureStr);
                    } else {
                        pictures.add(picturesBean);
                    }
                }
            }
            req.setPictures(pictures);

            // Each outcome maps to one presenter call, made after the base class handler runs: a
            // 200 reply to showUploadSuccess, another status to showUploadFailure, and a thrown
            // error to showNetError.
            DataManager.sendPostNewHttpRequest("uploadFeedback", req, new BaseCallback<SupportResult>() {
                @Override
                protected void on200Resp(SupportResult resp) {
                    AppLog.i("upload feedback success! start upload log file...");
                    presenter.showUploadSuccess();
                }

                @Override
                protected void onNon200Resp(SupportResult resp) {
                    super.onNon200Resp(resp);
                    AppLog.i("upload feedback onNon200Resp");
                    presenter.showUploadFailure();
                }

                @Override
                protected void onFailure(Throwable e) {
                    super.onFailure(e);
                    AppLog.i("upload feedback onFailure");
                    presenter.showNetError();
                }
            });
        }).start();
    }
}
