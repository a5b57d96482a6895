/*
 * Restores a signed-in user's data after login. downLoadData fetches the combined user payload and
 * writes it to the local database, to preferences and to the MemData in-memory state. For owner
 * accounts it then runs the cycle algorithm and syncs IUI sign data before reporting to a
 * DownUserDataCallback. Before the request it opens or reuses a login-restore generation for the
 * user, passes it to the Flutter side, and schedules a timeout that can replay deferred AI Peak
 * work for that generation. Every path that reports an outcome also goes through one
 * LegacyRestoreTerminalNotifier, so the restore session is told about only the first terminal
 * state.
 */
package taltedex.eh.com.profile.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.common.flutter.FourInOneSessionBridge;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.LogResolve;
import taltedex.eh.com.datalibrary.R;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.client.DBRequest;
import taltedex.eh.com.datalibrary.fourinone.FourInOneLoginSessionPolicy;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.UpdateUserAddressReq;
import taltedex.eh.com.datalibrary.http.respModel.AllUserResultData;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.IUIDataResp;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.AlgorithmResolve;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.profile.model.updatedata.CycleGetAllCycle;
import taltedex.eh.com.profile.model.updatedata.GynaGetAllSignsGynas;
import taltedex.eh.com.profile.model.updatedata.HardwareObtainMacID;
import taltedex.eh.com.profile.model.updatedata.RemindGetAllReminders;
import taltedex.eh.com.profile.model.updatedata.SyncGetAllSignsRecords;
import taltedex.eh.com.profile.model.updatedata.UserGetUserInfo;
import taltedex.eh.com.profile.model.updatedata.UserMedicineInfo;
import taltedex.eh.com.profile.model.updatedata.UserPregnancyInfo;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.profile.view.signup.SignUpLogDataController;
import taltedex.eh.com.utillibrary.constant.ServerMessage;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.log.LogTrigger;
import taltedex.eh.com.utillibrary.util.SDCardHelper;

public class UserDataModel {

    /**
     * Used for every preference write and for the avatar download into the app's private cache
     * directory.
     */
    private Context context = null;

    public UserDataModel(Context context) {
        super();
        this.context = context;
    }

    //download the avatar photo from the network by the path
    private void downloadAvatar2Local(final String avatarWebPath) {
        // generate the avatar image name by UUID,
        // and keep it in preference and MemData for the local using.

        MemData.avatarLocalImageName = UUID.randomUUID().toString() + "_avatar.jpg";
        // The new name is recorded in MemData and the "head_path" preference before the download.
        // That is why both failure paths below must reset the two values to null; otherwise they
        // would point to a file that was never written.
        DataManager.saveUserPref(context, "head_path", MemData.avatarLocalImageName);
        // The server path is appended directly to the configured base URL string with no separator
        // added, so any needed slash must already be in one of the two parts.
        String avatarNetPath = App.getInstance().getString(R.string.api_base_avatar_url) + avatarWebPath;
        // The download blocks the calling thread and reports success as a boolean. When called
        // from saveAllData it runs inside the database transaction.
        try {
            // get the image from network and store it to SD card
            boolean downSuccess = SDCardHelper.saveImage2SDCardPrivateCacheDirFromNetwork(
                    avatarNetPath, MemData.avatarLocalImageName, context);

            if(!downSuccess) {
                AppLog.i("downloadAvatar2Local failed!");
                // make some clearing
                MemData.avatarLocalImageName = null;
                DataManager.saveUserPref(context, "head_path", null);
            } else {
                AppLog.i("downloadAvatar2Local successful!");
            }
        } catch (Exception e) {
            AppLog.i("downloadAvatar2Local Exception! e = " + e.getMessage());
            e.printStackTrace();
            // An exception gets the same cleanup as a false result, so a failed download never
            // leaves a recorded avatar name.
            MemData.avatarLocalImageName = null;
            DataManager.saveUserPref(context, "head_path", null);
        }
    }

