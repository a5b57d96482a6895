/*
 * Sends a support suggestion along with a prepared log package. uploadSuggestion first shows the
 * upload dialog, then requests a token and passes it to LogResolve.zipLog. On success it copies
 * the token's url and logFilePassword into the request; on error it copies the error message into
 * reason. Either way it then calls upload, which submits the request, the file URIs and the app
 * database path through SupportModel, and reports the outcome to the view as success or failure.
 * The other show* methods only forward to the view.
 */
package taltedex.eh.com.profile.presenter;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.http.postreq.SupportReq;
import taltedex.eh.com.datalibrary.http.respModel.S3Token;
import taltedex.eh.com.profile.contract.SupportContract;
import taltedex.eh.com.profile.model.SupportModel;
import taltedex.eh.com.utillibrary.log.AppLog;

public class SupportPresenter implements SupportContract.Presenter {
    private SupportContract.View view;
    private SupportModel model;

    public SupportPresenter(SupportContract.View view) {
        this.view = view;
        model = new SupportModel(this);
    }

    @Override
    public void showNetError() {
        view.showNetError();
    }

    @Override
    public void showUploadDialog() {
        view.showUploadDlg();
    }

    @Override
    public void showUploadFailure() {
        view.showUploadFailure();
    }

    @Override
    public void showUploadSuccess() {
        view.showUploadSuccess();
    }

    @Override
    public void uploadSuggestion(final SupportReq req, List<String> fileUris) {
        showUploadDialog();

        // The token call is flat-mapped into the log zipping step. The whole chain runs on the io
        // scheduler, and both callbacks run on the Android main thread.
        ServerApi.apiService().getS3Token()
                .flatMap((o) -> LogResolve.zipLog(o))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                            AppLog.devLog("uploadSuggestion success:" + token);
                            req.logFile = token.url;
                            req.logFilePassword = token.logFilePassword;
                            // The zipped log's location and password travel inside the same
                            // request object that upload sends.
                            upload(req, fileUris);
                        },
                        error -> {
                            AppLog.devLog("uploadSuggestion error:" + error);
                            req.reason = error.getMessage();
                            // A failed log step does not stop the feedback. It is still uploaded,
                            // with the failure text in reason and no log fields set.
                            upload(req, fileUris);
                        });
    }

    private void upload(SupportReq req, List<String> fileUris) {
        AppLog.devLog("upload.....");
        // The database file path is handed to the model along with the request. The work is
        // subscribed on io and observed on the main thread, so the show* calls below run on the UI
        // thread.
        model.addFeedback(req, fileUris, App.getInstance().getDatabasePath("eh_taltedex.db").getPath())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Object>() {

                    @Override
                    public void onServerError(String errorCode, ApiErrorResponse apiErrorResponse) {
                        showUploadFailure();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        AppLog.devLog("upload..... onSubscribe");
                        // Calls the base implementation so that HttpObserver's own subscription
                        // handling still runs after the log line.
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Object bean) {
                        showUploadSuccess();
                    }
                });
    }

}
