/*
 * Connects a profile screen's view to the server and to app-wide user state, running every request
 * as an RxJava observable and reporting back through the view. One shared observer takes each
 * profile response from a load, an edit, an avatar upload or a social bind/unbind. It compares
 * that response with the last profile it held and announces name and avatar changes to the event
 * bus, the QB chat helper and the Flutter layer before handing the profile to the view. Facebook
 * and Google sign-in results become bind or unbind calls, picked by whether the account is already
 * connected. Sign-out and account deletion share one cleanup that wipes memory, preferences, chat
 * data, reminders and scheduled notifications, then either posts a login event or restarts at the
 * splash screen.
 */
package taltedex.eh.com.profile.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.common.flutter.FourInOneSessionBridge;
import com.taltedex.taltedex.common.biz.R;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.ThirdPartyInfo;
import com.taltedex.taltedex.common.biz.api.entity.UserProfile;
import com.taltedex.taltedex.common.biz.api.entity.response.user.DeleteAccountReq;
import com.taltedex.taltedex.common.biz.api.entity.response.user.MedicalHistoryBean;
import com.taltedex.taltedex.common.biz.dialog.CommonMessageDialog;
import com.taltedex.taltedex.common.biz.testplan.TestPlanNotificationScheduler;
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils;
import com.taltedex.taltedex.common.biz.trackingpause.TrackingPauseCoordinator;
import com.taltedex.taltedex.common.biz.utils.CommonEventProperty;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.eventBusMsg.AvatarChangedMsg;
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeUserNameMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.AnalyticsConfigUtils;
import taltedex.eh.com.datalibrary.util.EventUtil;
import taltedex.eh.com.profile.model.ProfileModel;
import taltedex.eh.com.profile.model.ThirdGoogleModel;
import taltedex.eh.com.profile.view.SplashingActivity;
import taltedex.eh.com.profile.view.login.LoginMethodAct;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.profile.view.reminder.ReminderModel;
import taltedex.eh.com.profile.view.reminder.worker.ReminderWorkerManger;
import taltedex.eh.com.profile.view.signup.SignUpLogDataController;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;
import taltedex.eh.com.utillibrary.baseView.dialog.ProfilePickerDialog;
import taltedex.eh.com.utillibrary.eventBusMsg.Login21;
import taltedex.eh.com.utillibrary.eventBusMsg.LogoutMsg;
import taltedex.eh.com.utillibrary.eventBusMsg.UserChangedEvent;
import taltedex.eh.com.utillibrary.log.AppLog;

/**
 * Holds no thread handling of its own; server calls are handed to ServerApi or given explicit
 * schedulers so that callbacks run on the main thread.
 */
public class ProfilePresenter {
    /**
     * Set to null by destroy(); most callbacks check it before touching the view, but anything
     * that calls getContext() needs it to still be set.
     */
    private ProfileView mView;

    /**
     * Receives Facebook login results only when onActivityResult forwards them here; initFacebook
     * registers the callback on it.
     */
    private CallbackManager callbackManager = CallbackManager.Factory.create();

    private ProfileModel profileModel;

    /**
     * Shared by getData, thirdCallback and both updateUserProfile overloads, so every profile
     * response passes through one diff-and-notify path. It is built in initModel, so it stays null
     * if the presenter was created with initModelNow false.
     */
    private EmptyObserver<UserProfile> emptyObserver;

    /**
     * Collects the subscriptions made through emptyObserver so destroy() can cancel in-flight
     * profile requests.
     */
    private final CompositeDisposable compositeDisposable;

    private ThirdGoogleModel googleModel;

    /**
     * The last profile the server returned; null until the first success. It is the baseline for
     * change detection and the source that the edit methods copy.
     */
    private UserProfile userProfile;

    public ProfilePresenter(ProfileView view) {
        this(view, true);
    }

    /**
     * When initModelNow is false, initModel is not run, so the Facebook callback, the Google model
     * and the shared profile observer are not set up and the methods that rely on them cannot be
     * used.
     */
    public ProfilePresenter(ProfileView view, boolean initModelNow) {
        compositeDisposable = new CompositeDisposable();
        mView = view;
        profileModel = new ProfileModel(App.getInstance(), null);

        if (initModelNow) {
            initModel();
        }
    }

    /**
     * Dereferences mView, so it only works while the view is attached, that is, before destroy().
     */
    private BaseActivity getContext() {
        return mView.getActivity();
    }

