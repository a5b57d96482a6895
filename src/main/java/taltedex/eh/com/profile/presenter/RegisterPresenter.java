/*
 * Connects the registration view to RegisterModel for email registration, Facebook login and
 * nickname updates. The model gets the Facebook CallbackManager, the activity and this presenter.
 * Its results come back through onSuccess, onSuccess2Home, onFailure and onNoUserInfo, each
 * forwarded unchanged to the matching view method.
 */
package taltedex.eh.com.profile.presenter;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;

import java.util.List;

import taltedex.eh.com.datalibrary.http.postreq.RegisterReq;
import taltedex.eh.com.profile.contract.RegisterContract;
import taltedex.eh.com.profile.model.RegisterModel;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;

public class RegisterPresenter implements RegisterContract.Presenter {
    private RegisterContract.View view;
    private Activity context;
    private RegisterModel registerModel;

    /**
     * The same activity is stored as a plain Activity here and also handed to the model.
     */
    public RegisterPresenter(CallbackManager callbackManager, RegisterContract.View view, RootBaseActivity context) {
        this.view = view;
        this.context = context;
        this.registerModel = new RegisterModel(this, callbackManager, context);
    }

    @Override
    public void onRegister(RegisterReq request, boolean isAnonymousCreateAccount, List<ProtocolVersionInfo> protocolVersionInfoList) {
        // Passes itself as the result target, along with the stored activity and the
        // anonymous-account and protocol inputs.
        this.registerModel.sendRegister(request, this, this.context, isAnonymousCreateAccount, protocolVersionInfoList);
    }

    @Override
    public void onLoginFacebook(boolean isAnonymousCreateAccount, List<ProtocolVersionInfo> protocolVersionInfoList) {
        this.registerModel.onLoginFacebook(isAnonymousCreateAccount, protocolVersionInfoList);
    }

    @Override
    public void onSuccess(RespUserSignIn response) {
        this.view.onSuccess(response);
    }

    @Override
    public void onSuccess2Home() {
        this.view.onSuccess2Home();
    }

    @Override
    public void onFailure(String errorMsg) {
        // Failures reach the view as an error message through showError.
        this.view.showError(errorMsg);
    }

    @Override
    public void onNoUserInfo(RespUserSignIn response) {
        this.view.onNoUserInfo(response);
    }

    public void onLoginGoogle() {

    }

    @Override
    public void updateNickName(String userName) {
        this.registerModel.updateNickName(userName);
    }
}
