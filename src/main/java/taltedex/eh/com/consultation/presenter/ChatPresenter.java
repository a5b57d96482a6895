/*
 * Resolves a doctor chosen in chat to a full profile and caches it. The QuickBlox id is first
 * mapped to a user id on the app server, and that id, or the caller's doctorId when the mapping
 * fails or is blank, is used to fetch the doctor's personal info. The result is stored in the
 * local doctor table and handed to the view, and each path ends in one call to
 * showAppointDoctorServiceInfo, with null on any failure.
 */
package taltedex.eh.com.consultation.presenter;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.UserIdResponse;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import taltedex.eh.com.consultation.contract.ChatContract;
import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.datalibrary.db.entity.MyDoctorInfo;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ChatPresenter implements ChatContract.IPresenter
{
    /**
     * Only assigned in the constructor; callbacks still guard against null.
     */
    private ChatContract.IView view;

    public ChatPresenter(ChatContract.IView view)
    {
        this.view = view;
    }

    @Override
    public void getDoctorDetailsInfo(String selectQuickBloxId, String doctorId)
    {
        //1.先通过QuickBloxID获取到doctor的UserID
        getDoctorUserIdAndInfo(selectQuickBloxId, doctorId);
    }

    /**
     * A user id from the server takes priority over doctorId; for example a reply with userId "42"
     * fetches profile 42 whatever doctorId was passed.
     */
    private void getDoctorUserIdAndInfo(String quickBloxId, final String doctorId)
    {
        ServerApi.getUserIdByQBId(quickBloxId, new HttpObserver<UserIdResponse>()
        {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse)
            {
                AppLog.d("获取医生的UserId失败：" + doctorId);
                getDoctorInfo(doctorId);
            }

            @Override
            public void onSuccess(UserIdResponse result)
            {
                AppLog.d("获取医生的UserId成功：" + result);
                if (null != result && !TextUtils.isEmpty(result.getUserId()))
                {
                    getDoctorInfo(result.getUserId());
                }
                else
                {
                    getDoctorInfo(doctorId);
                }
            }
        });
    }

    private void getDoctorInfo(String doctorId)
    {
        // A blank id skips the network call and reports no doctor at once.
        if (TextUtils.isEmpty(doctorId))
        {
            if (null != view)
            {
                view.showAppointDoctorServiceInfo(null);
            }
            return;
        }
        ServerApi.getDoctorPersonalInfo(doctorId, new HttpObserver<DoctorInfo>()
        {
            @Override
            public void onServerError(String errorCode, ApiErrorResponse errorResponse)
            {
                AppLog.d("获取医生详细信息失败");
                if (null != view)
                    view.showAppointDoctorServiceInfo(null);
            }

            @Override
            public void onSuccess(DoctorInfo result)
            {
                if (null != result)
                {
                    // The reply is copied field by field into the database entity, so a field not
                    // copied here keeps its default in the stored row.
                    MyDoctorInfo doctorInfo = new MyDoctorInfo();
                    AppLog.d("获取医生详细信息成功：" + result.toString());

                    doctorInfo.setDoctorId(result.getDoctorId());
                    doctorInfo.setUserId(result.getUserId());
                    doctorInfo.setName(result.getName());
                    doctorInfo.setAvatar(result.getAvatar());
                    doctorInfo.setTel(result.getTel());
                    doctorInfo.setEmail(result.getEmail());
                    doctorInfo.setAddress(result.getAddress());
                    doctorInfo.setCategoryId(result.getCategoryId());
                    doctorInfo.setCompany(result.getCompany());
                    doctorInfo.setSpecialty(result.getSpecialty());
                    doctorInfo.setAboutMe(result.getAboutMe());

                    doctorInfo.setDataStatus(result.getDataStatus());
                    doctorInfo.setConsultationStatus(result.getConsultationStatus());
                    doctorInfo.setConsultationType(result.getConsultationType());
                    doctorInfo.setQuickBloxId(result.getQuickBloxId());

                    doctorInfo.setVerifyStatus(result.getVerifyStatus());

                    doctorInfo.setPriceVos(result.getPriceVos());
                    doctorInfo.setIsShow(result.getIsShow());

                    // The cache is updated before the view is notified, and the view receives the
                    // server DoctorInfo, not the copied entity.
                    QbUsersDbManager.getInstance().updateDoctor(doctorInfo);

                    if (null != view)
                        view.showAppointDoctorServiceInfo(result);
                }
                else
                {
                    if (null != view)
                        view.showAppointDoctorServiceInfo(null);
                }
            }
        });
    }
}