    private void showDialog() {
        if (mView != null) {
            mView.showLoadingDialog();
        }
    }

    private void dismissDialog() {
        if (mView != null) {
            mView.dismissLoadingDialog();
        }
    }

    private void initModel() {
        initFacebook();

        // The shared profile observer. Every path that uses it either shows the loading dialog
        // first or tolerates dismissing one that is not showing, because both callbacks dismiss
        // it.
        emptyObserver = new EmptyObserver<UserProfile>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering each subscription here is what lets destroy() cut off pending
                // profile requests.
                compositeDisposable.add(d);
            }

            @Override
            public void onServerError(String rawBody, ApiErrorResponse errEntity) {
                super.onServerError(rawBody, errEntity);
                dismissDialog();
                // The view hears about a failure only when no profile has loaded yet; later
                // failures leave the profile it already shows in place.
                if (mView != null && userProfile == null)
                    mView.getUserProfileError();
                // Known bind or unbind error codes get a dialog; any other error falls back to a
                // long toast with the server message.
                if (!handleThirdPartyBindError(errEntity)) {
                    Toast.makeText(getContext(), errEntity.getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSuccess(UserProfile profile) {
                super.onSuccess(profile);
                dismissDialog();
                // Change detection needs a previous profile, so the very first load only stores
                // the result and notifies the view.
                if (userProfile != null) {
                    UserBaseInfo baseInfo = MemData.getUserBaseInfo();
                    // A changed full name is copied into the cached base info (first, last and
                    // full), announced on the event bus and pushed to the chat profile.
                    if (!TextUtils.equals(userProfile.getFullName(), profile.getFullName())) {
                        if (baseInfo != null) {
                            baseInfo.setFirstName(profile.getFirstName());
                            baseInfo.setLastName(profile.getLastName());
                            baseInfo.setFullName(profile.getFullName());
                        }
                        EventBus.getDefault().post(new ChangeUserNameMsg());
                        QBChatControlUtil.getInstance().changeFullName(profile.getFullName());
                    }

                    // A changed avatar URL goes into the cached base info, the chat profile, the
                    // event bus and the Flutter layer, so every screen can reload the picture.
                    String newAvatar = profile.getAvatarUrl();
                    if (!TextUtils.equals(userProfile.getAvatarUrl(), newAvatar)) {
                        if (baseInfo != null) {
                            baseInfo.setAvatarUrl(newAvatar);
                        }
                        QBChatControlUtil.getInstance().changeAvatar(newAvatar);
                        EventBus.getDefault().post(new AvatarChangedMsg());
                        FlutterUtils.INSTANCE.notifyUserAvatarChanged(newAvatar);
                    }
                }

                // Assigned only after both comparisons, so they compare against the previous
                // profile and the next response is compared against this one.
                userProfile = profile;
                if (mView != null) {
                    mView.getUserProfileSuccess(userProfile);
                }
            }
        };

        // Turns a Google sign-in result into bind or unbind data; cancel and error only show a
        // toast.
        googleModel = new ThirdGoogleModel(new ThirdGoogleModel.GoogleCallback() {
            @Override
            public void success(ThirdGoogleModel.GoogleData data) {
                ThirdPartyInfo partyInfo = new ThirdPartyInfo();
                partyInfo.setThirdPartyType("Google");
                partyInfo.setUserToken(data.googleIdToken);
                String id = data.id;
                if (!TextUtils.isEmpty(id)) {
                    if (id.contains("@")) {
                        partyInfo.setThirdEmail(id);
                    } else {
                        partyInfo.setThirdPartyId(id);
                    }
                }

                // If the profile has not loaded yet the result is dropped, because the Google
                // connected flag is what chooses unbind over bind.
                if (userProfile != null) {
                    thirdCallback(partyInfo, userProfile.getGoogleInfo().isConnected());
                }
            }

            @Override
            public void cancel() {
                Toast.makeText(getContext(), R.string.profile_authorization_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void error(String e) {
                Toast.makeText(getContext(), e, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * After this the presenter cannot be reused: a disposed CompositeDisposable disposes anything
     * added later at once, so new profile requests would be cancelled immediately.
     */
    public void destroy() {
        mView = null;
        compositeDisposable.dispose();
    }

    /**
     * Loads the profile into the shared observer; the loading dialog stays up until one of its
     * callbacks dismisses it.
     */
    public void getData() {
        showDialog();
        ServerApi.execute(ServerApi.apiService().getUserProfile(), emptyObserver);
    }

    /**
     * Registers on the app-wide LoginManager singleton; the result only arrives after
     * onActivityResult has forwarded the activity result to callbackManager.
     */
    public void initFacebook() {
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        // A second, asynchronous Graph "me" request fetches id, name and email
                        // with the new access token; optString yields an empty string for any
                        // field that is missing.
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                            if (object != null) {
                                AppLog.i("facebook login onComplete ...." + object.toString());
                                String id = object.optString("id");
                                String name = object.optString("name");
                                String email = object.optString("email");
                                facebookLoginSuccess(id, loginResult.getAccessToken().getToken(), name, email);
                                // The Facebook session is only used to obtain these values;
                                // logging out right after clears the SDK's login state, and cancel
                                // and error do the same.
                                LoginManager.getInstance().logOut();
                            } else {
                                AppLog.e("facebook login fail");
                            }
                        });
                        Bundle parameters = new Bundle();
                        parameters.putString("fields",
                                "id,name,email");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        LoginManager.getInstance().logOut();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(App.getInstance(), R.string.profile_authorization_failed, Toast.LENGTH_LONG).show();
                        LoginManager.getInstance().logOut();
                    }

                });
    }

    /**
     * Only the Facebook id and token are sent; name and email are logged but not put into the bind
     * request.
     */
    private void facebookLoginSuccess(String id, String key, String name, String email) {
        AppLog.i("Facebook login success. " + id + ", " + key + ", " + name + ", " + email);
        ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo();
        thirdPartyInfo.setThirdPartyId(id);
        thirdPartyInfo.setUserToken(key);
        if (userProfile != null) {
            thirdCallback(thirdPartyInfo, userProfile.getFacebookInfo().isConnected());
        }
    }

    public void loginGoogle(RootBaseActivity activity) {
        googleModel.loginGoogle(activity);
    }

    /**
     * delete: true
     * add: false
     */
    private void thirdCallback(ThirdPartyInfo info, boolean binding) {

        // When binding is true the account is already connected, so the call unbinds; otherwise it
        // binds.
        Observable<Object> apiObservable;
        if (binding) {
            apiObservable = ServerApi.apiService().unbindThirdPartyUser(info);
        } else {
            apiObservable = ServerApi.apiService().bindThirdPartyUser(info);
        }

        // The bind result itself is ignored: flatMap chains a fresh profile fetch so the shared
        // observer sees the new connection state and runs its usual diff. No loading dialog is
        // shown here, and the observer's dismiss does nothing visible.
        apiObservable.flatMap(respEmpty -> ServerApi.apiService().getUserProfile())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emptyObserver);

    }

    /**
     * Wraps a single edited profile in the model's update call and sends it down the shared path.
     */
    public void updateUserProfile(UserProfile profile) {
        Observable<UserProfile> userProfileObservable = profileModel.updateUserProfile(profile);
        updateUserProfile(userProfileObservable);
    }

    /**
     * Accepts any observable that ends in a profile, which lets uploadHead chain its upload in
     * front. doOnNext fires the UI refresh event before the shared observer handles the new
     * profile.
     */
    public void updateUserProfile(Observable<UserProfile> userProfile) {
        showDialog();
        ServerApi.execute(userProfile
                .doOnNext(profile -> {
                    EventUtil.sendRefreshUIEvent();
                }), emptyObserver);
    }

    /**
     * 用户注销
     */
    public void logout(boolean toSignIn) {
        // Success and server error run the same local cleanup, so the user is signed out on the
        // device whatever the server answers. toSignIn only decides whether the sign-in screen
        // opens afterwards.
        AppLog.d("logout");
        showDialog();
        ServerApi.signOut(new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty respEmpty) {
                AppLog.i("signOut Success!");
                dismissDialog();
                cleanData(false);
                if (toSignIn) {
                    LoginMethodAct.start(getContext());
                }
            }

            @Override
            public void onServerError(String rawBody, ApiErrorResponse errEntity) {
                AppLog.i("signOut Error: " + rawBody + " " + errEntity);
                dismissDialog();
                cleanData(false);
                if (toSignIn) {
                    LoginMethodAct.start(getContext());
                }
            }
        });
    }

