/*
 * Runs the email login, registration, magic-link and forgot-password flows for a LoginView,
 * reporting every outcome back through that view. Entry points first make sure a device ID exists
 * through setDeviceID, then send the sign-in or sign-up call. On success they wait for the partner
 * check, fetch the user's base info and update shared state: MemData static fields, several
 * preference singletons and the local Login table. queryLogin must resolve the process type (for
 * example "MagicLink" or "Password") before isPasswordless, isV2 and isPasswordlessLogin mean
 * anything, because they all read the cached type.
 */
package taltedex.eh.com.profile.view.login.email;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousID;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespEmailType;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespMagicLinkCode;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;
import com.taltedex.taltedex.common.biz.api.entity.response.user.SignInReq;
import com.taltedex.taltedex.common.biz.common.HomeTabService;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.biz.utils.UserHive;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.taltedex.socket.client.biz.TrackSocketClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Login;
import taltedex.eh.com.datalibrary.db.greendao.LoginDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.http.postreq.RegisterReq;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.model.LoginUserInfoDataProcessing;
import taltedex.eh.com.profile.model.UserDataModel;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.profile.view.login.LoginView;
import taltedex.eh.com.profile.view.login.v.MyEditTextView;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class EmailLoginPresenter {

    /**
     * Every loading, error and navigation signal goes through this view, often from asynchronous
     * callbacks, so it must stay usable until those requests finish.
     */
    private LoginView view;

    /**
     * Written only by queryLogin from the cached process type, and read by callers to choose the
     * passwordless layout.
     */
    public boolean isPasswordlessLogin = false;

    public EmailLoginPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * The follow-up for a sign-in whose response has init set. It runs from updateLogin's
     * main-thread callback after the Login row is written, and on success dismisses the loading
     * dialog and opens home through onLoginSuccess(false).
     */
    private void downLoadData() {
        MemData.facebookId = null;
        new UserDataModel(AppUtils.getApp()).downLoadData(new UserDataModel.DownUserDataCallback() {
            @Override
            public void onFailed(String msg) {
                view.showError(msg);
            }

            @Override
            public void onSuccess(int size) {
                onLoginSuccess(false);
            }
        });
    }

    private void dismissLoadingDialog() {
        view.dismissLoadingDialog();
    }

    /**
     * The shared post-sign-in step for password and magic-link login. The server user ID is saved
     * and the socket's user ID refreshed first, so later requests carry it. Base info is fetched
     * only after checkPartner calls back. For example, init true leads to updateLogin, then
     * downLoadData, then home. init false or a null signIn leads to updateLogin with no callback,
     * the dialog closed without navigating, and onNoUserInfo.
     */
    private void getUserBaseInfoBeforeEmailLogin(String emailPhone, RespUserSignIn signIn) {
        new HomeTabService().refreshHomeTabMenus();

        // A null response or an empty userId leaves the stored ID unchanged rather than
        // overwriting it.
        if (null != signIn && !TextUtils.isEmpty(signIn.userId)) {
            UserInfoSp.getInstance().saveTaltedexUserId(signIn.userId);
            TrackSocketClient.INSTANCE.refreshUserId();
        }
        PartnerModelUtils.getInstance().checkPartner(() -> {
            ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
                @Override
                public void onServerError(String msg, ApiErrorResponse response) {
                    onLoginFailed(msg, response);
                }

                @Override
                public void onSuccess(UserBaseInfo data) {
                    new LoginUserInfoDataProcessing().dataProcessing(data);
                    new UserHive().getUserHiveList(false);
                    if (null != signIn && signIn.init) {
                        updateLogin(emailPhone, () -> downLoadData());
                    } else {
                        updateLogin(emailPhone, null);
                        onLoginSuccess(true);
                        view.onNoUserInfo(signIn);
                    }
                    // data can be null here, so only the guarantee-plan save is guarded.
                    if (null != data) {
                        PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(data.isJoinGuarantee(), data.getSignUpGuaranteeTime());
                    }
                    // Marks this session as a login; the register path sets the same flag to true.
                    PersonalInfoSp.getInstance().setEnterAfterRegister(false);
                }
            });
        });

    }

    /**
     * The post-sign-up step for email, guest and magic-link registration. It tags Singular with
     * "Guest" or "Email", fetches base info after the partner check, writes session values to
     * MemData and preferences, then replaces the local Login row for this user.
     */
    private void getUserBaseInfoBeforeEmailRegister(RegisterReq req, boolean isGuest, RespUserSignIn signIn) {
        SingularUtils.getInstance().setNewUser(true, isGuest ? "Guest" : "Email", isGuest);
        new HomeTabService().refreshHomeTabMenus();

        PartnerModelUtils.getInstance().checkPartner(() -> {
            ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
                @Override
                public void onServerError(String msg, ApiErrorResponse response) {
                    onLoginFailed(msg, response);
                }

                @Override
                public void onSuccess(UserBaseInfo data) {
                    new LoginUserInfoDataProcessing().dataProcessing(data);
                    // Only non-guest sign-ups get a freshly generated local user ID; a guest keeps
                    // whatever MemData.userId already held.
                    if (!isGuest) {
                        MemData.userId = FormatUtil.generateUserId();
                    }
                    // This literal is stored in place of the real password, both in memory and in
                    // the Login row.
                    MemData.userPswd = "Do not save password";
                    MemData.emailPhone = req.getEmailOrPhone();

                    DataManager.saveUserPref(view.getContext(), "emailOrPhone", MemData.emailPhone);
                    App.getInstance().initCrashlyticsUserId();
                    App.initSdkUserId();
                    if (data != null) {
                        PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(data.isJoinGuarantee(), data.getSignUpGuaranteeTime());
                    }
                    // Rows matching the user ID and rows matching the email are both deleted
                    // first, so the insert below leaves one row for this user and email.
                    // updateLogin's unique() lookup by email depends on that.
                    List<Login> lis = DBManager.getDaoInstance().getLoginDao().queryBuilder().where(LoginDao.Properties.User_id.eq(MemData.userId)).list();
                    if (lis != null && lis.size() > 0) {
                        DBManager.getDaoInstance().getLoginDao().deleteInTx(lis);
                    }

                    List<Login> list = DBManager.getDaoInstance().getLoginDao().queryBuilder().where(LoginDao.Properties.Email.eq(req.getEmailOrPhone())).list();
                    if (list != null && list.size() > 0) {
                        DBManager.getDaoInstance().getLoginDao().deleteInTx(list);
                    }
                    final Login login = new Login();
                    login.setEmail(req.getEmailOrPhone());
                    login.setPassword("Do not save password");
                    login.setUser_id(MemData.userId);

                    // A non-empty bind value sets a flag asking for the install data to be
                    // uploaded again; the null and empty checks treat both as "no bind data".
                    if (req != null && req.getBindData() != null && !TextUtils.isEmpty(req.getBindData())) {
                        UserInfoSp.getInstance().saveAgainUploadInstallData(true);
                    }
                    // The insert is queued through sendDBRequest and not awaited, so onNoUserInfo
                    // below can run before the row exists.
                    DataManager.sendDBRequest(() -> {
                        DBManager.getDaoInstance().getLoginDao().insertOrReplace(login);
                    });

                    view.onNoUserInfo(signIn);
                    PersonalInfoSp.getInstance().setEnterAfterRegister(true);
                    new UserHive().getUserHiveList(false);
                }
            });

            // This runs inside the checkPartner callback just after the base-info request is
            // issued, not after its response; a null signIn reports false.
            PartnerModelUtils.getInstance().trackPartnerSignUpResult(null != signIn && signIn.newUser);
        });
    }

    private void onFailed(String msg) {
        dismissLoadingDialog();
        view.showError(msg);
    }

    /**
     * Reached only from the SIGN_USER_NOT_EXIST branch, where the caller has already checked that
     * the response is non-null.
     */
    private void onInLoginFailed(ApiErrorResponse errorResponse) {
        dismissLoadingDialog();
        view.showInLoginNoUser(errorResponse.getMessage());
    }

    /**
     * The server's message wins over the generic one; for example, a null response shows msg
     * unchanged.
     */
    private void onLoginFailed(String msg, ApiErrorResponse errorResponse) {
        onFailed(errorResponse == null ? msg : errorResponse.getMessage());
    }

    /**
     * When skipHome is true only the dialog closes, and the caller decides the next screen, as
     * onNoUserInfo does in the login path.
     */
    private void onLoginSuccess(boolean skipHome) {
        dismissLoadingDialog();
        if (skipHome) {
            return;
        }
        view.onSuccess2Home();
    }

    private void sendLoginRequest(final String emailPhone, String password) {
        ServerApi.userSignIn(emailPhone, password, false, new HttpObserver<RespUserSignIn>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                // The failure is tracked before branching, with a null code when there is no
                // response body.
                OnboardingFunnelTracker.trackLoginFailed("Email", response == null ? null : response.getCode());
                // When MemData.isIN() is true, a missing account gets its own no-user prompt;
                // every other error shows the plain error.
                if (MemData.isIN() && response != null && "SIGN_USER_NOT_EXIST".equals(response.getCode())) {
                    onInLoginFailed(response);
                } else {
                    onLoginFailed(msg, response);
                }
            }

            @Override
            public void onSuccess(RespUserSignIn data) {
                OnboardingFunnelTracker.trackLoginSuccess("Email");
                getUserBaseInfoBeforeEmailLogin(emailPhone, data);

                // Fired as soon as sign-in succeeds, before base info or local data are loaded.
                TrackerUtils.trackEvent("App/Reload/Success", TrackCommonUtils.INSTANCE.getCommonDataMap());
            }
        });
    }


    /**
     * Sign-up sends the agreed protocol list along with the request. The server user ID is saved
     * here, before the base-info step, because the register step, unlike the login step, does not
     * save it itself.
     */
    private void sendRegisterRequest(final RegisterReq req, final boolean isGuest) {
        ServerApi.userSignUp(req, isGuest, getProtocolVersionInfoList(), new HttpObserver<RespUserSignIn>() {
            @Override
            public void onSuccess(RespUserSignIn data) {
                if (null != data && !TextUtils.isEmpty(data.userId)) {
                    UserInfoSp.getInstance().saveTaltedexUserId(data.userId);
                }
                getUserBaseInfoBeforeEmailRegister(req, isGuest, data);
            }

            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                OnboardingFunnelTracker.trackRegistrationFailed(isGuest ? "Guest" : "Email", response == null ? null : response.getCode());
                onLoginFailed(msg, response);
            }
        });
    }

    private void showLoadingDialog() {
        view.showLoadingDialog();
    }

    /**
     * Builds the password_reset_result event. For example, a success sends only
     * reset_result=success. A failure with code X sends reset_result=failed and error_code=X. A
     * failure with a null or empty code omits error_code.
     */
    private void trackPasswordResetResult(boolean resetSuccess, String errorCode) {
        Map<String, Object> data = new HashMap<>();
        data.put("reset_result", resetSuccess ? "success" : "failed");
        if (!resetSuccess && !TextUtils.isEmpty(errorCode)) {
            data.put("error_code", errorCode);
        }
        TrackerUtilsV2.INSTANCE.trackEventByBusiness(
                "password_reset_result",
                CommonEventProperty.builder()
                        .scenarioName("Onboarding")
                        .pageName("Forgot Password Popup")
                        .build(),
                data
        );
    }

    /**
     * Records the signed-in email in MemData, then, on the DB thread, reuses the local Login row
     * for that email or creates one. Creating a row generates a new MemData.userId, while reusing
     * one takes its stored user_id.
     */
    private void updateLogin(String emailPhone, Runnable callback) {
        MemData.emailPhone = emailPhone;
        MemData.userPswd = "Do not save password";

        App.getInstance().initCrashlyticsUserId();
        App.initSdkUserId();

        DataManager.sendDBRequest(() -> {
            // unique() expects at most one row per email, which the register path keeps by
            // deleting email matches before it inserts.
            Login unique = DBManager.getDaoInstance().getLoginDao().queryBuilder().where(LoginDao.Properties.Email.eq(emailPhone)).unique();
            if (unique == null) {
                Login login = new Login();
                MemData.userId = FormatUtil.generateUserId();

                login.setEmail(emailPhone);
                login.setPassword("Do not save password");
                login.setUser_id(MemData.userId);
                DBManager.getDaoInstance().getLoginDao().insert(login);
            } else {
                MemData.userId = unique.getUser_id();
                unique.setEmail(emailPhone);
                unique.setPassword("Do not save password");
                DBManager.getDaoInstance().getLoginDao().update(unique);
            }
            // Flutter is notified and the callback runs on the main thread, because the callback
            // (downLoadData) goes on to touch the view.
            ThreadManager.getInstance().executeOnMainThread(() -> {
                FlutterUtils.INSTANCE.userSignUpOrSignInSuccess();
                if (callback != null) {
                    callback.run();
                }
            });
        });
    }

    /**
     * On success the "email sent" dialog is shown and onSendFinish(true, "") reported. Errors are
     * classified by serverForgotPsdError, and both outcomes are tracked first.
     */
    public void forgotPassword(String email) {
        showLoadingDialog();
        ServerApi.forgetPassword(email, new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                trackPasswordResetResult(false, response == null ? null : response.getCode());
                serverForgotPsdError(msg, response);
            }

            @Override
            public void onSuccess(RespEmpty data) {
                trackPasswordResetResult(true, null);
                dismissLoadingDialog();
                onSendSuccess();
                view.onSendFinish(true, "");
            }
        });
    }

    /**
     * The type is cached in LoginUtils and stays empty until queryLogin stores the server's value.
     */
    public String getProcessType() {
        return LoginUtils.INSTANCE.getEmailLoginProcessType();
    }

    public List<ProtocolVersionInfo> getProtocolVersionInfoList() {
        return LoginUtils.INSTANCE.getAgreeProtocolList();
    }

    /**
     * "MagicLink" means passwordless and "Password" means isV2; an empty or any other value makes
     * both false.
     */
    public boolean isPasswordless() {
        return TextUtils.equals(getProcessType(), "MagicLink");
    }

    public boolean isV2() {
        return TextUtils.equals(getProcessType(), "Password");
    }

    /**
     * The loading dialog opens before the device-ID step; the success and failure paths of the
     * request close it.
     */
    public void onLogin(String emailPhone, String psd) {
        showLoadingDialog();
        setDeviceID(() -> {
            sendLoginRequest(emailPhone, psd);
            return null;
        });
    }

    public void onSendSuccess() {
        Context context = view.getContext();
        // A dialog that cannot be cancelled; its OK button only closes it.
        new AlertDialog(context).builder().setCancelable(false).setTitle(context.getString(R.string.login_regist_email_sent)).setMsg(context.getString(R.string.login_regist_email_sent_tips)).setPositiveButton(context.getString(R.string.common_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * The second argument is forwarded as the code in posswordlessRequest.
     */
    public void posswordlessLogin(String email, String scenario, boolean isLogin) {
        showLoadingDialog();
        setDeviceID(() -> {
            posswordlessRequest(email, scenario, isLogin);
            return null;
        });
    }

    /**
     * Sends a magic-link sign-in or sign-up, depending on isLogin. Both outcomes clear the pending
     * passwordless state. A successful sign-up reuses the email registration step, which is
     * possible only because SignInReq can be passed where a RegisterReq is expected.
     */
    public void posswordlessRequest(String email, String code, boolean isLogin) {
        SignInReq signInReq = new SignInReq(email, code);
        signInReq.processType = "MagicLink";

        // Install bind data is attached only when non-empty; the register step checks it later to
        // set the re-upload flag.
        String installBindData = UserInfoSp.getInstance().getInstallBindData();
        if (!TextUtils.isEmpty(installBindData)) {
            signInReq.setBindData(installBindData);
        }

        EmptyObserver<RespUserSignIn> observer = new EmptyObserver<RespUserSignIn>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                if (isLogin) {
                    OnboardingFunnelTracker.trackLoginFailed("Email",
                        response == null ? null : response.getCode());
                } else {
                    OnboardingFunnelTracker.trackRegistrationFailed("Email",
                        response == null ? null : response.getCode());
                }
                serverError(msg, response);
                LoginUtils.INSTANCE.removePasswordless();
            }

            @Override
            public void onSuccess(RespUserSignIn data) {
                super.onSuccess(data);

                LoginUtils.INSTANCE.removePasswordless();
                if (isLogin) {
                    OnboardingFunnelTracker.trackLoginSuccess("Email");
                    getUserBaseInfoBeforeEmailLogin(email, data);
                    TrackerUtils.trackEvent("App/Reload/Success", TrackCommonUtils.INSTANCE.getCommonDataMap());
                } else {
                    // The placeholder is set so that the registration step treats the request like
                    // an email sign-up.
                    signInReq.setPassword("Do not save password");

                    if (null != data && !TextUtils.isEmpty(data.userId)) {
                        UserInfoSp.getInstance().saveTaltedexUserId(data.userId);
                    }

                    getUserBaseInfoBeforeEmailRegister(signInReq, false, data);
                }
                LoginUtils.INSTANCE.putLoginMethodGeneralParameters(-5);
            }
        };
        if (isLogin) {
            ServerApi.execute(ServerApi.apiService().magicSignIn(signInReq), observer);
        } else {
            // Only sign-up carries the agreed protocol list.
            signInReq.protocolInfo = LoginUtils.INSTANCE.getAgreeProtocolList();

            ServerApi.execute(ServerApi.apiService().magicSignUp(signInReq), observer);
        }
    }

    /**
     * With a cached process type the flag is recomputed and the view refreshed with no request.
     * Otherwise the type is fetched. On error the cache stays empty and the flag keeps its old
     * value. On success a non-null response updates the cache before the flag is recomputed.
     */
    public void queryLogin() {
        if (!TextUtils.isEmpty(getProcessType())) {
            isPasswordlessLogin = isPasswordless();
            view.refreshView();
            return;
        }
        showLoadingDialog();
        ServerApi.execute(ServerApi.apiService().getProcessType(), new EmptyObserver<RespEmailType>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                super.onServerError(msg, response);
                dismissLoadingDialog();
                testLoginMe();
                view.refreshView();
            }

            @Override
            public void onSuccess(RespEmailType data) {
                super.onSuccess(data);
                dismissLoadingDialog();
                if (data != null) {
                    LoginUtils.INSTANCE.setEmailLoginProcessType(data.processType);
                }
                isPasswordlessLogin = isPasswordless();
                LoginUtils.INSTANCE.putProcessTypeGeneralParameters(data);
                testLoginMe();
                view.refreshView();
            }
        });
    }

    /**
     * The parameter view shadows the field, which is why the dialog reaches the presenter's view
     * through EmailLoginPresenter.this. The request's second argument is "SignIn" or "SignUp".
     */
    public void sendCode(final MyEditTextView view, boolean isLogin) {
        final String email = view.getInputText();
        ServerApi.execute(ServerApi.apiService().emailSend(email, isLogin ? "SignIn" : "SignUp"), new HttpObserver<RespMagicLinkCode>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                serverError(msg, response);
            }

            @Override
            public void onSuccess(RespMagicLinkCode data) {
                // The email is recorded as a pending passwordless login before the check-email
                // dialog opens. Dismissing the dialog clears the input and that pending state.
                LoginUtils.INSTANCE.passwordlessLogin(email);
                new CheckEmailDialog(EmailLoginPresenter.this.view.getContext(), email, getProcessType(), data.expiredSeconds, isLogin, () -> {
                    view.clearText();
                    LoginUtils.INSTANCE.removePasswordless();
                    return null;
                }).show();
            }
        });
    }

    /**
     * Bind data is attached before the device-ID step. The anonymous ID is read inside the
     * callback, so it picks up an ID that setDeviceID has just fetched.
     */
    public void sendRegister(RegisterReq registerReq, boolean isGuest) {
        showLoadingDialog();
        String installBindData = UserInfoSp.getInstance().getInstallBindData();
        if (!TextUtils.isEmpty(installBindData)) {
            registerReq.setBindData(installBindData);
        }

        setDeviceID(new Function0() {
            @Override
            public Object invoke() {
                registerReq.setAnonymousId(MemData.getAnonymousId());
                sendRegisterRequest(registerReq, isGuest);
                return null;
            }
        });
    }

    /**
     * A not-registered code sends the user to the register prompt; anything else goes through
     * onLoginFailed.
     */
    public void serverError(String msg, ApiErrorResponse response) {
        dismissLoadingDialog();
        if (response != null && "SIGN_FORGET_PASSWORD_EMAIL_NOT_REGISTER".equals(response.getCode())) {
            view.onNoRegist();
        } else {
            onLoginFailed(msg, response);
        }
    }

    /**
     * Three outcomes. A not-registered code gives onSendFinish(false, not-found text).
     * ERR_VALIDATE_ERROR gives onSendFinish(false, invalid-email text). Any other error, including
     * a null response, gives onSendFinish(true, "") plus the error message.
     */
    public void serverForgotPsdError(String msg, ApiErrorResponse response) {
        dismissLoadingDialog();
        if (response != null && "SIGN_FORGET_PASSWORD_EMAIL_NOT_REGISTER".equals(response.getCode())) {
            view.onSendFinish(false, view.getContext().getResources().getString(R.string.login_regist_email_not_fount));
        } else if (response != null && "ERR_VALIDATE_ERROR".equals(response.getCode())) {
            view.onSendFinish(false, view.getContext().getResources().getString(R.string.common_invalid_email_address));
        } else {
            view.onSendFinish(true, "");
            onLoginFailed(msg, response);
        }
    }

    private void testLoginMe() {
    }

    /**
     * With a stored device ID the action runs at once, on the calling thread. Otherwise an ID is
     * fetched and the action runs whether that call succeeds or fails, so the login or register
     * request always goes out. Only a non-null success response is saved to AppSp and MemData.
     */
    public void setDeviceID(Function0 action) {
        if (!TextUtils.isEmpty(AppSp.getInstance().getDeviceId())) {
            action.invoke();
            return;
        }
        ServerApi.getDeviceID(new HttpObserver<RespAnonymousID>() {
            @Override
            public void onServerError(String msg, ApiErrorResponse response) {
                action.invoke();
            }

            @Override
            public void onSuccess(RespAnonymousID data) {
                if (data != null) {
                    AppSp.getInstance().saveDeviceId(data.anonymousId);
                    MemData.setAnonymousId(data.anonymousId);
                }
                action.invoke();
            }
        });
    }

}
