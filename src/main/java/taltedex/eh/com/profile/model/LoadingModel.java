/*
 * Checks a stored login against the local database and the server, then tells LoadingPresenter how
 * to proceed. Inside one database request it loads the User row for MemData.userId. With no row it
 * reports a login on another device. Otherwise it re-posts the user's settings, syncing the
 * language first if it changed, and then checks the Login row for a version change. The presenter
 * receives loginInOtherDevice, loginInAgain or finish. The settings response is not awaited, so
 * loginInOtherDevice can arrive after finish or loginInAgain.
 */
package taltedex.eh.com.profile.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.db.entity.Login;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.LoginDao;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.RegisterUserReq;
import taltedex.eh.com.datalibrary.http.postreq.UpdateUserAddressReq;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.RegisterUserInfo;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.presenter.LoadingPresenter;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;

public class LoadingModel {

    /**
     * Receives every outcome of the check; this class holds no other state.
     */
    private LoadingPresenter presenter;

    public LoadingModel(LoadingPresenter presenter) {
        this.presenter = presenter;
    }

    public void checkLoginInOther(final Context context) {
        DBManager.sendDBRequest(new DBRequest() {
            @Override
            public void dbOperation() {
                // Only the first matching row is used if several share the user id.
                List<User> mUserList = DBManager.getDaoInstance().getUserDao().queryBuilder()
                        .where(UserDao.Properties.User_id.eq(MemData.userId))
                        .build().list();

                User user = null;

                if (mUserList != null && mUserList.size() > 0) {
                    user = mUserList.get(0);
                }

                // With no local user row nothing is posted and neither finish nor loginInAgain is
                // called.
                if (user == null) {
                    presenter.loginInOtherDevice();
                    return;
                }

                // Each stored setting is copied from the User row into the request sent to the
                // server.
                RegisterUserReq registerUserReq = new RegisterUserReq();
                registerUserReq.setAuthToken(MemData.getAuthToken());
                registerUserReq.setPhysiologyStatus(user.getPhysiology_status());
                registerUserReq.setPeriodLen(user.getPeriod_len());
                registerUserReq.setCycleLen(user.getCycle_len());
                registerUserReq.setBirthday(user.getBirthday());
                registerUserReq.setNickName(user.getNick_name());
                registerUserReq.setTempUnit(user.getTemp_unit());
                registerUserReq.setPeriodPredition(user.getPeriod_predition());
                registerUserReq.setPeriodReminders(user.getPeriod_reminders());
                registerUserReq.setOvReminders(user.getOv_reminders());
                registerUserReq.setPregnantTime(user.getPregnantTime());
                registerUserReq.setClock24(user.getClock_24());
                registerUserReq.setFacebookGoupPopUp(user.getFacebookGroupPopUp());
                registerUserReq.setFrameSwitch(user.getFrameSwitch());
                registerUserReq.setAlgorithmDataVersion(user.getAlgorithmDataVersion());
                registerUserReq.setShowTemChartType(user.getShowTemChartType());

                // The database row wins: a differing in-memory algorithmDataVersion is replaced by
                // the row's value and persisted to user prefs.
                if (user.getAlgorithmDataVersion() != MemData.algorithmDataVersion) {
                    MemData.algorithmDataVersion = user.getAlgorithmDataVersion();
                    DataManager.saveUserPref(App.getInstance(), "algorithmDataVersion", MemData.algorithmDataVersion);
                    AppLog.d("修改本地错误algorithmDataVersion====" + MemData.algorithmDataVersion);
                }

                String language = user.getLanguage();

                //语言变化后，提交服务器
                if (TextUtils.isEmpty(language) || !TextUtils.equals(language, LocaleUtil.getAppLanguageName())) {
                    language = LocaleUtil.getAppLanguageName();

                    user.setLanguage(language);
                    DBManager.getDaoInstance().getUserDao().update(user);

                    DataManager.sendPostNewHttpRequest("updateUserAddress",
                            new UpdateUserAddressReq(), new BaseCallback<BaseModel>() {
                                @Override
                                protected void on200Resp(BaseModel bean) {

                                }
                            });
                }
                // The request always carries the language now in effect, whether or not it just
                // changed.
                registerUserReq.setLanguage(language);

                DataManager.sendPostNewHttpRequest("registerUserReqInfo",
                        registerUserReq, new BaseCallback<RegisterUserInfo>() {

                            @Override
                            protected void onNon200Resp(RegisterUserInfo errorResponse) {
                                super.onNon200Resp(errorResponse);

                                // Only a non-200 response with code 215 triggers
                                // loginInOtherDevice; other errors and successful responses cause
                                // no action here.
                                if (errorResponse.getCode() == 215) {
                                    presenter.loginInOtherDevice();
                                }
                            }

                            @Override
                            protected void on200Resp(RegisterUserInfo resp) {

                            }

                            @Override
                            protected void onFailure(Throwable t) {
                                super.onFailure(t);
                            }
                        });

                // Called right after the request is queued, without waiting for its response, and
                // still on the database request, since it queries the Login table directly.
                checkFacebookEmail(context);
            }
        });
    }

    /**
     * Calls loginInAgain only when a Login row exists for the user, the app version differs from
     * the stored "oldVersionCode", and the row has a Facebook id but no Facebook email. For
     * example, a stored 10 against a current 11 passes the version test. Every other case calls
     * finish.
     */
    private void checkFacebookEmail(Context context) {
        List<Login> mLoginList = DBManager.getDaoInstance().getLoginDao().queryBuilder()
                .where(LoginDao.Properties.User_id.eq(MemData.userId)).orderDesc(LoginDao.Properties.User_id).list();

        Login loginInfo = null;

        if (mLoginList != null && mLoginList.size() > 0) {
            loginInfo = mLoginList.get(0);
        }

        int currentVersionCode = SysUtil.getVersionCode(context);
        int oldVersionCode = DataManager.getIntUserPref(context, "oldVersionCode");

        if (loginInfo != null && oldVersionCode != currentVersionCode
                && loginInfo.getFacebook_id() != null && loginInfo.getFacebook_email() == null) {
            presenter.loginInAgain();
        } else {
            presenter.finish();
        }
    }

}