    /**
     * onSuccess receives the payload's code, which is 200 on every path reached from on200Resp.
     * onFailed receives either a readable message or, from the IUI sync, a server error code
     * string.
     */
    public interface DownUserDataCallback{
        void onSuccess(int code);
        void onFailed(String msg);
    }

    /**
     * Reads every section of the payload first, then writes them all inside one runInTx, so the
     * database writes are applied as one transaction. The MemData fields and preferences set
     * inside are not database writes and are not rolled back with it. bean.getData() and its user
     * info must be non-null, because both are dereferenced without checks.
     */
    private void saveAllData(AllUserResultData bean) {
        final AllUserResultData.CycleGetAllCycleResultBean cycle = bean.getData().getCycleRes();
        final List gyna = bean.getData().getGynas();
        final List allReminders = bean.getData().getAllReminders();
        final AllUserResultData.UserGetUserInfoResultBean userInfo = bean.getData().getUserInfo();
        final List hardwares = bean.getData().getHardwares();
        final List medicines = bean.getData().getMedicines();
        final AllUserResultData.SyncGetAllSignsRecordsResultBean signRecords = bean.getData().getSignRecords();

        DBManager.getDaoInstance().runInTx(new Runnable() {
            @Override
            public void run() {
                // User info is written first; its values are then copied into MemData, which the
                // rest of the app reads instead of querying the database.
                UserGetUserInfo.updateUserInfo(userInfo);

                //update memData
                MemData.userName = userInfo.getNickName();
                DataManager.saveUserPref(context, "username", MemData.userName);
                MemData.birthday = userInfo.getBirthday();
                MemData.cycleLen = userInfo.getCycleLen();
                MemData.periodLen = userInfo.getPeriodLen();
                MemData.periodPredition = userInfo.getPeriodPredition();
                MemData.periodReminders = userInfo.getPeriodReminders();
                MemData.ovReminders = userInfo.getOvReminders();
                MemData.memory_preference_tempType = userInfo.getTempUnit();
                MemData.clock24 = userInfo.getClock24();
                MemData.pregnantTime = userInfo.getPregnantTime();
                MemData.physiologyStatus = userInfo.getPhysiologyStatus();
                MemData.facebookGroupPopUp = userInfo.getFacebookGroupPopUp();
                MemData.frameSwitch = userInfo.getFrameSwitch();
                //排卵参数
                MemData.alertLh = userInfo.getAlertLh();
                MemData.algorithmDataVersion = userInfo.getAlgorithmDataVersion();
                MemData.showTemChartType = userInfo.getShowTemChartType();
                // The ovulation alert goes to the default preferences under a key prefixed by
                // MemData.tempID; for example, a tempID of 5 gives the key "5ovulation".
                DataManager.saveDefPref(context, MemData.tempID + "ovulation", userInfo.getAlertLh());
                DataManager.saveUserPref(context, "algorithmDataVersion", MemData.algorithmDataVersion);

                AppLog.d("lh 2 = " + userInfo.getAlertLh());
                AppLog.d("algorithmDataVersion = " + userInfo.getAlgorithmDataVersion());
                // download the avatar photo from the network
                String avatarWebPath = userInfo.getAvatarPath();
                // A null or empty avatar path clears any previous local avatar name, so an earlier
                // user's picture is not kept.
                if(avatarWebPath != null && (!avatarWebPath.equals(""))) {
                    downloadAvatar2Local(avatarWebPath);
                } else {
                    // set null to preference and MemData
                    MemData.avatarLocalImageName = null;
                    DataManager.saveUserPref(context, "head_path", null);
                }

                //保存cycle
                CycleGetAllCycle.updateCycle(cycle);

                HardwareObtainMacID.updateHardware(hardwares);


                // store the user sign records from server locally.
                SyncGetAllSignsRecords.updateSignsRecords(signRecords);

                // store the gyna records from server locally.
                GynaGetAllSignsGynas.updateSignsGynas(gyna);

                // store the user setting reminders from server locally.
                RemindGetAllReminders.updateReminds(allReminders);

                // store the user's medicines from server locally.
                UserMedicineInfo.updateMedicineInfo(medicines);

                // Pregnancy info is taken from the user info section, not from a separate part of
                // the payload.
                UserPregnancyInfo.updatePregnancyInfo(userInfo);
            }
        });
    }