    /**
     * Deletion is reported to analytics on both outcomes. Local cleanup runs only after the server
     * confirms, and then cleanData(true) restarts the app at the splash screen.
     */
    public void deleteAccount(final DeleteAccountReq req) {

        showDialog();
        Observable<Object> deleteAccountObservable;
        deleteAccountObservable = ServerApi.apiService().deleteAccount(req);
        ServerApi.execute(deleteAccountObservable, new EmptyObserver<Object>() {
            @Override
            public void onServerError(String rawBody, ApiErrorResponse errEntity) {
                super.onServerError(rawBody, errEntity);
                // Reports the server's error code when one exists, otherwise the raw response
                // body, so a failure is never tracked without some detail.
                String errorCode = errEntity == null ? null : errEntity.getCode();
                trackAccountDeleteResultV2(req, false,
                        !TextUtils.isEmpty(errorCode) ? errorCode : rawBody);
                dismissDialog();
                if (errEntity != null) {
                    Toast.makeText(getContext(), errEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object values) {
                super.onSuccess(values);
                trackAccountDeleteResultV2(req, true, null);
                dismissDialog();
                //注销账号后，之前设置的偏好设置需要恢复默认值
                LoginUtils.INSTANCE.setGuestLoginState(false);
                AppSp.getInstance().saveLastLoginMethod(-2);
                TrackingPauseCoordinator.clearLocalStateForDeletedAccount();
                // The user databases are cleared before cleanData, which also wipes memory and
                // preferences and then relaunches.
                DataManager.clearAllUserDb();
                cleanData(true);
            }
        });
    }

    /**
     * Builds one analytics event, for example success with reasonType "other" gives {result:
     * success, reason_type: other}, while a failure with code "E1" gives {result: failed,
     * error_code: E1}. The error code is left out on success even if one is passed.
     */
    private void trackAccountDeleteResultV2(DeleteAccountReq req, boolean success, String errorCode) {
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("result", success ? "success" : "failed");
        if (req != null && !TextUtils.isEmpty(req.reasonType)) {
            eventParams.put("reason_type", req.reasonType);
        }
        if (!success && !TextUtils.isEmpty(errorCode)) {
            eventParams.put("error_code", errorCode);
        }
        TrackerUtilsV2.INSTANCE.trackEventByBusiness(
                "account_delete_result",
                CommonEventProperty.builder()
                        .scenarioName("Profile")
                        .pageName("Delete Account")
                        .build(),
                eventParams
        );
    }

    /**
     * Returns true when it has shown a dialog, which tells the caller to skip its toast. Codes are
     * matched by substring, so any code that contains one of these markers takes that branch.
     */
    private boolean handleThirdPartyBindError(ApiErrorResponse response) {
        String code = response.getCode();
        if (TextUtils.isEmpty(code)) {
            return false;
        }

        if (code.contains("HAS_BEEN_REGISTER")) {
            CommonMessageDialog dialog = new CommonMessageDialog(getContext())
                    .setMessage(response.getMessage())
                    .setLeftButtonText(getContext().getString(R.string.common_cancel))
                    .setRightButtonText(getContext().getString(R.string.common_re_login), view -> {
                        // Re-login signs out on the server and opens the sign-in screen through
                        // logout(true).
                        logout(true);
                    });
            dialog.show();
            return true;
        }

        // These two cases only need acknowledging, so the dialog has just an OK button.
        if (code.contains("THIRD_PARTY_ID_DIFFERENT") || code.contains("DISCONNECTING_NOT_EMAIL_ERROR")) {
            CommonMessageDialog dialog = new CommonMessageDialog(getContext())
                    .setMessage(response.getMessage())
                    .setRightButtonText(getContext().getString(R.string.common_ok));
            dialog.show();
            return true;
        }

        return false;
    }

    /**
     * Order matters: the email and the user id are read before MemData.clear() and clearPref wipe
     * them, and the email or phone value is written back afterwards only on a plain sign-out.
     */
    private void cleanData(boolean toMain) {
        EventBus.getDefault().post(UserChangedEvent.logout(false));
        //注销账号后，会把本地的所有信息都清除
        String emailPhone = MemData.emailPhone;
        //修改email或phone后，需要替换一下
        String email = getEmail();
        // getEmail() returns an empty string when no profile is loaded, and in that case the
        // existing MemData value is kept.
        if (email != null && !TextUtils.isEmpty(email)) {
            emailPhone = email;
            MemData.emailPhone = emailPhone;
        }

        // Runs before MemData.clear() because it is given MemData.userId, which the clear wipes.
        FourInOneSessionBridge.prepareLogout(MemData.userId);
        MemData.clear();
        DataManager.clearPref(getContext());
        if (!toMain) {
            // Written after clearPref, so the value survives a normal sign-out but not account
            // deletion.
            DataManager.saveUserPref(getContext(), "emailOrPhone", emailPhone);
        }
        // 退出qb chat
        QBChatControlUtil.getInstance().stopService();
        QBSharedPrefsHelper.getInstance().clearAllData();
        QbUsersDbManager.getInstance().clearAllData();

        //清除缓存
        EventBus.getDefault().post(new LogoutMsg());

        ThirdPartyTermsUtils.getInstance().logoutHandle();

        // Local reminders, their background worker and test-plan notifications are all cancelled
        // so nothing fires for the signed-out user.
        ReminderModel reminderModel = new ReminderModel();
        reminderModel.deleteAllReminder();
        ReminderWorkerManger.getInstance().cancelWorker(getContext());
        // 取消所有测试计划提醒
        TestPlanNotificationScheduler.cancelAll(getContext());
        SignUpLogDataController.clearSurvey();

        // Account deletion restarts at the splash screen in a fresh task with the back stack
        // cleared; a plain sign-out only posts Login21 and leaves navigation to its listeners.
        if (toMain) {
            Intent intentLogin = new Intent(getContext(), SplashingActivity.class);
            intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getContext().startActivity(intentLogin);
        } else {
            EventBus.getDefault().post(new Login21());
        }
    }

    /**
     * 年
     */
    public void updateBirth() {
        // Offers birth years from 1927 up to the current year minus 15, so a user must turn at
        // least 15 this year to be chosen.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        new ProfilePickerDialog(getContext())
                .setData(1927, year - 15)
                .setCurrentValue(MemData.birthday)
                .builder()
                .setCancel(getContext().getString(R.string.common_cancel))
                .setDone(getContext().getString(R.string.common_done), result -> {
                    AppLog.d("updateBirth " + result);
                    // Nothing is sent until this.userProfile has loaded. The held profile is
                    // replaced when the server answers, through emptyObserver.
                    if (this.userProfile == null) return;
                    // Edits a copy so the held profile keeps the server's values until the
                    // response comes back; the picker result is a string and is parsed as an int.
                    UserProfile userProfile = this.userProfile.copy();
                    userProfile.setBirthYear(Integer.parseInt(result));
                    updateUserProfile(userProfile);
                    AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Profile", "Change-year of birth");
                })
                .show();
    }

    /**
     * 经期天数
     */
    public void updatePeriodLength() {
        // Period length is picked from 1 to 15 days, starting at the cached MemData value, and
        // goes through the same copy, update and refresh path as the other pickers.
        new ProfilePickerDialog(getContext())
                .setData(1, 15)
                .setCurrentValue(MemData.periodLen)
                .builder()
                .setCancel(getContext().getString(R.string.common_cancel))
                .setDone(getContext().getString(R.string.common_done), result -> {
                    AppLog.d("updatePeriodLength " + result);
                    if (this.userProfile == null) return;
                    UserProfile userProfile = this.userProfile.copy();
                    userProfile.setPeriodLength(Integer.parseInt(result));
                    updateUserProfile(userProfile);
                    AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Profile", "Change-Average period length");
                })
                .show();
    }

    /**
     * 生理周期
     */
    public void updateCycle() {
        // Cycle length is picked from 20 to 90 days; nothing is sent while the profile has not
        // loaded.
        new ProfilePickerDialog(getContext())
                .setData(20, 90)
                .setCurrentValue(MemData.cycleLen)
                .builder()
                .setCancel(getContext().getString(R.string.common_cancel))
                .setDone(getContext().getString(R.string.common_done), result -> {
                    AppLog.d("updateCycle " + result);
                    if (this.userProfile == null) return;
                    UserProfile userProfile = this.userProfile.copy();
                    userProfile.setCycleLength(Integer.parseInt(result));
                    updateUserProfile(userProfile);
                    AnalyticsConfigUtils.getInstance().sendAnalyticsEvent("Profile", "Change-cycle length");
                }).show();
    }

    /**
     * 用户图像更新
     */
    public void uploadHead(String headPath, File headFile) {
        // Does nothing until a profile has loaded, because the new profile is copied from it.
        if (userProfile == null) return;
        // The upload emits the new avatar URL; flatMap then deletes the local image file and
        // chains a profile update with that URL. The avatar change is then detected and broadcast
        // by the shared observer.
        Observable<UserProfile> userProfileObservable = profileModel.uploadHead(getContext(), headPath)
                .flatMap(new Function<String, ObservableSource<UserProfile>>() {
                    @Override
                    public ObservableSource<UserProfile> apply(String avatarUrl) {
                        if (headFile != null && headFile.exists()) {
                            headFile.delete();
                        }
                        UserProfile newProfile = userProfile.copy();
                        newProfile.setAvatarUrl(avatarUrl);
                        return profileModel.updateUserProfile(newProfile);
                    }
                });
        updateUserProfile(userProfileObservable);
    }

    /**
     * Uses its own observer, so the history bypasses the profile diff and goes straight to the
     * view.
     */
    public void getUserMedicalHistory() {
        showDialog();
        ServerApi.execute(ServerApi.apiService().getUserMedicalHistory(), new EmptyObserver<List<MedicalHistoryBean>>() {
            @Override
            public void onServerError(String rawBody, ApiErrorResponse errEntity) {
                super.onServerError(rawBody, errEntity);
                dismissDialog();
                // Checks the view before using getContext(), since the request may finish after
                // destroy().
                if (mView != null && errEntity != null)
                    Toast.makeText(getContext(), errEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<MedicalHistoryBean> respEmpty) {
                super.onSuccess(respEmpty);
                dismissDialog();
                if (mView != null)
                    mView.getUserMedicalHistorySuccess(respEmpty);
            }
        });
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * Prefers the address inside the email info block and falls back to the profile's top-level
     * email when that block is missing.
     */
    public String getEmail() {
        if (userProfile == null) {
            return "";
        }
        UserProfile.EmailInfo info = userProfile.getEmailInfo();
        return info != null ? info.getEmail() : userProfile.getEmail();
    }

    /**
     * Sends only the ids of selected entries as {"ids": [...]}; for example entries A, B and C
     * with only B selected send ["B"], and no selection sends an empty list.
     */
    public void saveMedicalHistory(List<MedicalHistoryBean> mHData) {
        showDialog();
        ArrayList<String> ids = new ArrayList<>();
        for (MedicalHistoryBean bean : mHData) {
            if (bean.tipSelect()) {
                ids.add(bean.id);
            }
        }

        Map<String, List<String>> params = new HashMap<>();
        params.put("ids", ids);
        ServerApi.execute(ServerApi.apiService().saveMedicalHistory(params), new EmptyObserver<Object>() {
            @Override
            public void onServerError(String rawBody, ApiErrorResponse errEntity) {
                super.onServerError(rawBody, errEntity);
                dismissDialog();
                if (errEntity != null)
                    Toast.makeText(getContext(), errEntity.getMessage(), Toast.LENGTH_SHORT).show();
                // The history is reloaded after a failure as well as after success, so the view
                // always ends up showing the server's state rather than the user's unsaved picks.
                getUserMedicalHistory();
            }

            @Override
            public void onSuccess(Object values) {
                super.onSuccess(values);
                dismissDialog();
                getUserMedicalHistory();
            }
        });
    }

    /**
     * Only Facebook results are forwarded here; Google sign-in goes through the Google model.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, RootBaseActivity activity) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks the server to send a verification mail to getEmail(), then shows a dialog naming that
     * address which can only be closed with its OK button.
     */
    public void certificationEmail() {
        showDialog();
        String email = getEmail();
        ServerApi.certificationEmail(email, new HttpObserver<RespEmpty>() {
            @Override
            public void onSuccess(RespEmpty respEmpty) {
                dismissDialog();

                new CommonMessageDialog(getContext())
                        .setTitle(getContext().getString(R.string.profile_check_your_inbox))
                        .setMessage(getContext().getString(R.string.profile_ss454sfd, email))
                        .setRightButtonText(getContext().getString(R.string.common_ok), view -> {
                        })
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setDismissDialogAfterClick(true)
                        .show();
            }

            @Override
            public void onServerError(String rawBody, ApiErrorResponse errEntity) {
                dismissDialog();
                if (errEntity != null)
                    Toast.makeText(getContext(), errEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
