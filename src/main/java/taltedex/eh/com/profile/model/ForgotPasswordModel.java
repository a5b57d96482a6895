/*
 * Sends a forgot-password request for the given email or phone and reports the result to the
 * presenter. The not-registered error code gets its own presenter callback. Every other server
 * error is passed on with its message, and success calls onForgotSuccess.
 */
package taltedex.eh.com.profile.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import taltedex.eh.com.datalibrary.http.postreq.ForgotPasswordReq;
import taltedex.eh.com.profile.contract.ForgotPasswordContract;
import taltedex.eh.com.utillibrary.log.AppLog;

public class ForgotPasswordModel {

    /**
     * Checking the account and requesting the reset are the same call; there is no separate lookup
     * step.
     */
    public void onCheckEmailOrPhone(ForgotPasswordReq forgotPasswordReq, ForgotPasswordContract.Presenter presenter) {
        onForgotPassword(forgotPasswordReq,presenter);
    }

    public void onForgotPassword(ForgotPasswordReq forgotPasswordReq,final ForgotPasswordContract.Presenter presenter) {
        ServerApi.forgetPassword(forgotPasswordReq.getEmailOrPhone(), new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(@Nullable String i, @NonNull ApiErrorResponse error) {
                AppLog.d("忘记密码请求失败");
                // Only this exact code is treated as an unknown account.
                if ("SIGN_FORGET_PASSWORD_EMAIL_NOT_REGISTER".equals(error.getCode())) {
                    presenter.onNoRegister();
                } else {
                    presenter.onForgotFailure(error.getMessage());
                }
            }

            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.d("忘记密码请求成功");
                presenter.onForgotSuccess();

            }
        });
    }

}