    /**
     * Waits for the policy's suppression timeout plus 100 ms, so it fires just after that window
     * ends; for example, a 3000 ms timeout gives a 3100 ms timer. The replay is queued only when
     * completeSuppressionTimeout returns true for this user and generation. It then runs through
     * DataManager.sendDBRequest with the boundary label "LOGIN_TIMEOUT". A failure in the timer
     * chain is only logged, with the exception's class name.
     */
    private void scheduleAiPeakDeferredReplayTimeout(long userId, long generation) {
        Observable.timer(FourInOneLoginSessionPolicy.suppressionTimeoutMillis() + 100L, java.util.concurrent.TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(timeout -> {
                    if (!FourInOneLoginSessionPolicy.completeSuppressionTimeout(userId, generation)) {
                        return;
                    }
                    AppLog.d("AI Peak deferred replay scheduled: boundary=LOGIN_TIMEOUT");
                    DataManager.sendDBRequest(() -> taltedex.eh.com.datalibrary.util.AiPeakAlgorithm.getInstance()
                            .replayDeferredAiPeak(userId, generation, "LOGIN_TIMEOUT"));
                }, throwable -> AppLog.d("AI Peak deferred timeout failed: errorType="
                        + throwable.getClass().getSimpleName()));
    }

    public void downLoadData(DownUserDataCallback callback) {
        long userId = MemData.userId;
        // The generation returned here is passed to the Flutter notice, to the timeout and to the
        // terminal notifier, so all three refer to the same restore attempt.
        long restoreGeneration = FourInOneLoginSessionPolicy.beginOrGetLoginRestore(userId);
        FlutterUtils.INSTANCE.userSignUpOrSignInSuccess(userId, restoreGeneration);
        scheduleAiPeakDeferredReplayTimeout(userId, restoreGeneration);
        LegacyRestoreTerminalNotifier terminalNotifier =
                new LegacyRestoreTerminalNotifier(userId, restoreGeneration);
        LoginUtils.INSTANCE.removeV4Tag();
        SignUpLogDataController.getInstance().updateSurvey();
        // getAllUserData is sent with no parameters. Each of its three outcomes, on200Resp,
        // onNon200Resp and onFailure, reports to the notifier before it calls the callback.
        DataManager.sendGetNewHttpRequest("getAllUserData", new String[]{}, new BaseCallback<AllUserResultData>() {

            @Override
            protected void on200Resp(final AllUserResultData bean) {
                // A payload that is missing, or whose code is not 200, is treated as a failure
                // even though it arrived through the 200 handler.
                if (bean == null || bean.code != 200) {
                    AppLog.e("bean == null when downloading data on login!");
                    terminalNotifier.failure();
                    callback.onFailed("Failed to connect to the network. Please try again.");
                    return;
                }
                //更新用户地址
                DataManager.sendPostNewHttpRequest("updateUserAddress", new UpdateUserAddressReq(), new BaseCallback<BaseModel>() {
                    @Override
                    protected void on200Resp(BaseModel o) { }
                });
                AppLog.d("been " + bean.getCode());
                // Saving the payload and every later step run as a database request instead of
                // inside the HTTP callback.
                DataManager.sendDBRequest(new DBRequest() {
                    @Override
                    public void dbOperation() {
                        saveAllData(bean);
                        if (TextUtils.equals("release", "read")) {
                            MemData.setAuthToken("0");
                            MemData.setAuth("0");
                        }
                        // save user id, username, password and so on to preference
                        DataManager.saveUserPref(context, "emailOrPhone", MemData.emailPhone);
                        DataManager.saveUserPref(context, "password", MemData.userPswd);
                        DataManager.saveUserPref(context, "authToken", MemData.getAuthToken());
                        DataManager.saveUserPref(context, "Autho", MemData.getAuth());
                        DataManager.saveUserPref(context, "user_id", MemData.userId);
                        DataManager.saveUserPref(context, "username", MemData.userName);
                        DataManager.saveUserPref(context, "facebook_id", MemData.facebookId);

                        //post algorithm
                        if (!PartnerModelUtils.getInstance().isOwner()) {
                            terminalNotifier.success();
                            callback.onSuccess(bean.getCode());
                            return;
                        }
                        AppLog.i("登录页面 调用算法");
                        // Version 2 converts the records to cycles directly on this thread. Any
                        // other version runs the legacy conversion and then the version sync as
                        // one chain on the io scheduler, with results delivered on the main
                        // thread.
                        if (MemData.algorithmDataVersion == 2) {
                            NewAlgInfoUtil.recordToCycle();

                            //刷新内存数据
                            MemData.initData();
                        } else {
                            //算法计算完成后更新用户数据
                            Observable.concat(AlgorithmResolve.convertAlgorithm(), AlgorithmResolve.synAlgorithmVersionObservable())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(Boolean result) {
                                            Log.i("myMonth", "onNext result = " + result);

                                            // A false result from either step marks an algorithm
                                            // error and hands it to LogResolve, and MemData is not
                                            // refreshed in that case.
                                            if (result) {
                                                NewAlgInfoUtil.recordToCycle();

                                                //刷新内存数据
                                                MemData.initData();
                                            } else {
                                                AppLog.e("算法调用出现异常");
                                                LogTrigger.getInstance().setAlgorithmError(true);
                                                LogResolve.handleLogInfo(1, 2);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            //即使算法出现异常，仍然刷新内存数据
                                            MemData.initData();

                                            AppLog.e("算法调用出现异常:" + e.toString());
                                            LogTrigger.getInstance().setAlgorithmError(true);
                                            LogResolve.handleLogInfo(1, 2);
                                        }

                                        @Override
                                        public void onComplete() {
                                            AppLog.i("算法转换以及同步版本号成功");
                                        }
                                    });
                        }

                        // sync the IUI sign data
                        SyncGetAllSignsRecords.syncUpdateIUIData(null)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpObserver<IUIDataResp>() {
                                    @Override
                                    public void onServerError(String code, ApiErrorResponse response) {
                                        terminalNotifier.failure();

                                        // Passes the raw server error code, not a readable
                                        // message.
                                        callback.onFailed(code);
                                    }

                                    @Override
                                    public void onSuccess(IUIDataResp resp) {
                                        terminalNotifier.success();

                                        callback.onSuccess(bean.getCode());
                                    }
                                });
                    }
                });

            }

            @Override
            protected void onNon200Resp(AllUserResultData bean) {
                super.onNon200Resp(bean);
                terminalNotifier.failure();
                callback.onFailed(ServerMessage.getCodeMsg(bean.getCode()));
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                terminalNotifier.failure();

                callback.onFailed("Failed to connect to the network. Please try again.");
            }

        });
    }

    /**
     * The AtomicBoolean lets the first success or failure call win, even across the HTTP, database
     * and main threads; for example, failure followed by success sends only "failure". The user id
     * and generation are captured at construction, so a later change to MemData.userId does not
     * change what is reported.
     */
    static final class LegacyRestoreTerminalNotifier {
        private final AtomicBoolean completed = new AtomicBoolean(false);
        private final long restoreUserId;
        private final long restoreGeneration;

        private LegacyRestoreTerminalNotifier(long userId, long generation) {
            this.restoreUserId = userId;
            this.restoreGeneration = generation;
        }

        private void success() {
            complete("success");
        }

        private void failure() {
            complete("failure");
        }

        // reports the terminal state only once
        private void complete(String terminal) {
            if (completed.compareAndSet(false, true)) {
                FourInOneSessionBridge.notifyLegacyRestoreTerminal(restoreUserId, restoreGeneration, terminal);
            }
        }
    }

}
