/*
 * Restores a saved session at startup. It reads the last login method code, stops early when an
 * email or phone login has no stored account, and then waits for PartnerModelUtils.checkPartner to
 * call back before sending control to one routine per method. Each routine calls
 * ServerApi.getUserBaseInfo. On success it records the method code, passes the result through
 * LoginUserInfoDataProcessing, updates the shared MemData fields and the Login table, and reports
 * to OnAutoLoginCallback. On a server error it forwards the message instead. The LoginBean read
 * from UserInfoSp is passed unchanged to every success callback.
 */
package taltedex.eh.com.profile.view.login;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.common.HomeTabService;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.biz.utils.UserHive;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import java.util.List;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Login;
import taltedex.eh.com.datalibrary.db.greendao.LoginDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.http.postreq.FacebookLoginReq;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.model.GoogleLoginModel;
import taltedex.eh.com.profile.model.LoginBean;
import taltedex.eh.com.profile.model.LoginUserInfoDataProcessing;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AppUtils;
import taltedex.eh.com.utillibrary.util.FormatUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class AutoLoginPresenter {
    /**
     * onAutoSuccess gets isAnonymous true only from the anonymous path. onAutoFailed gets an empty
     * string when there is no message: the early exit, an unknown method code, or a null apiError.
     */
    public interface OnAutoLoginCallback {
        void onAutoSuccess(boolean isAnonymous, LoginBean apiBean);

        void onAutoFailed(String errorMsg);
    }

    /**
     * Every outcome, including the early exit, goes through exactly one call on the callback.
     */
    public void autoLogin(Context context, OnAutoLoginCallback callback) {
        int lastLoginMethod = AppSp.getInstance().getLastLoginMethod();
        // Email (0) and phone (4) logins need the stored "emailOrPhone" pref. Without it, the
        // enter-select-mode state is cleared and failure is reported before any partner check or
        // network call.
        if (lastLoginMethod == 0 || lastLoginMethod == 4) {
            if (TextUtils.isEmpty(DataManager.getStringUserPref(context, "emailOrPhone"))) {
                UserInfoSp.getInstance().saveEnterSelectModeState(false);
                callback.onAutoFailed("");
                return;
            }
        }
        String registerUserInfo = UserInfoSp.getInstance().getRegisterUserInfo();
        Gson gson = new Gson();
        // Gson returns null for a null string, so with no saved register info, apiBeanData is null
        // and is handed on as such.
        LoginBean apiBeanData = gson.fromJson(registerUserInfo, LoginBean.class);
        // 0 邮箱, 1 Google, 2 Facebook, 3 匿名, 4 电话
        PartnerModelUtils.getInstance().checkPartner(() -> {
            if (lastLoginMethod == 0) {
                // The account pref is read again when the callback runs rather than reused from
                // the check above.
                emailAutoLogin(DataManager.getStringUserPref(context, "emailOrPhone"), apiBeanData, callback);
            } else if (lastLoginMethod == 1) {
                String jsonStr = UserInfoSp.getInstance().getRegisterGoogleMsg();
                GoogleLoginModel.BodyParams data = gson.fromJson(jsonStr, GoogleLoginModel.BodyParams.class);
                googleAutoLogin(data, apiBeanData, callback);
            } else if (lastLoginMethod == 2) {
                String jsonStr = UserInfoSp.getInstance().getRegisterFaceBookMsg();
                FacebookLoginReq facebookLoginReq = gson.fromJson(jsonStr, FacebookLoginReq.class);
                faceBookAutoLogin(context, facebookLoginReq, apiBeanData, callback);
            } else if (lastLoginMethod == 3) {
                anonymousAutoLogin(context, apiBeanData, callback);
            } else if (lastLoginMethod == 4) {
                phoneAutoLogin(DataManager.getStringUserPref(context, "emailOrPhone"), apiBeanData, callback);
            } else {
                // Any code outside 0–4, for example 5 or -1, fails with an empty message.
                callback.onAutoFailed("");
            }
        });
    }

    /**
     * Unlike the Google and Facebook paths, this one also refreshes the UserHive list and marks
     * the install as registered.
     */
    private void emailAutoLogin(final String emailPhone, LoginBean apiBeanData, final OnAutoLoginCallback callback) {
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
            @Override
            public void onSuccess(UserBaseInfo data) {
                LoginUtils.INSTANCE.saveLastLoginMethod(0);
                LoginUserInfoDataProcessing processing = new LoginUserInfoDataProcessing();
                // dataProcessing is fed the result even when it is null. Only the guarantee-status
                // save below is skipped for null.
                processing.dataProcessing(data);

                new UserHive().getUserHiveList(false);
                // This sets MemData.emailPhone and queues the Login-table lookup that settles
                // MemData.userId.
                updateEmailLogin(emailPhone);
                // 标记已注册
                UserInfoSp.getInstance().saveInstallAnRegister(true);

                if (data != null)
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(data.isJoinGuarantee(), data.getSignUpGuaranteeTime());
                // Clears the enter-after-register flag, which only the email path does here.
                PersonalInfoSp.getInstance().setEnterAfterRegister(false);
                callback.onAutoSuccess(false, apiBeanData);
            }

            @Override
            public void onServerError(String code, ApiErrorResponse apiError) {
                callback.onAutoFailed(apiError == null ? "" : apiError.getMessage());
            }
        });
    }

    /**
     * The stored Google params drive updateLogin, which replaces the user's Login rows with a
     * fresh id.
     */
    private void googleAutoLogin(final GoogleLoginModel.BodyParams params, LoginBean apiBeanData, final OnAutoLoginCallback callback) {
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
            @Override
            public void onSuccess(UserBaseInfo userInfo) {
                LoginUtils.INSTANCE.saveLastLoginMethod(1);
                LoginUserInfoDataProcessing processing = new LoginUserInfoDataProcessing();
                processing.dataProcessing(userInfo);

                updateLogin(params);
                // Falls back to the literal "Username" when processing left no name in MemData.
                if (TextUtils.isEmpty(MemData.userName)) {
                    MemData.userName = "Username";
                }

                if (userInfo != null)
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(userInfo.isJoinGuarantee(), userInfo.getSignUpGuaranteeTime());
                callback.onAutoSuccess(false, apiBeanData);
            }

            @Override
            public void onServerError(String code, ApiErrorResponse apiError) {
                callback.onAutoFailed(apiError == null ? "" : apiError.getMessage());
            }
        });
    }


    /**
     * Both the Facebook request and apiBeanData come from Gson-parsed preferences read in
     * autoLogin.
     */
    private void faceBookAutoLogin(Context context, FacebookLoginReq facebookLoginReq,
                                   LoginBean apiBeanData, final OnAutoLoginCallback callback) {
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
            @Override
            public void onSuccess(UserBaseInfo data) {
                LoginUtils.INSTANCE.saveLastLoginMethod(2);
                LoginUserInfoDataProcessing processing = new LoginUserInfoDataProcessing();
                processing.dataProcessing(data);

                // A non-empty bind string in the stored request sets the flag to upload install
                // data again.
                if(facebookLoginReq != null
                        && facebookLoginReq.getBindData() != null
                        && !TextUtils.isEmpty(facebookLoginReq.getBindData())) {
                    UserInfoSp.getInstance().saveAgainUploadInstallData(true);
                }
                new UserHive().getUserHiveList(false);

                // This reads a field of apiBeanData directly.
                AppLog.d("onNoUserInfo(response): " + apiBeanData.globalCouponPageLink);

                if (TextUtils.isEmpty(MemData.userName)) {
                    MemData.userName = "Username";
                }
                // The MemData and Login-table update happens only when the stored request could be
                // parsed.
                if (facebookLoginReq != null) {
                    updateFacebookLogin(context, facebookLoginReq);
                }

                if (data != null)
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(data.isJoinGuarantee(), data.getSignUpGuaranteeTime());
                callback.onAutoSuccess(false, apiBeanData);
            }

            @Override
            public void onServerError(String code, ApiErrorResponse apiError) {
                callback.onAutoFailed(apiError == null ? "" : apiError.getMessage());
            }
        });
    }

    /**
     * No stored account is needed here; identity comes from MemData.userId or a freshly generated
     * one.
     */
    private void anonymousAutoLogin(Context context, LoginBean apiBeanData, final OnAutoLoginCallback callback) {
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
            @Override
            public void onSuccess(UserBaseInfo data) {
                LoginUtils.INSTANCE.saveLastLoginMethod(3);
                LoginUserInfoDataProcessing processing = new LoginUserInfoDataProcessing();
                processing.dataProcessing(data);

                if (data != null)
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(data.isJoinGuarantee(), data.getSignUpGuaranteeTime());

                // 匿名登录时没有用户id则生成并保存
                if (MemData.userId == 0L) {
                    // 唯一用户id
                    MemData.userId = FormatUtil.generateUserId();
                    DataManager.saveUserPref(context, "user_id", MemData.userId);
                }

                // Clears every account identifier so that no earlier email, Facebook or Google
                // login stays in memory for an anonymous session.
                MemData.emailPhone = null;
                MemData.userPswd = null;
                MemData.facebookId = null;
                MemData.googleId = null;

                // These run after userId is settled above, so Crashlytics, the SDK and AppsFlyer
                // get the anonymous id.
                App.getInstance().initCrashlyticsUserId();
                App.initSdkUserId();
                App.getInstance().startAppsFlyTracking();

                // This is the only place that reports isAnonymous as true.
                callback.onAutoSuccess(true, apiBeanData);
            }

            @Override
            public void onServerError(String code, ApiErrorResponse apiError) {
                callback.onAutoFailed(apiError == null ? "" : apiError.getMessage());
            }
        });
    }

    /**
     * This matches the email path but also refreshes the home tab menus. Its row bookkeeping goes
     * through updatePhoneLogin.
     */
    private void phoneAutoLogin(final String phone, LoginBean apiBeanData,
                                final OnAutoLoginCallback callback) {
        ServerApi.getUserBaseInfo(new HttpObserver<UserBaseInfo>() {
            @Override
            public void onSuccess(UserBaseInfo data) {
                LoginUtils.INSTANCE.saveLastLoginMethod(4);
                LoginUserInfoDataProcessing processing = new LoginUserInfoDataProcessing();
                processing.dataProcessing(data);

                new UserHive().getUserHiveList(false);
                new HomeTabService().refreshHomeTabMenus();

                if (TextUtils.isEmpty(MemData.userName)) {
                    MemData.userName = "Username";
                }

                // Uses the application context from AppUtils rather than a caller-supplied one.
                updatePhoneLogin(AppUtils.getApp(), phone);

                if (data != null)
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(data.isJoinGuarantee(), data.getSignUpGuaranteeTime());

                callback.onAutoSuccess(false, apiBeanData);
            }

            @Override
            public void onServerError(String code, ApiErrorResponse apiError) {
                callback.onAutoFailed(apiError == null ? "" : apiError.getMessage());
            }
        });
    }

    /**
     * MemData fields are set right away, while MemData.userId is assigned inside the queued DB
     * request. The SDK id calls here run before that request sets it.
     */
    private void updateEmailLogin(final String emailPhone) {
        MemData.facebookId = null;
        MemData.emailPhone = emailPhone;
        // 只保存登录账号，不保存密码
        MemData.userPswd = "Do not save password";

        // Crashlytics 记录登录账号
        App.getInstance().initCrashlyticsUserId();

        App.initSdkUserId();

        DataManager.sendDBRequest(() -> {
            Login login = DBManager.getDaoInstance().getLoginDao().
                queryBuilder().where(LoginDao.Properties.Email.eq(emailPhone)).unique();
            // A new email gets a newly generated id. A known email reuses its stored id, so the
            // same account keeps the same user id across logins.
            if (null == login) {
                // 新用户存入登录表
                Login tempLogin = new Login();
                MemData.userId = FormatUtil.generateUserId();
                tempLogin.setEmail(emailPhone);
                // 只保存登录账号，不保存密码
                tempLogin.setPassword("Do not save password");
                tempLogin.setUser_id(MemData.userId);
                DBManager.getDaoInstance().getLoginDao().insert(tempLogin);
            } else {
                // 已有用户，复用用户id
                MemData.userId = login.getUser_id();
                // 只保存登录账号，不保存密码
                login.setEmail(emailPhone);
                login.setPassword("Do not save password");
                DBManager.getDaoInstance().getLoginDao().update(login);
            }
        });
    }

    /**
     * MemData takes the Facebook id and email before the SDK ids are initialised. The DB request
     * then replaces all related rows.
     */
    private void updateFacebookLogin(Context context, FacebookLoginReq facebookLoginReq) {
        MemData.facebookId = facebookLoginReq.getServiceID();
        MemData.emailPhone = facebookLoginReq.getFacebookEmail();

        // Crashlytics 记录登录账号
        App.getInstance().initCrashlyticsUserId();

        App.initSdkUserId();
        //记录最新的版本号
        DataManager.saveUserPref(context, "oldVersionCode", SysUtil.getVersionCode(context));

        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                //删除当前用户id的所有记录
                List<Login> lLogin = DBManager.getDaoInstance().getLoginDao().
                        queryBuilder().where(LoginDao.Properties.User_id.eq(MemData.userId)).list();
                if (null != lLogin && lLogin.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(lLogin);
                }
                //删除facebookid相同的所有记录
                List<Login> fbLlogin = DBManager.getDaoInstance().getLoginDao().
                        queryBuilder().where(LoginDao.Properties.Facebook_id.eq(MemData.facebookId)).list();
                if (null != fbLlogin && fbLlogin.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(fbLlogin);
                }

                //只保留一条新记录
                Login login = new Login();
                // Every Facebook login ends with a newly generated user id and a single row tying
                // it to the Facebook id and email.
                MemData.userId = FormatUtil.generateUserId();
                login.setFacebook_id(MemData.facebookId);
                login.setFacebook_email(MemData.emailPhone);
                login.setUser_id(MemData.userId);
                DBManager.getDaoInstance().getLoginDao().insertOrReplace(login);
            }
        });
    }

    /**
     * This mirrors updateFacebookLogin but keys on the Google id and stores no email.
     */
    private void updateLogin(GoogleLoginModel.BodyParams data) {
        MemData.facebookId = null;
        MemData.googleId = data.id;
        Context context = AppUtils.getApp();

        // Crashlytics 记录登录账号
        App.getInstance().initCrashlyticsUserId();

        App.initSdkUserId();
        //记录最新的版本号
        DataManager.saveUserPref(context, "oldVersionCode", SysUtil.getVersionCode(context));

        DataManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                //删除当前用户id的所有记录
                List<Login> lLogin = DBManager.getDaoInstance().getLoginDao().
                        queryBuilder().where(LoginDao.Properties.User_id.eq(MemData.userId)).list();
                if (null != lLogin && lLogin.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(lLogin);
                }
                //删除googleid相同的所有记录
                List<Login> fbLlogin = DBManager.getDaoInstance().getLoginDao().
                        queryBuilder().where(LoginDao.Properties.Google_id.eq(MemData.googleId)).list();
                if (null != fbLlogin && fbLlogin.size() > 0) {
                    DBManager.getDaoInstance().getLoginDao().deleteInTx(fbLlogin);
                }

                //只保留一条新记录
                Login login = new Login();
                // As with Facebook, the old id's rows and same-Google-id rows go first, and one
                // row with a fresh id replaces them.
                MemData.userId = FormatUtil.generateUserId();
                login.setGoogle_id(MemData.googleId);
                login.setUser_id(MemData.userId);
                DBManager.getDaoInstance().getLoginDao().insertOrReplace(login);
            }
        });
    }

    /**
     * Unlike the Facebook and Google paths, the user id is regenerated here, before the DB
     * request. The User_id delete below therefore uses the id held before regeneration, and
     * rows with the same phone number are removed as well.
     */
    private void updatePhoneLogin(Context context, String emailPhone) {
        MemData.emailPhone = emailPhone;
        final long previousUserId = MemData.userId;
        MemData.userId = FormatUtil.generateUserId();

        // Saving "emailOrPhone" lets the next autoLogin pass its stored-account check for phone
        // logins.
        DataManager.saveUserPref(App.getInstance(), "emailOrPhone", MemData.emailPhone);

        // Crashlytics 记录登录账号
        App.getInstance().initCrashlyticsUserId();

        App.initSdkUserId();
        //记录最新的版本号
        DataManager.saveUserPref(context, "oldVersionCode", SysUtil.getVersionCode(context));

        DataManager.sendDBRequest(() -> {
            //删除当前用户id的所有记录
            List<Login> lLogin = DBManager.getDaoInstance().getLoginDao().
                    queryBuilder().where(LoginDao.Properties.User_id.eq(previousUserId)).list();
            if (null != lLogin && lLogin.size() > 0) {
                DBManager.getDaoInstance().getLoginDao().deleteInTx(lLogin);
            }
            //phonenumber相同的，就删除之前的数据
            List<Login> phoneLogin = DBManager.getDaoInstance().getLoginDao().
                    queryBuilder().where(LoginDao.Properties.PhoneNumber.eq(emailPhone)).list();
            if (null != phoneLogin && phoneLogin.size() > 0) {
                DBManager.getDaoInstance().getLoginDao().deleteInTx(phoneLogin);
            }

            // Example: with the previous id 42 and a generated id 77, rows with user id 42 and
            // rows with this phone number are deleted, then one row with this phone and user id 77
            // is inserted.
            Login login = new Login();
            login.setPhoneNumber(emailPhone);
            login.setUser_id(MemData.userId);
            DBManager.getDaoInstance().getLoginDao().insertOrReplace(login);
        });
    }

}
