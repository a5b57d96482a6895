/*
 * Loads the choose-provider screen by firing three independent server requests at once: the user's
 * bound doctors, the platform's provider categories and a banner of image URLs. A loading dialog
 * covers the batch, guarded by a 15-second timer on the main looper that dismisses it and shows a
 * network-error toast if neither a doctor nor a category reply has arrived. detach cancels that
 * timer, closes the dialog and drops the view, so later replies skip their view updates.
 */
package taltedex.eh.com.consultation.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ConsultationExpectImgInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ProviderDoctor;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.consultation.contract.ChooseProviderContract;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.datalibrary.enums.DataAccessStatus;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ChooseProviderPresenter implements ChooseProviderContract.IPresenter
{
    private ChooseProviderContract.IView iView;
    /**
     * Kept for the timeout toast, which can fire up to 15 seconds after initData.
     */
    private final Context context;
    private LoadingDialog loadingDialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Acts only while the dialog is still visible, so a timer firing after a reply has closed the
     * dialog does nothing.
     */
    private final Runnable loadTimeoutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (null != loadingDialog && loadingDialog.getDialog().isShowing())
            {
                loadingDialog.dismiss();
                Toast.makeText(context, R.string.common_connect_network_error, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /** 加载超时防护 ms，避免接口未回调导致 LoadingDialog 永久不消失 */
    private static final long LOAD_TIMEOUT_MS = 15_000L;

    public ChooseProviderPresenter(ChooseProviderContract.IView iView, Context context)
    {
        this.iView = iView;
        this.context = context;
        // One dialog is created per presenter and reused by every initData call.
        this.loadingDialog = new LoadingDialog(context);
    }


    @Override
    public void detach()
    {
        // Removing the timer first keeps the toast from appearing after the screen has gone.
        cancelLoadTimeout();
        if (null != loadingDialog && loadingDialog.getDialog().isShowing())
            loadingDialog.dismiss();
        iView = null;
    }

    @Override
    public void initData()
    {
        loadingDialog.show();
        // Clears any timer left by an earlier call, so repeated initData calls keep a single
        // pending timeout restarted at 15 seconds.
        cancelLoadTimeout();
        mainHandler.postDelayed(loadTimeoutRunnable, LOAD_TIMEOUT_MS);

        ServerApi.getDoctorList(new HttpObserver<List<DoctorInfo>>()
        {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse)
            {
                // The first of the doctor and category callbacks cancels the shared timeout and
                // dismisses the dialog. The remaining callbacks still update their own parts of
                // the view.
                cancelLoadTimeout();
                AppLog.d("获取已经绑定的医生列表失败");
                loadingDialog.dismiss();
                if (null != iView)
                {
                    iView.showMyBindDoctor(null);
                }
            }

            @Override
            public void onSuccess(List<DoctorInfo> result)
            {
                cancelLoadTimeout();
                loadingDialog.dismiss();
                if (null != result && !result.isEmpty())
                {
                    // The full list is cached, but the view only gets doctors whose data status
                    // matches CAN_ACCESS; if none match it receives an empty list rather than
                    // null.
                    QbUsersDbManager.getInstance().saveDoctorList(result);
                    if (null != iView)
                    {
                        List<DoctorInfo> data = new ArrayList<>();
                        for (DoctorInfo doctorInfo : result)
                        {
                            if (DataAccessStatus.CAN_ACCESS.getText().equals(doctorInfo.getDataStatus()))
                            {
                                data.add(doctorInfo);
                            }
                        }
                        iView.showMyBindDoctor(data);
                    }
                }
                else
                {
                    // Null and empty replies both reach the view as null.
                    if(null != iView)
                    {
                        iView.showMyBindDoctor(null);
                    }
                }
            }
        });

        // Started without waiting for the doctor request, so the two replies may arrive in either
        // order.
        ServerApi.getCategoryList(new HttpObserver<List<ProviderDoctor>>()
        {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse)
            {
                cancelLoadTimeout();
                AppLog.d("获取平台医生类型列表失败");
                loadingDialog.dismiss();
                if (null != iView)
                    iView.showOtherProviders(null);
            }

            @Override
            public void onSuccess(List<ProviderDoctor> result)
            {
                cancelLoadTimeout();
                AppLog.d("获取平台医生类型列表成功");
                loadingDialog.dismiss();
                if (null != result && !result.isEmpty())
                {
                    if (null != iView)
                        iView.showOtherProviders(result);
                }
                else
                {
                    if (null != iView)
                        iView.showOtherProviders(null);
                }
            }
        });

        ServerApi.getConsultationExpectBanner(new HttpObserver<ConsultationExpectImgInfo>()
        {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse)
            {
                // Banner callbacks neither cancel the shared timeout nor dismiss the dialog; both
                // are left to the doctor and category requests.
                AppLog.d("获取ConsultationExpectBanner失败");
                if (null != iView)
                    iView.showConsultationBanner(null);
            }

            @Override
            public void onSuccess(ConsultationExpectImgInfo result)
            {
                // The banner is shown only when the reply has a non-empty URL list; any other
                // reply, like a server error, gives the view null.
                if (null != result && null != result.getUrls() && !result.getUrls().isEmpty())
                {
                    AppLog.d("获取ConsultationExpectBanner成功");
                    if (null != iView)
                        iView.showConsultationBanner(result.getUrls());
                }
                else
                {
                    AppLog.d("获取ConsultationExpectBanner失败");
                    if (null != iView)
                        iView.showConsultationBanner(null);
                }
            }
        });
    }

    /**
     * Has no effect when no timer is pending, which lets every callback call it regardless of
     * order.
     */
    private void cancelLoadTimeout()
    {
        mainHandler.removeCallbacks(loadTimeoutRunnable);
    }
}
