/*
 * Runs phone-number sign-in from opening the login page through to the post-login navigation.
 * gotoPhoneLogin stores the anonymous-account flag, the protocol list and the bind mode on the
 * singleton, then opens the phone-login Flutter page. phoneLogin makes sure a device id exists and
 * posts the sign-in through phoneSignInThird. It then fetches the user's base info, stores the
 * login locally with updateLogin, and either downloads user data or hands off to LoginUtils'
 * no-user-info handling. The three instance fields carry state across these asynchronous steps, so
 * gotoPhoneLogin must run before phoneLogin, and clearData resets them when a success path
 * finishes.
 */
package taltedex.eh.com.profile.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.response.ProtocolVersionInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespAnonymousID;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;
import com.taltedex.taltedex.common.biz.common.HomeTabService;
import com.taltedex.taltedex.common.biz.route.FlutterPage;
import com.taltedex.taltedex.common.biz.third.singular.OnboardingFunnelTracker;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.UserHive;
import com.taltedex.taltedex.common.biz.utils.login.LoginUserInfoDataProcessing;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.socket.client.biz.TrackSocketClient;

import java.util.Objects;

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
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.profile.model.UserDataModel;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;
import taltedex.eh.com.utillibrary.util.DeviceInfo;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class PhoneLoginUtils {
    /**
     * Protocol versions saved by gotoPhoneLogin and sent as "protocolInfo" in the sign-in body;
     * clearData sets this back to null.
     */
    private List<ProtocolVersionInfo> protocolVersionInfoList;
    /**
     * Decides the "bindAnonymous" request value, whether updateLogin keeps the existing
     * MemData.userId, and whether downLoadData closes the current activity instead of going home.
     */
    private boolean isAnonymousCreateAccount = false;
    /**
     * True only when gotoPhoneLogin got pageType "bind"; like the anonymous flag, it makes
     * downLoadData close the current activity on success.
     */
    private boolean isBindPhone = false;

    /**
     * volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile PhoneLoginUtils instance;

    /**
     * Lazy singleton: the lock is taken only while no instance exists, and the second null check
     * stops two threads that both passed the first check from creating two objects.
     */
    public static PhoneLoginUtils getInstance() {
        if (instance == null) {
            synchronized (PhoneLoginUtils.class) {
                if (instance == null) {
                    instance = new PhoneLoginUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Builds the sign-in body; anonymousId is read from AppSp at call time, so phoneLogin saves a
     * fetched device id before calling this, and it may be empty if that fetch failed.
     */
    private void phoneSignInThird(String cellphone,
                                  String code,
                                  boolean enableWhatsAppNotification,
                                  boolean isAnonymous,
                                  String bindData,
                                  List<ProtocolVersionInfo> protocolVersionInfoList,
                                  PhoneLoginCallback callback,
                                  boolean noRedirectToHome) {

        Map<String, Object> map = new HashMap<>();
        map.put("thirdPartyType", "PHONE_NUMBER");
        map.put("anonymousId", AppSp.getInstance().getDeviceId());
        map.put("bindAnonymous", isAnonymous);
        map.put("bindData", bindData);
        map.put("phoneID", DeviceInfo.getDeviceID());
        map.put("platform", DeviceInfo.getDevicesInfo());
        map.put("protocolInfo", protocolVersionInfoList);
        map.put("phoneNumber", cellphone);
        map.put("smsCode", code);
        map.put("enableWhatsAppNotification", enableWhatsAppNotification);
        ServerApi.execute(ServerApi.apiService().userSignInThird(map), new HttpObserver<RespUserSignIn>() {
            @Override
            public void onSuccess(RespUserSignIn resp) {

                AppLog.d("sendPhoneLoginRequest:" + bindData);

                // The id is saved only when non-empty, so an empty id never overwrites a stored
                // one.
                if (resp != null && !TextUtils.isEmpty(resp.userId)) {
                    UserInfoSp.getInstance().saveTaltedexUserId(resp.userId);
                }
                // A null response is treated as a returning, not new, user.
                SingularUtils.getInstance().setNewUser(resp != null && resp.newUser, "PhoneNumber", isAnonymousCreateAccount);
                if (resp != null && !resp.newUser) {
                    OnboardingFunnelTracker.trackLoginSuccess("PhoneNumber");
                }
                new HomeTabService().refreshHomeTabMenus();
                // The base-info fetch and the partner sign-up tracking run inside the callback
                // given to checkPartner, so the rest of the login flow continues only when that
                // callback is invoked.
                PartnerModelUtils.getInstance().checkPartner(() -> {

                    getUserBaseInfoBeforePhoneRegister(cellphone, bindData, resp, callback, noRedirectToHome);

                    PartnerModelUtils.getInstance().trackPartnerSignUpResult(resp != null && resp.newUser);
                });

                MemData.emailPhone = cellphone;
                // For returning users only, the socket client's user id is refreshed after the id
                // is saved, and a reload event is tracked.
                if (resp != null && !resp.newUser) {
                    if (!TextUtils.isEmpty(resp.userId)) {
                        UserInfoSp.getInstance().saveTaltedexUserId(resp.userId);
                        TrackSocketClient.INSTANCE.refreshUserId();
                    }
                    TrackerUtils.trackEvent("App/Reload/Success", TrackCommonUtils.INSTANCE.getCommonDataMap());

                }
            }

            @Override
            public void onServerError(String message, ApiErrorResponse errorResponse) {
                // errorResponse may be null; the failure is then tracked with a null code, and the
                // callback also gets null.
                OnboardingFunnelTracker.trackLoginFailed("PhoneNumber",  errorResponse == null ? null : errorResponse.getCode());
                callback.onError(errorResponse);
            }
        });
    }

    /**
     * Records whether the next screen follows a registration: true for new users, false for
     * returning ones.
     */
    private void trackLoginResult(boolean isNewUser) {
        if (isNewUser) {
            PersonalInfoSp.getInstance().setEnterAfterRegister(true);
        } else {
            PersonalInfoSp.getInstance().setEnterAfterRegister(false);
        }
    }

    /**
     * Second step after sign-in: on success it applies the base info and then branches on
     * resp.init, and a server error goes straight to callback.onError.
     */
    private void getUserBaseInfoBeforePhoneRegister(String cellphone, String bindData, RespUserSignIn resp, PhoneLoginCallback callback, boolean noRedirectToHome) {
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
            @Override
            public void onSuccess(UserBaseInfo baseInfo) {
                new LoginUserInfoDataProcessing().dataProcessing(baseInfo);
                FlutterUtils.INSTANCE.userSignUpOrSignInSuccess();
                // A non-empty install bind data value was sent with the sign-in, so the install
                // data is flagged for another upload.
                if (!TextUtils.isEmpty(bindData)) {
                    UserInfoSp.getInstance().saveAgainUploadInstallData(true);
                }
                new UserHive().getUserHiveList(false);
                // With no sign-in response the caller gets onSuccess(null), and neither the local
                // login row nor the last-login method is stored.
                if (resp == null) {
                    callback.onSuccess(null);
                    return;
                }
                // When init is set, downLoadData finishes the flow: it reports success to the
                // callback and clears the shared fields itself.
                if (resp.init) {
                    updateLogin(App.getInstance(), cellphone);
                    if (baseInfo != null) {
                        PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(baseInfo.isJoinGuarantee(), baseInfo.getSignUpGuaranteeTime());
                    }
                    downLoadData(resp, callback, noRedirectToHome);
                    trackLoginResult(resp.newUser);
                } else {
                    // On this branch callback.onSuccess is not called, and requireNonNull throws a
                    // NullPointerException if there is no current activity when redirection is
                    // allowed.
                    AppLog.d("onNoUserInfo(response): " + resp.globalCouponPageLink);
                    if (TextUtils.isEmpty(MemData.userName)) {
                        MemData.userName = "Username";
                    }
                    updateLogin(App.getInstance(), cellphone);
                    if (baseInfo != null) {
                        PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(baseInfo.isJoinGuarantee(), baseInfo.getSignUpGuaranteeTime());
                    }
                    if (!noRedirectToHome) {
                        LoginUtils.INSTANCE.onNoUserInfoHandle(resp, Objects.requireNonNull(ActivityManagerUtil.getCurrentAct()), isAnonymousCreateAccount, "", new HashMap<>());
                    }
                    trackLoginResult(resp.newUser);
                    // Cleared here because this branch does not go through downLoadData, which
                    // does its own clearing.
                    clearData();
                }
                // Runs for both branches once a sign-in response exists.
                LoginUtils.INSTANCE.saveLastLoginMethod(4);
            }

            @Override
            public void onServerError(String message, ApiErrorResponse errorResponse) {
                callback.onError(errorResponse);
            }
        });
    }


    /**
     * Opens the phone page in "homeBind" mode only for a logged-in user (non-empty auth token)
     * when MemData.isIN() is true; the singleton's flags are left unchanged.
     */
    public void bindPhone(Context context) {
        if (MemData.isIN() && !TextUtils.isEmpty(MemData.getAuthToken())) {
            AppLog.devLog("印度的专用手机绑定界面");
            String pageType = "homeBind";
            FlutterPage.openFlutterPage("/onboarding/phone_login").withString("pageType", pageType).navigation(context);
        }
    }

    /**
     * Does nothing unless MemData.isIN() is true; for example pageType "bind" sets isBindPhone to
     * true, while null or any other value sets it to false.
     */
    public void gotoPhoneLogin(Context context, String pageType, boolean isAnonymousCreateAccount, List<ProtocolVersionInfo> protocolVersionInfoList) {
        if (MemData.isIN()) {
            this.isAnonymousCreateAccount = isAnonymousCreateAccount;
            this.protocolVersionInfoList = protocolVersionInfoList;
            this.isBindPhone = pageType != null && pageType.equals("bind");
            AppLog.devLog("印度的专用手机登录界面");
            FlutterPage.openFlutterPage("/onboarding/phone_login").withString("pageType", pageType).navigation(context);
        }
    }

    /**
     * Called with the SMS code: bindData is read once up front, and if no device id is stored one
     * is fetched first.
     */
    public void phoneLogin(String cellphone, String code, boolean enableWhatsAppNotification, boolean noRedirectToHome, PhoneLoginCallback callback) {
        String bindData = UserInfoSp.getInstance().getInstallBindData();
        if (TextUtils.isEmpty(AppSp.getInstance().getDeviceId())) {
            ServerApi.getDeviceID(new HttpObserver<RespAnonymousID>() {
                @Override
                public void onSuccess(RespAnonymousID resp) {
                    // A null response ends the flow here without calling the callback.
                    if (resp == null) {
                        return;
                    }
                    AppSp.getInstance().saveDeviceId(resp.anonymousId);
                    MemData.setAnonymousId(resp.anonymousId);
                    phoneSignInThird(cellphone, code, enableWhatsAppNotification, isAnonymousCreateAccount, bindData, protocolVersionInfoList, callback, noRedirectToHome);

                }

                @Override
                public void onServerError(String message, ApiErrorResponse errorResponse) {
                    // A failed device-id fetch still proceeds to sign-in, so anonymousId in the
                    // body may be empty.
                    phoneSignInThird(cellphone, code, enableWhatsAppNotification, isAnonymousCreateAccount, bindData, protocolVersionInfoList, callback, noRedirectToHome);
                }
            });
        } else {
            phoneSignInThird(cellphone, code, enableWhatsAppNotification, isAnonymousCreateAccount, bindData, protocolVersionInfoList, callback, noRedirectToHome);
        }
    }

    /**
     * Stores the login locally, replacing earlier login rows for this user id or phone number.
     */
    public void updateLogin(Context context, final String mLoginCellphone) {
        // For non-anonymous logins a fresh user id is generated, and an anonymous conversion keeps
        // the current MemData.userId.
        MemData.emailPhone = mLoginCellphone;
        if (!isAnonymousCreateAccount) {
            MemData.userId = FormatUtil.generateUserId();
        }
        DataManager.saveUserPref(App.getInstance(), "emailOrPhone", MemData.emailPhone);
        App.getInstance().initCrashlyticsUserId();
        App.initSdkUserId();
        DataManager.saveUserPref(context, "oldVersionCode", SysUtil.getVersionCode(context));
        // Queued through sendDBRequest; MemData.userId is read when the task runs, and removing
        // rows by user id and then by phone before the insert leaves one row pairing this phone
        // with that id.
        DataManager.sendDBRequest(() -> {
            final List<Login> list = DBManager.getDaoInstance().getLoginDao().queryBuilder()
                    .where(LoginDao.Properties.User_id.eq(MemData.userId)).list();
            if (list != null && list.size() > 0) {
                DBManager.getDaoInstance().getLoginDao().deleteInTx(list);
            }
            final List<Login> list1 = DBManager.getDaoInstance().getLoginDao().queryBuilder()
                    .where(LoginDao.Properties.PhoneNumber.eq(mLoginCellphone)).list();
            if (list1 != null && list1.size() > 0) {
                DBManager.getDaoInstance().getLoginDao().deleteInTx(list1);
            }
            final Login login = new Login();
            login.setPhoneNumber(mLoginCellphone);
            login.setUser_id(MemData.userId);
            DBManager.getDaoInstance().getLoginDao().insertOrReplace(login);
        });
    }


    /**
     * On failure only the message is wrapped into an ApiErrorResponse, and the shared fields are
     * not cleared.
     */
    private void downLoadData(RespUserSignIn resp, PhoneLoginCallback callback, boolean noRedirectToHome) {

        UserDataModel userDataModel = new UserDataModel(ActivityManagerUtil.getCurrentAct());
        userDataModel.downLoadData(new UserDataModel.DownUserDataCallback() {
            @Override
            public void onFailed(String message) {
                ApiErrorResponse errorResponse = new ApiErrorResponse();
                errorResponse.setMessage(message);
                callback.onError(errorResponse);
            }

            @Override
            public void onSuccess(int version) {
                // The callback hears of success before any navigation; anonymous or bind flows
                // close the current activity if one exists, others go home unless noRedirectToHome
                // is set.
                callback.onSuccess(resp);
                if (isAnonymousCreateAccount || isBindPhone) {
                    if (ActivityManagerUtil.getCurrentAct() != null) {
                        ActivityManagerUtil.getCurrentAct().finish();
                    }
                } else {
                    if (!noRedirectToHome) {
                        LoginUtils.INSTANCE.loginSuccessToHome(true, false, "", new HashMap<>());
                    }
                }
                clearData();
            }
        });
    }


    private void clearData() {
        protocolVersionInfoList = null;
        isAnonymousCreateAccount = false;
        isBindPhone = false;
    }

    /**
     * onSuccess may receive null when the sign-in response itself was null.
     */
    public interface PhoneLoginCallback {
        void onSuccess(RespUserSignIn response);

        void onError(ApiErrorResponse errorResponse);
    }
}
