/*
 * Registers and signs users in, either by email or guest sign-up or through a Facebook login, then
 * prepares local state for the signed-in user. Both paths attach any install bind data to the
 * request and make sure a device id is known, fetching one from the server when none is stored.
 * They then call the sign-up or third-party sign-in endpoint, run a partner check, load the user's
 * base info and rewrite the local Login row. The outcome is reported through a RegisterPresenter.
 * Much of the state is shared through the static MemData fields and several preference singletons,
 * so the order of these writes matters to later readers.
 */
package taltedex.eh.com.profile.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousID;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;
import com.taltedex.taltedex.common.biz.common.HomeTabService;
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.UserHive;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.socket.client.biz.TrackSocketClient;

import java.util.Arrays;
import java.util.List;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Login;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.LoginDao;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.http.postreq.FacebookLoginReq;
import taltedex.eh.com.datalibrary.http.postreq.RegisterReq;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.presenter.RegisterPresenter;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DeviceInfo;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;

/**
 * Has no threading of its own: every server call is asynchronous through HttpObserver, and the
 * local database writes are queued with DataManager.sendDBRequest.
 */
public class RegisterModel {
    private RegisterPresenter registerPresenter;
    /**
     * Both fields are set by onLoginFacebook and read later, when the Facebook callback fires, so
     * that call must come before the login result arrives.
     */
    private List<ProtocolVersionInfo> protocolVersionInfoList;
    private Activity context;
    private boolean isAnonymousCreateAccount;

    /**
     * Registers the Facebook callback at construction, so only instances built here can complete a
     * Facebook login; the callback reports to the presenter given here.
     */
    public RegisterModel(RegisterPresenter presenter, CallbackManager callbackManager, RootBaseActivity activity) {
        registerPresenter = presenter;
        context = activity;
        initFacebookLogin(callbackManager, activity);
    }

    /**
     * Leaves the presenter and context null and registers no Facebook callback, so only the email,
     * guest and nickname methods are usable on such an instance.
     */
    public RegisterModel() {}

    /**
     * Entry point for email or guest sign-up; the presenter passed here receives the result, not
     * the field set by the other constructor.
     */
    public void sendRegister(RegisterReq registerReq, final RegisterPresenter presenter,
                             final Context mContext, final boolean isGuest, final List<ProtocolVersionInfo> protocolVersionInfoList) {

        // Bind data saved at install time travels with the sign-up so the server can link the new
        // account to that install.
        String bindData = UserInfoSp.getInstance().getInstallBindData();
        if (!TextUtils.isEmpty(bindData)) {
            registerReq.setBindData(bindData);
        }

        // A stored device id means no fetch is needed and the request goes out at once.
        if (!TextUtils.isEmpty(AppSp.getInstance().getDeviceId())) {
            sendRegisterRequest(registerReq, presenter, isGuest, protocolVersionInfoList);
            return;
        }

        ServerApi.getDeviceID(new HttpObserver<RespAnonymousID>() {
            @Override
            public void onSuccess(RespAnonymousID respAnonymousID) {
                if (respAnonymousID == null) {
                    return;
                }
                // Saving the id in preferences and in memory lets the next call take the short
                // path above instead of fetching again.
                AppSp.getInstance().saveDeviceId(respAnonymousID.anonymousId);
                MemData.setAnonymousId(respAnonymousID.anonymousId);
                registerReq.setAnonymousId(respAnonymousID.anonymousId);
                sendRegisterRequest(registerReq, presenter, isGuest, protocolVersionInfoList);
            }

            // A failed device-id fetch still lets sign-up proceed, just without an anonymous id on
            // the request.
            @Override
            public void onServerError(String message, final ApiErrorResponse response) {
                sendRegisterRequest(registerReq, presenter, isGuest, protocolVersionInfoList);
            }
        });
    }

