/*
 * Declares the user-registration contract: the presenter submits a RegisterUserReq along with an
 * Android Context and has success and failure callbacks that match the view's onSuccess and
 * showError.
 */
package taltedex.eh.com.profile.contract;

import android.content.Context;

import taltedex.eh.com.datalibrary.http.postreq.RegisterUserReq;

public interface RegisterUserContract {

    interface View {

        /**
         * 成功
         */
        void onSuccess();

        /**
         * 失败
         */
        void showError(String err);
    }

    interface Presenter {

        void onRegisterUser(RegisterUserReq req, Context context);

        void onSuccess();

        void onFailure(String err);
    }
}
