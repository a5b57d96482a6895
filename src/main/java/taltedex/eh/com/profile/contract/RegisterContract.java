/*
 * Declares the sign-up contract: the presenter registers by request or through Facebook login and
 * receives the outcomes, and the view gets success with the sign-in response, an error message, a
 * missing-user-info case or a direct route home.
 */
package taltedex.eh.com.profile.contract;

import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;

import java.util.List;

import taltedex.eh.com.datalibrary.http.postreq.RegisterReq;

public interface RegisterContract {

    interface View {

        void onSuccess(RespUserSignIn resp);

        void showError(String error);

        void onNoUserInfo(RespUserSignIn resp);

        void onSuccess2Home();
    }

    interface Presenter {

        /**
         * Both registration paths take the same isV1 flag and ProtocolVersionInfo list; only the
         * request differs.
         */
        void onRegister(RegisterReq req, boolean isV1, List<ProtocolVersionInfo> orderSign);

        void onLoginFacebook(boolean isV1, List<ProtocolVersionInfo> orderSign);

        void onSuccess(RespUserSignIn resp);

        void onFailure(String err);

        void onNoUserInfo(RespUserSignIn resp);

        void onSuccess2Home();

        void updateNickName(String nickName);
    }
}
