/*
 * Sends a user-registration request through RegisterUserModel and relays the outcome to the view.
 * The model receives this presenter and calls onSuccess or onFailure, which forward to the view's
 * onSuccess or showError.
 */
package taltedex.eh.com.profile.presenter;

import android.content.Context;

import taltedex.eh.com.datalibrary.http.postreq.RegisterUserReq;
import taltedex.eh.com.profile.contract.RegisterUserContract;
import taltedex.eh.com.profile.model.RegisterUserModel;

public class RegisterUserPresenter implements RegisterUserContract.Presenter {

    private RegisterUserContract.View view;
    private final RegisterUserModel model;

    public RegisterUserPresenter(RegisterUserContract.View view) {
        this.view = view;
        this.model = new RegisterUserModel();
    }

    @Override
    public void onRegisterUser(RegisterUserReq request, Context context) {
        // The context is supplied per call rather than stored.
        this.model.sendRegisterUser(request, this, context);
    }

    @Override
    public void onSuccess() {
        this.view.onSuccess();
    }

    @Override
    public void onFailure(String errorMsg) {
        this.view.showError(errorMsg);
    }
}
