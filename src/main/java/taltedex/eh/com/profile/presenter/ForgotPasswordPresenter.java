/*
 * Passes itself to ForgotPasswordModel as the receiver of results and forwards those results to
 * the view. The results are success, failure with a message, or account not registered.
 */
package taltedex.eh.com.profile.presenter;

import taltedex.eh.com.datalibrary.http.postreq.ForgotPasswordReq;
import taltedex.eh.com.profile.contract.ForgotPasswordContract;
import taltedex.eh.com.profile.model.ForgotPasswordModel;

public class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter {
    private ForgotPasswordContract.View view;
    private ForgotPasswordModel model;

    public ForgotPasswordPresenter(ForgotPasswordContract.View view) {
        this.view = view;
        this.model = new ForgotPasswordModel();
    }

    @Override
    public void onForgotSuccess() {
        view.onSendSuccess();
    }

    @Override
    public void onForgotFailure(String failMsg) {
        view.onSendFailure(failMsg);
    }

    @Override
    public void onCheckFailure(String failMsg) {

    }

    @Override
    public void onCheck(ForgotPasswordReq req) {
        // The model receives this presenter along with the request, so the outcome of the email or
        // phone check comes back through this presenter's callbacks.
        model.onCheckEmailOrPhone(req, this);
    }

    @Override
    public void onRegistered(ForgotPasswordReq req) {
        // The same request object is sent to the model's forgot-password call, and its result
        // returns through onForgotSuccess or onForgotFailure.
        model.onForgotPassword(req, this);
    }

    @Override
    public void onNoRegister() {
        view.onNoRegist();
    }
}
