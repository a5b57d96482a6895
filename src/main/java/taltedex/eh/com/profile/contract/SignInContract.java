/*
 * Declares the sign-in contract: the presenter logs in by email and password or through Facebook
 * with a ProtocolVersionInfo list, then receives success with a version flag and response, or a
 * failure. The view shows success, an error or a sign-up step that carries the response.
 */
package taltedex.eh.com.profile.contract;

import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.List;

public interface SignInContract {

    interface View {

        void onSuccess();

        void showError(String error);

        void onSignUp(RespUserSignIn resp);
    }

    interface Presenter {

        void onLogin(String email, String password);

        void onLoginFacebook(List<ProtocolVersionInfo> orderSign);

        void onSuccess(boolean isV1, RespUserSignIn resp);

        /**
         * Takes the API error object, while onFailed takes only a message string.
         */
        void onLoginFailed(ApiErrorResponse resp);

        void onFailed(String err);

    }
}