    /**
     * Sends the sign-up and, on success, records the returned user id before handing off to the
     * base-info step; failures go straight to the presenter.
     */
    public void sendRegisterRequest(final RegisterReq registerReq, final RegisterPresenter presenter,
                                    final boolean isGuest, List<ProtocolVersionInfo> protocolVersionInfoList) {
        ServerApi.userSignUp(registerReq, isGuest, protocolVersionInfoList, new HttpObserver<RespUserSignIn>() {
            @Override
            public void onSuccess(RespUserSignIn signIn) {
                if (signIn != null && !TextUtils.isEmpty(signIn.userId)) {
                    UserInfoSp.getInstance().saveTaltedexUserId(signIn.userId);
                }
                // The label passed on is "Guest" or "Email", chosen by isGuest, and the user is
                // always marked as new on this path.
                SingularUtils.getInstance().setNewUser(true, isGuest ? "Guest" : "Email");

                // The base-info fetch only starts inside the partner-check callback, so
                // presenter.onSuccess waits for both calls.
                PartnerModelUtils.getInstance().checkPartner(() -> {
                    getUserBaseInfoBeforeEmailRegister(registerReq, presenter, isGuest, signIn);

                });
            }

            @Override
            public void onServerError(String message, final ApiErrorResponse response) {
                // The failure code is null when the server sent no error body.
                OnboardingFunnelTracker.trackRegistrationFailed(isGuest ? "Guest" : "Email",
                        response == null ? null : response.getCode());
                // The server's own message is preferred, with the transport message as fallback
                // when there is no response body.
                presenter.onFailure(response == null ? message : response.getMessage());
            }
        });

    }

