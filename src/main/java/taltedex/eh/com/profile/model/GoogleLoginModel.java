/*
 * Runs a Google sign-in from the account step to a local login record. ThirdGoogleModel supplies
 * the Google account. The code then makes sure a device id is stored, posts the account token and
 * ids to the third-party sign-in endpoint, fetches the user's base info and rewrites the local
 * Login row. It then reports success or error to the caller. BodyParams is shared state:
 * loginGoogle replaces it, the Google success callback fills in token, id and name, and
 * userSignInThird reads it when building the request. Results reach the caller only through the
 * ResultCallback given to setCallback, so it has to be set before the flow finishes.
 */
package taltedex.eh.com.profile.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousID;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;
import com.taltedex.taltedex.common.biz.common.HomeTabService;
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.socket.client.biz.TrackSocketClient;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Login;
import taltedex.eh.com.datalibrary.db.greendao.LoginDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.MyToastUtils;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.DeviceInfo;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;

/**
 * Google登录
 */

public class GoogleLoginModel {

    /**
     * Starts as an empty instance so the field is never null; each loginGoogle call swaps in a
     * fresh one, dropping the token, ids and bind data from any earlier attempt.
     */
    private BodyParams bodyParams = new BodyParams();
    /**
     * Performs the Google account step; its three callbacks, wired in the constructor, are the
     * only entry points into the rest of this class.
     */
    private ThirdGoogleModel model;

    public GoogleLoginModel() {
        model = new ThirdGoogleModel(new ThirdGoogleModel.GoogleCallback() {
            @Override
            public void success(ThirdGoogleModel.GoogleData data) {
                // A Google account was obtained, so continue with the device-id check and then the
                // server sign-in.
                checkDeviceId(data);
            }

            @Override
            public void cancel() {
                // Cancellation only shows a toast and never calls the ResultCallback, so the
                // caller receives neither success nor error in this case.
                MyToastUtils.showMyToast(App.getInstance().getString(R.string.profile_authorization_failed));
            }

            @Override
            public void error(String error) {
                loginError(error);
            }
        });
    }

    /**
     * success carries whether the account is treated as new plus the raw sign-in response; error
     * carries a message that may be null.
     */
    public interface ResultCallback {
        void success(boolean newUser, RespUserSignIn respUserSignIn);

        void error(String error);
    }

    /**
     * May be null; loginError and loginSuccess then skip the notification, but loginSuccess still
     * records the login method.
     */
    private ResultCallback callback;

