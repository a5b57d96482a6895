/*
 * Declares the password-reset contract: the presenter has a check on the request plus a callback
 * for each check and reset outcome, and the view reports send success, send failure or an
 * unregistered account.
 */
package taltedex.eh.com.profile.contract;

import taltedex.eh.com.datalibrary.http.postreq.ForgotPasswordReq;

public interface ForgotPasswordContract {

    interface View {

        void onSendSuccess();

        void onSendFailure(String err);

        void onNoRegist();
    }

    interface Presenter {

        // 检测 是否被注册 是否为真实数据
        void onCheck(ForgotPasswordReq req);

        // 未注册
        void onNoRegister();

        // 已注册
        void onRegistered(ForgotPasswordReq req);

        // 检测失败
        void onCheckFailure(String err);

        void onForgotSuccess();

        void onForgotFailure(String err);
    }
}
