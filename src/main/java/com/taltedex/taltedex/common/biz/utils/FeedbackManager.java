/*
 * Submits a user's feedback form. It checks required fields, stamps app, device, user and session
 * details onto the request, uploads a zipped log, then posts the feedback and shows the outcome.
 * Control passes from addFeedback to uploadLog, then to upload, then to one of the two show
 * methods. Each network step runs on an io thread and reports back on the main thread. The shared
 * loadingDialog is shown at the start, and whichever show method ends the flow dismisses it.
 */
package com.taltedex.taltedex.common.biz.utils;

import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.utils.support.SupportFeedbackDatabase;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.http.postreq.SupportReq;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DeviceInfo;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class FeedbackManager {
    /**
     * Created on the first addFeedback call and reused afterwards, so it stays bound to the
     * Activity passed that first time.
     */
    private LoadingDialog loadingDialog;

    /**
     * Type "3" needs product and issue, every other non-null type needs feedback text, and a null
     * type skips validation. A failed check shows an error dialog and returns before any network
     * work. The product argument goes to SupportFeedbackDatabase.attach and is separate from
     * req.getProduct().
     */
    public void addFeedback(final Activity context, final SupportReq req, final String product) {
        if (req.getType() != null) {
            if ("3".equals(req.getType())) {
                if (TextUtils.isEmpty(req.getProduct()) || TextUtils.isEmpty(req.getIssue())) {
                    new AlertDialog(context).showErrorDlg(context.getResources().getString(AppResources.string.feedback_option_submit));
                    return;
                }
            } else {
                if (TextUtils.isEmpty(req.getFeedback())) {
                    new AlertDialog(context).showErrorDlg(context.getResources().getString(AppResources.string.feedback_the_comment_cannot_empty));
                    return;
                }
            }
        }
        req.setAppVersion(SysUtil.getVersion(context));
        req.setContact(MemData.getUserId());
        req.setPlatform(DeviceInfo.getDevicesInfo());
        req.setFeedDate(DateUtil.getDate());
        req.setAuthToken(MemData.getAuthToken());
        req.setHomePageVersion(ResourceRequestUtil.getInstance().snapshotVersion);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        // The lambda returns null because Kotlin's Function0 invoke must return a value. upload
        // runs after the log step whether or not that step succeeded.
        uploadLog(req, () -> {
            upload(context, req, product);
            return null;
        });
    }

    /**
     * On success the request gets the log file URL and password from the token. On error it gets
     * the failure message in reason instead. action runs in both cases, so a log failure does not
     * stop the feedback from being sent.
     */
    private void uploadLog(final SupportReq value, final Function0 action) {
        LogResolve.handleLogInfo(1, 2);
        ServerApi.apiService().getS3Token()
                .flatMap(LogResolve::zipLog)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s3Token -> {
                    AppLog.devLog("uploadSuggestion success:" + s3Token);
                    value.logFile = s3Token.url;
                    value.logFilePassword = s3Token.logFilePassword;
                    action.invoke();
                }, throwable -> {
                    AppLog.devLog("uploadSuggestion error:" + throwable);
                    value.reason = throwable.getMessage();
                    action.invoke();
                });
    }

    private void upload(Activity context, SupportReq supportReq, String product) {
        // attach takes the request and product and emits the request to send, so the addFeedback
        // call starts only after attach emits.
        SupportFeedbackDatabase.attach(supportReq, product)
                .flatMap(req -> ServerApi.apiService().addFeedback(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Object>() {

                    @Override
                    public void onSuccess(Object value) {
                        showUploadSuccess(context, supportReq.getType(), supportReq.getFeedback());
                    }

                    @Override
                    public void onServerError(String connectionStatus, ApiErrorResponse error) {
                        showUploadFailure(context);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }


                });


    }


    public void showUploadFailure(Context context) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        new AlertDialog(context).showErrorDlg("Upload failed! please try again later.");
    }

    /**
     * Type "3" opens one of two submitted pages, chosen by whether feedback text was given, and
     * closes the form at once. Other types show a non-cancelable dialog, and only its close button
     * closes the form.
     */
    public void showUploadSuccess(final Activity activity, String selectType, String feedbackText) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if ("3".equals(selectType)) {
            if (!TextUtils.isEmpty(feedbackText)) {
                ARouter.getInstance().build("/profile/FeedbackSubmitted2Activity")
                        .navigation();
                AnimationUtils.finish(activity);
            } else {
                ARouter.getInstance().build("/profile/FeedbackSubmittedActivity")
                        .navigation();
                AnimationUtils.finish(activity);
            }
        } else {
            AlertDialog alertDialog = new AlertDialog(activity)
                    .builder().setCancelable(false)
                    .setMsg(activity.getResources().getString(AppResources.string.profile_you_feedback_was_successfully))
                    .setPositiveButton(activity.getResources().getString(AppResources.string.common_close), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnimationUtils.finish(activity);
                        }
                    });
            alertDialog.show();
        }
    }
}