    /**
     * Captures the protocol list and the bindAnonymous flag before the Google step starts, because
     * the success callback later adds only the Google fields to this same object.
     */
    public void loginGoogle(RootBaseActivity activity, List<ProtocolVersionInfo> protocolInfo, boolean bindAnonymous) {
        this.bodyParams = new BodyParams(protocolInfo, bindAnonymous);

        model.loginGoogle(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, RootBaseActivity activity) {

    }

    /**
     * 请求登录API,后台创建账号
     */
    private void checkDeviceId(ThirdGoogleModel.GoogleData googleData) {
        // Install bind data is copied only when non-empty, so bindData otherwise stays null and is
        // sent as null in the request body.
        String bindStr = UserInfoSp.getInstance().getInstallBindData();

        bodyParams.token = googleData.googleIdToken;
        bodyParams.id = googleData.id;
        bodyParams.fullName = googleData.displayName;

        if (!TextUtils.isEmpty(bindStr)) {
            bodyParams.bindData = bindStr;
        }

        // userSignInThird reads anonymousId straight from AppSp, so a missing device id is
        // requested and saved first.
        String deviceId = AppSp.getInstance().getDeviceId();

        if (TextUtils.isEmpty(deviceId)) {
            ServerApi.getDeviceID(new HttpObserver<RespAnonymousID>() {
                @Override
                public void onServerError(String errorMsg, ApiErrorResponse apiErrorResponse) {
                    // A failed device-id request still continues the sign-in; the anonymousId then
                    // sent is whatever AppSp still returns.
                    checkGoogle(bodyParams);
                }

                @Override
                public void onSuccess(RespAnonymousID result) {
                    // A null response returns here without calling checkGoogle or the
                    // ResultCallback, which ends the flow.
                    if (result == null) return;

                    // Saved to AppSp before checkGoogle so the request body built afterwards picks
                    // up the new id.
                    AppSp.getInstance().saveDeviceId(result.anonymousId);
                    MemData.setAnonymousId(result.anonymousId);
                    checkGoogle(bodyParams);
                }
            });
        } else {
            checkGoogle(bodyParams);
        }
    }

    /**
     * 请求创建帐号，用于登录
     */
    private void checkGoogle(BodyParams bodyParams) {
        // Posts the sign-in request; on success it records ids and tracking, then passes control
        // to getUserBaseInfoBeforeGoogleLogin through the partner check.
        userSignInThird(bodyParams, new HttpObserver<RespUserSignIn>() {
            @Override
            public void onServerError(String errorMsg, ApiErrorResponse apiErrorResponse) {
                AppLog.d("facebook login  failure ");
                // The failure is tracked with the server error code, or with null when there is no
                // error body.
                OnboardingFunnelTracker.trackLoginFailed("Google", apiErrorResponse == null ? null : apiErrorResponse.getCode());
                loginError(apiErrorResponse == null ? errorMsg : apiErrorResponse.getMessage());

            }

            @Override
            public void onSuccess(RespUserSignIn result) {
                // The server user id is stored whenever it is present, for new and returning users
                // alike.
                if (result != null && !TextUtils.isEmpty(result.userId)) {
                    UserInfoSp.getInstance().saveTaltedexUserId(result.userId);
                }

                // A null response counts as not new, and bindAnonymous counts as false when there
                // are no params.
                SingularUtils.getInstance().setNewUser(result != null && result.newUser, "Google", bodyParams != null && bodyParams.bindAnonymous);

                if (result != null && !result.newUser) {
                    OnboardingFunnelTracker.trackLoginSuccess("Google");
                }

                // Fetching base info runs only inside the partner-check callback, and it receives
                // the response even when it is null; that case ends in loginError(null) after the
                // base info is fetched.
                PartnerModelUtils.getInstance().checkPartner(() -> {
                    getUserBaseInfoBeforeGoogleLogin(result, bodyParams);

                    PartnerModelUtils.getInstance().trackPartnerSignUpResult(result != null && result.newUser);
                });

                // Bind data was sent with this sign-in, so a flag is set asking for the install
                // data to be uploaded again.
                if (bodyParams != null && !TextUtils.isEmpty(bodyParams.bindData)) {
                    UserInfoSp.getInstance().saveAgainUploadInstallData(true);
                }

                // Only for a returning user: the id is saved again and the socket client refreshes
                // it, and the reload event is tracked even when userId is empty.
                if (result != null && !result.newUser) {
                    if (!TextUtils.isEmpty(result.userId)) {
                        UserInfoSp.getInstance().saveTaltedexUserId(result.userId);

                        TrackSocketClient.INSTANCE.refreshUserId();
                    }

                    TrackerUtils.trackEvent("App/Reload/Success", TrackCommonUtils.INSTANCE.getCommonDataMap());
                }
            }
        });
    }

    /**
     * Used for accounts whose sign-in response has init set; the downloaded record count is
     * ignored, and success is reported with newUser false.
     */
    private void downLoadData(RespUserSignIn respUserSignIn) {
        UserDataModel userDataModel = new UserDataModel(AppUtils.getApp());

        userDataModel.downLoadData(new UserDataModel.DownUserDataCallback() {
            @Override
            public void onSuccess(int recordDataCount) {
                loginSuccess(false, respUserSignIn);
            }

            @Override
            public void onFailed(String error) {
                loginError(error);
            }
        });
    }

    /**
     * Refreshes the home tab menus and fetches the user's base info, then stores the login locally
     * and chooses between downloading data and reporting a new user.
     */
    private void getUserBaseInfoBeforeGoogleLogin(final RespUserSignIn respUserSignIn, final BodyParams bodyParams) {
        new HomeTabService().refreshHomeTabMenus();
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
            @Override
            public void onServerError(String errorMsg, ApiErrorResponse apiErrorResponse) {
                loginError(apiErrorResponse == null ? errorMsg : apiErrorResponse.getMessage());
            }

            @Override
            public void onSuccess(UserBaseInfo result) {
                // Base info is processed before the null check below, so it is stored even when
                // the sign-in response is missing.
                new LoginUserInfoDataProcessing().dataProcessing(result);

                if (respUserSignIn == null) {
                    loginError(null);
                    return;
                }
                // The local Login row is rewritten before either branch, so it exists whether or
                // not the data download that follows succeeds.
                updateLogin(bodyParams);

                // init true means the user's data is downloaded before success (newUser false);
                // otherwise success is reported at once with newUser true.
                if (respUserSignIn.init) {
                    downLoadData(respUserSignIn);
                } else {
                    // An empty in-memory user name gets a placeholder before the caller is
                    // notified.
                    if (TextUtils.isEmpty(MemData.userName)) {
                        MemData.userName = "Username";
                    }

                    loginSuccess(true, respUserSignIn);

                    // Persists the whole BodyParams as JSON, including its token, ids, bind data
                    // and protocol list, after the caller has already been notified.
                    UserInfoSp.getInstance().saveRegisterGoogleMsg(new Gson().toJson(bodyParams));
                }
                if (result != null) {
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(result.isJoinGuarantee(), result.getSignUpGuaranteeTime());
                }
            }
        });
    }

    private void loginError(String error) {
        if (callback != null) {
            callback.error(error);
        }
    }

    /**
     * The last login method is recorded as 1 even when no callback is set.
     */
    private void loginSuccess(boolean newUser, RespUserSignIn respUserSignIn) {
        if (callback != null) {
            callback.success(newUser, respUserSignIn);
        }

        LoginUtils.INSTANCE.saveLastLoginMethod(1);
    }

    /**
     * 保存登录信息至本地
     */
    private void updateLogin(final BodyParams params) {
        // MemData.googleId must be set before the database request, because the query and the new
        // row below read it.
        MemData.googleId = params.id;
        final Context context = AppUtils.getApp();
        App.getInstance().initCrashlyticsUserId();
        App.initSdkUserId();

        int versionCode = SysUtil.getVersionCode(context);

        // The current version code is stored as "oldVersionCode"; LoadingModel.checkFacebookEmail
        // compares it with the running version.
        DataManager.saveUserPref(context, "oldVersionCode", versionCode);

        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // The rows of the current MemData.userId are deleted first, before that id is
                // replaced further down.
                List<Login> currentLoginList = DBManager.getDaoInstance().getLoginDao().queryBuilder()
                        .where(LoginDao.Properties.User_id.eq(MemData.userId)).list();

                if (currentLoginList != null && currentLoginList.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(currentLoginList);
                }

                // Any rows already tied to this Google id are also removed, so one new row remains
                // for it.
                List<Login> mLoginList = DBManager.getDaoInstance().getLoginDao().queryBuilder()
                        .where(LoginDao.Properties.Google_id.eq(MemData.googleId)).list();

                if (mLoginList != null && mLoginList.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(mLoginList);
                }

                Login login = new Login();
                // A new local user id is generated on every Google login and replaces
                // MemData.userId for the rest of the app.
                MemData.userId = FormatUtil.generateUserId();
                login.setGoogle_id(MemData.googleId);

                login.setUser_id(MemData.userId);
                DBManager.getDaoInstance().getLoginDao().insertOrReplace(login);
            }
        });
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Request state for one sign-in attempt; the private fields are still set by the outer class
     * and are serialized by Gson when saved.
     */
    public static class BodyParams {
        public String id;
        public String token;
        public List<ProtocolVersionInfo> protocolVersionInfoList;
        private boolean bindAnonymous = false;
        private String bindData;
        private String fullName;

        public BodyParams() {
        }

        public BodyParams(List<ProtocolVersionInfo> protocolVersionInfoList, boolean bindAnonymous) {
            this.protocolVersionInfoList = protocolVersionInfoList;
            this.bindAnonymous = bindAnonymous;
        }
    }

    private void userSignInThird(BodyParams params, Observer<RespUserSignIn> observable) {
        Map<String, Object> body = new HashMap<>();

        String id = params.id;

        if (!TextUtils.isEmpty(id)) {
            if (id.contains("@")) {
                body.put("facebookEmail", id);
            } else {
                body.put("thirdPartyId", id);
            }
        }
        body.put("thirdPartyType", "Google");
        body.put("userToken", params.token);
        body.put("anonymousId", AppSp.getInstance().getDeviceId());
        body.put("bindAnonymous", params.bindAnonymous);
        body.put("bindData", params.bindData);
        body.put("fullName", params.fullName);
        body.put("phoneID", DeviceInfo.getDeviceID());
        body.put("platform", DeviceInfo.getDevicesInfo());
        body.put("protocolInfo", params.protocolVersionInfoList);

        ServerApi.execute(ServerApi.apiService().userSignInThird(body), observable);
    }
}