    /**
     * Loads the user's base info, fills MemData, replaces the local Login row for this email and
     * only then reports success with the sign-up response.
     */
    private void getUserBaseInfoBeforeEmailRegister(final RegisterReq registerReq, final RegisterPresenter presenter,
                                                    final boolean isGuest, RespUserSignIn signIn) {
        new HomeTabService().refreshHomeTabMenus();
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
            @Override
            public void onSuccess(UserBaseInfo resp) {
                new LoginUserInfoDataProcessing().dataProcessing(resp);
                // Guests keep whatever MemData.userId already holds; every other sign-up gets a
                // freshly generated local id.
                if (!isGuest) {
                    MemData.userId = FormatUtil.generateUserId();
                }
                // A fixed text is kept in memory and in the Login row instead of the password the
                // user typed.
                MemData.userPswd = "Do not save password";
                MemData.emailPhone = registerReq.getEmailOrPhone();
                App.getInstance().initCrashlyticsUserId();
                App.initSdkUserId();
                if (resp != null) {
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(resp.isJoinGuarantee(),
                            resp.getSignUpGuaranteeTime());
                }
                // Rows for this user id and then rows for this email are removed first, so after
                // the insert below only the new row remains for either key.
                List<Login> logins = DBManager.getDaoInstance().getLoginDao()
                        .queryBuilder()
                        .where(LoginDao.Properties.User_id.eq(MemData.userId))
                        .list();
                if (logins != null && logins.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(logins);
                }
                List<Login> temp = DBManager.getDaoInstance().getLoginDao()
                        .queryBuilder()
                        .where(LoginDao.Properties.Email.eq(registerReq.getEmailOrPhone()))
                        .list();
                if (temp != null && temp.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(temp);
                }
                final Login login = new Login();
                login.setEmail(registerReq.getEmailOrPhone());
                login.setPassword("Do not save password");
                login.setUser_id(MemData.userId);
                // When bind data was sent with the sign-up, a flag asks for the install data to be
                // uploaded again.
                if (registerReq != null && registerReq.getBindData() != null && !TextUtils.isEmpty(registerReq.getBindData())) {
                    UserInfoSp.getInstance().saveAgainUploadInstallData(true);
                }

                // The insert is queued through DataManager, while the deletes above run directly
                // in this callback.
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        DBManager.getDaoInstance().getLoginDao().insertOrReplace(login);
                    }
                });
                // The presenter hears of success before the register-entry flag is set and before
                // the hive list is requested.
                presenter.onSuccess(signIn);
                PersonalInfoSp.getInstance().setEnterAfterRegister(true);

                new UserHive().getUserHiveList(false);
            }

            @Override
            public void onServerError(String message, ApiErrorResponse response) {
                presenter.onFailure(response == null ? message : response.getMessage());
            }
        });
    }

    /**
     * Starts the Facebook login using the activity from the three-argument constructor; the result
     * arrives in the callback registered by initFacebookLogin.
     */
    public void onLoginFacebook(boolean isAnonymousCreateAccount, List<ProtocolVersionInfo> protocolVersionInfoList) {
        this.isAnonymousCreateAccount = isAnonymousCreateAccount;
        this.protocolVersionInfoList = protocolVersionInfoList;
        LoginManager.getInstance().logInWithReadPermissions(context, Arrays.asList("public_profile, email"));
    }

    /**
     * Sends the Facebook token and account details to the third-party sign-in endpoint, binding
     * the anonymous id and install data the request carries.
     */
    private void sendFacebookLoginRequest(final RegisterPresenter presenter, final FacebookLoginReq req, final String accessToken,
                                          List<ProtocolVersionInfo> protocolVersionInfoList) {
        ServerApi.userSignInThird(req.getServiceID(), "Facebook", accessToken, req.isBindAnonymous(), req.getBindData(),
                req.getFacebookEmail(), null, protocolVersionInfoList, new HttpObserver<RespUserSignIn>() {
            @Override
            public void onSuccess(RespUserSignIn signIn) {
                AppLog.d("sendFacebookLoginRequest2222:" + req.getBindData());
                if (signIn != null && !TextUtils.isEmpty(signIn.userId)) {
                    UserInfoSp.getInstance().saveTaltedexUserId(signIn.userId);
                }
                // Unlike email sign-up, whether the user counts as new comes from the server's
                // newUser flag, and a null response counts as not new.
                SingularUtils.getInstance().setNewUser(signIn != null && signIn.newUser, "Facebook", isAnonymousCreateAccount);

                // Only a returning user is tracked as a login success here; new users are tracked
                // through trackLoginResult later.
                if (signIn != null && !signIn.newUser) {
                    OnboardingFunnelTracker.trackLoginSuccess("Facebook");
                }

                // The partner sign-up result is tracked after the base-info request is started,
                // inside the same partner-check callback.
                PartnerModelUtils.getInstance().checkPartner(()-> {
                    getUserBaseInfoBeforeFacebookRegister(req, signIn, presenter);

                    PartnerModelUtils.getInstance().trackPartnerSignUpResult(signIn != null && signIn.newUser);
                });

                // This runs without waiting for the partner check, so emailPhone is set before the
                // base info loads; updateLogin writes the same value again.
                MemData.emailPhone = req.getFacebookEmail();

                // For a returning user the id is saved once more and the tracking socket is told
                // to pick up the new user id.
                if (signIn != null && !signIn.newUser) {
                    if (!TextUtils.isEmpty(signIn.userId)) {
                        UserInfoSp.getInstance().saveTaltedexUserId(signIn.userId);
                        TrackSocketClient.INSTANCE.refreshUserId();
                    }
                    TrackerUtils.trackEvent("App/Reload/Success", TrackCommonUtils.INSTANCE.getCommonDataMap());
                }
            }

            @Override
            public void onServerError(String message, final ApiErrorResponse response) {
                OnboardingFunnelTracker.trackLoginFailed("Facebook",
                        response == null ? null : response.getCode());
                presenter.onFailure(response == null ? message : response.getMessage());
            }
        });

    }

    /**
     * Mirrors the device-id step of sendRegister for the Facebook path, using the protocol list
     * stored by onLoginFacebook.
     */
    private void facebookLoginSuccess(final RegisterPresenter presenter, final FacebookLoginReq req, final String accessToken) {
        String bindData = UserInfoSp.getInstance().getInstallBindData();
        if (!TextUtils.isEmpty(bindData)) {
            req.setBindData(bindData);
        }

        if (!TextUtils.isEmpty(AppSp.getInstance().getDeviceId())) {
            sendFacebookLoginRequest(presenter, req, accessToken, protocolVersionInfoList);
            return;
        }

        // As in sendRegister, a failed fetch still sends the sign-in, and a success stores the id
        // for later calls.
        ServerApi.getDeviceID(new HttpObserver<RespAnonymousID>() {
            @Override
            public void onSuccess(RespAnonymousID respAnonymousID) {
                if (respAnonymousID == null) {
                    return;
                }
                AppSp.getInstance().saveDeviceId(respAnonymousID.anonymousId);
                MemData.setAnonymousId(respAnonymousID.anonymousId);
                req.setAnonymousId(respAnonymousID.anonymousId);
                sendFacebookLoginRequest(presenter, req, accessToken, protocolVersionInfoList);
            }

            @Override
            public void onServerError(String message, final ApiErrorResponse response) {
                sendFacebookLoginRequest(presenter, req, accessToken, protocolVersionInfoList);
            }
        });
    }

    /**
     * Changes the nickname of the current user's local row, marks it with sync type 0, saves it
     * and asks the row to upload its unsynced data; with no matching row nothing happens.
     */
    public void updateNickName(final String nickName) {
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                User user = queryUser();
                if (user != null) {
                    user.setNick_name(nickName);
                    user.setSyncType(0);
                    DBManager.getDaoInstance().getUserDao().update(user);
                    user.uploadUnsyncData();
                }
            }
        });
    }

    /**
     * Returns the first User row whose id equals MemData.userId, or null when there is none.
     */
    private User queryUser() {
        List<User> users = DBManager.getDaoInstance().getUserDao().queryBuilder()
                .where(UserDao.Properties.User_id.eq(MemData.userId)).build().list();
        if (users != null && users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    /**
     * Wires Facebook login results to this model: a success asks the Graph API for the profile and
     * then starts the server sign-in, while cancel and error show a toast, dismiss the loading
     * dialog and log out of the SDK.
     */
    private void initFacebookLogin(CallbackManager callbackManager, final RootBaseActivity activity) {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        // The access token from the login result authorises a request for the
                        // user's own profile; the fields asked for are set in the bundle below.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                (object, response) -> {
                                    if (object != null) {
                                        AppLog.i("facebook login onComplete ...." +
                                                object.toString());
                                        // optString yields an empty string rather than null for a
                                        // missing field, so an account without a shared email
                                        // still builds a request.
                                        String userId = object.optString("id");
                                        MemData.userName = object.optString("name");
                                        String email = object.optString("email");

                                        FacebookLoginReq req = new FacebookLoginReq(userId,
                                                DeviceInfo.getDeviceID(), email, 4);
                                        // When an anonymous account is being turned into a real
                                        // one, its id is attached and binding is requested so the
                                        // server can merge the two.
                                        if (isAnonymousCreateAccount) {
                                            req.setAnonymousId(MemData.getAnonymousId());
                                            req.setBindAnonymous(true);
                                        }
                                        facebookLoginSuccess(registerPresenter, req, loginResult.getAccessToken().getToken());
                                        // The SDK session is closed right after the token is
                                        // handed on, so each login starts a fresh Facebook
                                        // authorisation.
                                        LoginManager.getInstance().logOut();

                                    } else {
                                        AppLog.e("facebook login fail");
                                    }
                                });
                        Bundle bundle = new Bundle();
                        bundle.putString("fields", "id,name,email");
                        request.setParameters(bundle);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        AppLog.e("facebook login cancel ....");
                        MyToastUtils.showMyToast(App.getInstance().getString(AppResources.string.profile_authorization_failed));
                        LoginManager.getInstance().logOut();
                        activity.dismissLoadingDialog();
                    }

                    // The exception's message is shown when it has one, otherwise the generic
                    // authorisation-failed text.
                    @Override
                    public void onError(FacebookException e) {
                        AppLog.e("facebook login error = " + e.toString());
                        activity.dismissLoadingDialog();
                        String error = e.getMessage();
                        MyToastUtils.showMyToast(
                                TextUtils.isEmpty(error) ? App.getInstance()
                                        .getString(AppResources.string.profile_authorization_failed) :
                                        error);
                        LoginManager.getInstance().logOut();
                    }
                });
    }

    /**
     * After Facebook sign-in, loads base info and picks one of two outcomes from the response's
     * init flag.
     */
    private void getUserBaseInfoBeforeFacebookRegister(final FacebookLoginReq facebookLoginReq,
                                                       final RespUserSignIn facebookData, final RegisterPresenter presenter) {
        new HomeTabService().refreshHomeTabMenus();
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {

            @Override
            public void onSuccess(UserBaseInfo resp) {

                new LoginUserInfoDataProcessing().dataProcessing(resp);
                if (facebookLoginReq != null && facebookLoginReq.getBindData() != null &&
                        !TextUtils.isEmpty(facebookLoginReq.getBindData())) {
                    UserInfoSp.getInstance().saveAgainUploadInstallData(true);
                }

                // The hive list is requested on every successful base-info load, before the null
                // check below.
                new UserHive().getUserHiveList(false);
                // A missing sign-in response is reported as a failure with a null message.
                if (facebookData == null) {
                    presenter.onFailure(null);
                    return;
                }
                // With init true the account is ready: the local login is updated, plan data saved
                // and user data downloaded, and the presenter moves to home once the download
                // succeeds.
                if (facebookData.init) {
                    updateLogin(facebookLoginReq);
                    if (resp != null) {
                        PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(resp.isJoinGuarantee(),
                                resp.getSignUpGuaranteeTime());
                    }
                    downLoadData(presenter, context);
                    trackLoginResult(facebookData.newUser);
                } else {
                    // Otherwise the account still needs profile details; the request is saved as
                    // JSON for a later step and the presenter receives onNoUserInfo.
                    AppLog.d("onNoUserInfo(response): " + facebookData.globalCouponPageLink);
                    // An empty name from the Graph response is replaced by a default so the
                    // profile step has something to show.
                    if (TextUtils.isEmpty(MemData.userName)) {
                        MemData.userName = "Username";
                    }
                    UserInfoSp.getInstance().saveRegisterFaceBookMsg((new Gson()).toJson(facebookLoginReq));
                    updateLogin(facebookLoginReq);
                    if (resp != null) {
                        PersonalInfoSp.getInstance()
                                .saveJoinPregnantPlanStatusAndTime(resp.isJoinGuarantee(),
                                        resp.getSignUpGuaranteeTime());
                    }
                    presenter.onNoUserInfo(facebookData);
                    trackLoginResult(facebookData.newUser);
                    LoginUtils.INSTANCE.saveLastLoginMethod(2);
                }
            }

            @Override
            public void onServerError(String message, ApiErrorResponse response) {
                presenter.onFailure(response == null ? message : response.getMessage());
            }
        });
    }

    /**
     * For a new user this sends the signup events and sets the register-entry flag to true; for a
     * returning user it only clears that flag. The enter event is tracked in both cases.
     */
    private void trackLoginResult(boolean newUser) {
        if (newUser) {
            AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Signup", "Signup");
            TrackerUtils.trackEvent("Signup/Facebook/Register");
            PersonalInfoSp.getInstance().setEnterAfterRegister(true);
        } else {
            PersonalInfoSp.getInstance().setEnterAfterRegister(false);
        }
        TrackerUtils.trackEvent("Login/Facebook/Enter");
    }

    /**
     * Copies the Facebook id and email into MemData, stores the current version code, then queues
     * replacement of the local Login row.
     */
    private void updateLogin(FacebookLoginReq loginModel) {
        MemData.facebookId = loginModel.getServiceID();
        MemData.emailPhone = loginModel.getFacebookEmail();
        App.getInstance().initCrashlyticsUserId();
        App.initSdkUserId();
        // The running app's version code is stored under the key oldVersionCode.
        DataManager.saveUserPref(context, "oldVersionCode", SysUtil.getVersionCode(context));
        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // The delete by user id uses the previous MemData.userId, since the new id is only
                // generated further down in this operation.
                List<Login> logins = DBManager.getDaoInstance().getLoginDao()
                        .queryBuilder()
                        .where(LoginDao.Properties.User_id.eq(MemData.userId))
                        .list();
                if (logins != null && logins.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(logins);
                }
                // Removing rows with the same Facebook id keeps a single local row per Facebook
                // account.
                List<Login> temp = DBManager.getDaoInstance().getLoginDao()
                        .queryBuilder()
                        .where(LoginDao.Properties.Facebook_id.eq(MemData.facebookId))
                        .list();
                if (temp != null && temp.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(temp);
                }
                Login login = new Login();
                // A new local user id is generated for each Facebook login and becomes the current
                // one in MemData.
                MemData.userId = FormatUtil.generateUserId();
                login.setFacebook_id(MemData.facebookId);
                login.setFacebook_email(MemData.emailPhone);
                login.setUser_id(MemData.userId);
                DBManager.getDaoInstance().getLoginDao().insertOrReplace(login);
            }
        });
    }

    /**
     * Downloads the user's data and maps its outcome to the presenter; the usedApp value passed to
     * onSuccess is not used.
     */
    private void downLoadData(final RegisterPresenter presenter, Context activity) {
        new UserDataModel(activity).downLoadData(new UserDataModel.DownUserDataCallback() {
            @Override
            public void onSuccess(int usedApp) {
                presenter.onSuccess2Home();
            }

            @Override
            public void onFailed(String msg) {
                presenter.onFailure(msg);
            }
        });
    }
}
