/*
 * Sends doctor invitations and fetches an authorization code for a QR image, reporting each reply
 * to the view. Both invite methods report through showMailInviteResponse with a success flag, a
 * code and a message. getQRCode reports through the view's getQRCode with either a code or null.
 */
package taltedex.eh.com.consultation.presenter;

import android.text.TextUtils;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.AuthorizationCode;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import taltedex.eh.com.consultation.contract.ShowAuthQRCodeContract;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ShowAuthQRCodePresenter implements ShowAuthQRCodeContract.IPresenter {

    private ShowAuthQRCodeContract.IView view;

    public ShowAuthQRCodePresenter(ShowAuthQRCodeContract.IView view) {
        this.view = view;
    }



    @Override
    @Deprecated
    public void addMailInvite(String doctorName, String doctorEmail,boolean shouldBackup) {
        // Arguments reach the API as email, name, then the backup flag.
        ServerApi.addMailInvite(doctorEmail, doctorName, shouldBackup, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String code, ApiErrorResponse errorResponse) {
                AppLog.d("邮件邀请医生失败");
                if (view != null) {
                    // With no error body, the view gets empty strings for the code and message
                    // instead of null.
                    view.showMailInviteResponse(false, errorResponse != null ? errorResponse.getCode() : "", errorResponse != null ? errorResponse.getMessage() : "");
                }
            }

            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.d("邮件邀请医生成功");
                if (view != null) {
                    view.showMailInviteResponse(true, "", "");
                }
            }
        });
    }

    @Override
    public void addDoctorInfoInvite(String doctorEmail, String doctorName, String clinicName, String clinicCity, boolean shouldBackup) {
        // Sends the email together with the doctor and clinic details; the reply goes to the same
        // view callback with the same values as the mail invite, so both invites look alike to the
        // view.
        ServerApi.addDoctorInvitation(doctorEmail, doctorName, clinicName, clinicCity, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String code, ApiErrorResponse errorResponse) {
                AppLog.d("邀请医生失败");
                if (view != null) {
                    view.showMailInviteResponse(false, errorResponse != null ? errorResponse.getCode() : "", errorResponse != null ? errorResponse.getMessage() : "");
                }
            }

            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.d("邀请医生成功");
                if (view != null) {
                    view.showMailInviteResponse(true, "", "");
                }
            }
        });
    }

    @Override
    public void getQRCode() {
        ServerApi.getAuthorizationCode(new HttpObserver<AuthorizationCode>() {
            @Override
            public void onServerError(String code, ApiErrorResponse errorResponse) {
                AppLog.d("获取二维码code失败");
                // A server error and an empty reply both give the view null; only a non-empty code
                // reaches it.
                if (view != null) {
                    view.getQRCode(null);
                }
            }

            @Override
            public void onSuccess(AuthorizationCode authorizationCode) {
                // The object is checked before its code, so a null reply cannot throw here.
                if (authorizationCode==null||TextUtils.isEmpty(authorizationCode.getCode())) {
                    if (view != null) {
                        view.getQRCode(null);
                    }
                } else {
                    String code = authorizationCode.getCode();
                    AppLog.d("获取二维码code成功：" + code);
                    if (view != null) {
                        view.getQRCode(code);
                    }
                }
            }
        });
    }
}
