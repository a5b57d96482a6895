/*
 * Drives the main screen's background work on behalf of the activity it holds. The constructor
 * registers on EventBus and as a Bluetooth peripheral callback, and onDestroy undoes both,
 * disconnects every peripheral and disposes the socket subscriptions. Thermometer readings go from
 * the connect callback's temperature listener through saveThermometerTemperatures into
 * saveTempList and TempModel, which may then open the BBT table screen. Most other methods send a
 * server or QuickBlox request and, in its callback, write to MemData, shared preferences or the
 * local greenDAO tables, then call back into MainActivity. Install-referrer and Singular bind data
 * is parsed into preferences and re-uploaded through checkOpenInstallBindData, and a web-quiz
 * source leads into queryReportType.
 */
package taltedex.eh.com.ehpremomapp.main.presenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.gson.Gson;
import com.jalnolor.bluetoothsdk.http.respmodel.CheckFirmwareVersionResp;
import com.taltedex.blesdk.BluetoothPeripheralManager;
import com.taltedex.blesdk.thermometer.BluetoothThermometer;
import com.taltedex.blesdk.thermometer.ThermometerController;
import com.taltedex.blesdk.thermometer.ThermometerTemperature;
import com.taltedex.blesdk.thermometer.yuncheng.YunChengBluetoothThermometer;
import com.taltedex.common.flutter.FlutterUtils;
import com.taltedex.peripheral.Peripheral;
import com.taltedex.peripheral.PeripheralController;
import com.taltedex.peripheral.PeripheralFirmwareVersion;
import com.taltedex.peripheral.PeripheralManager;
import com.taltedex.peripheral.PeripheralType;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.api.entity.home.ActivityPageModel;
import com.taltedex.taltedex.common.biz.api.entity.order.HisOrderMembership;
import com.taltedex.taltedex.common.biz.api.entity.response.CalenderSettingInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.WeReportResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.DoctorInfo;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.InviteEmail;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.MyQBChatDialogResponse;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.QBChatDialogResponse;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.manamger.ActivityPopupEventInfo;
import com.taltedex.taltedex.common.biz.dialog.manamger.DialogPushMessage;
import com.taltedex.taltedex.common.biz.dialog.manamger.EducationPopupEventInfo;
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager;
import com.taltedex.taltedex.common.biz.third.ThirdPartyTermsUtils;
import com.taltedex.taltedex.common.biz.third.singular.SingularUtils;
import com.taltedex.taltedex.common.biz.utils.BBTTrackUtils;
import com.taltedex.taltedex.common.biz.utils.BBTUtils;
import com.taltedex.taltedex.common.biz.utils.BleUtils;
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils;
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil;
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;
import com.taltedex.taltedex.common.biz.utils.data.AlgDataManager;
import com.taltedex.taltedex.common.biz.utils.data.DataSynchronizationManager;
import com.taltedex.taltedex.common.biz.web.H5WebViewPolicy;
import com.taltedex.taltedex.common.http.client.EmptyObserver;
import com.taltedex.taltedex.common.http.client.HttpObserver;
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse;
import com.taltedex.taltedex.common.http.client.entity.RespEmpty;
import com.taltedex.socket.client.biz.PushMessageSocketClient;
import com.taltedex.socket.client.biz.SmtPopupSocketClient;
import com.taltedex.ui.widget.MyWidgetProvider;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.consultation.db.QbUsersDbManager;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.utils.chat.ChatMessageNumCallback;
import taltedex.eh.com.consultation.utils.chat.QBChatControlUtil;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.alg.util.AlgUtil;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.ConfigInformation;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.db.entity.Message;
import taltedex.eh.com.datalibrary.db.entity.MyQBChatDialog;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.db.entity.UltrasoundInfo;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.db.greendao.PregnancyInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.UltrasoundInfoDao;
import taltedex.eh.com.datalibrary.db.greendao.UserDao;
import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.enums.AppInfoKey;
import taltedex.eh.com.datalibrary.enums.DailyLogSettingType;
import taltedex.eh.com.datalibrary.eventBusMsg.NewBLETempReceivedMsg;
import taltedex.eh.com.datalibrary.http.client.BaseCallback;
import taltedex.eh.com.datalibrary.http.postreq.AddAppInfo;
import taltedex.eh.com.datalibrary.http.postreq.OadInfoReq;
import taltedex.eh.com.datalibrary.http.postreq.RequestEmptyValue;
import taltedex.eh.com.datalibrary.http.respModel.BaseModel;
import taltedex.eh.com.datalibrary.http.respModel.MessageListData;
import taltedex.eh.com.datalibrary.http.respModel.OadInfoResult;
import taltedex.eh.com.datalibrary.http.respModel.PersonalInfo;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntity;
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.newalg.NewAlgInfoUtil;
import taltedex.eh.com.datalibrary.util.AiPeakAlgorithm;
import taltedex.eh.com.datalibrary.util.EventUtil;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.ble.model.PairDeviceModel;
import taltedex.eh.com.ehpremomapp.bluetooth.AppInfo;
import taltedex.eh.com.ehpremomapp.bluetooth.ThermometerUtils;
import taltedex.eh.com.ehpremomapp.main.contract.MainContract;
import taltedex.eh.com.ehpremomapp.main.model.MainModel;
import taltedex.eh.com.ehpremomapp.main.model.MessageModel;
import taltedex.eh.com.ehpremomapp.main.model.TempModel;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.ehpremomapp.main.view.view.tab.HomeTabLayoutModel;
import taltedex.eh.com.ehpremomapp.main.view.view.tab.TabItemBean;
import taltedex.eh.com.ehpremomapp.main.view.web.WebReportAct;
import taltedex.eh.com.home.view.BBTTableActivity;
import taltedex.eh.com.maincalendar.model.PregnancyModel;
import taltedex.eh.com.maincalendar.widget.EHCalendarUtils;
import taltedex.eh.com.pregnancy_plan.utils.CycleProgressUtils;
import taltedex.eh.com.profile.presenter.PhoneLoginUtils;
import taltedex.eh.com.profile.view.ad.ScreenAdUtils;
import taltedex.eh.com.profile.view.login.LoginUtils;
import taltedex.eh.com.profile.view.login.OnboardingNextPageAct;
import taltedex.eh.com.profile.view.signup.SignUpLogDataController;
import taltedex.eh.com.utillibrary.eventBusMsg.CheckPregnancyPlanStatus;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.DeviceInfo;
import taltedex.eh.com.utillibrary.util.LocaleUtil;
import taltedex.eh.com.utillibrary.util.SysUtil;
import taltedex.eh.com.utillibrary.util.ThreadManager;

public class MainPresenter implements MainContract.Presenter {
    /**
     * Shared paired-device model that the Bluetooth callbacks and updateConnectInfo use to look up
     * Hardware by MAC and to record firmware versions. checkOadUpdate, checkPairedDevice and
     * updateHardware create their own instances instead.
     */
    public PairDeviceModel pairDeviceModel = new PairDeviceModel();

    /**
     * Built with a null argument. checkNewMessage passes this presenter into it, and
     * postNewMessage stores incoming lists through it.
     */
    public MessageModel messageModel = new MessageModel(null);

    /**
     * Set once in the constructor and used for every UI callback. Several network callbacks check
     * getMainActivity() for null before they use it.
     */
    private MainActivity mainActivity;

    /**
     * Runs under the presenter's monitor, the same lock that the synchronized
     * checkOpenInstallBindData takes. It starts a reconnect against the stored paired devices.
     * BLEScan does nothing when Bluetooth is off or a peripheral is already connected.
     */
    @Override
    public void onPostResume() {
        synchronized (MainPresenter.this) {
            List<Hardware> pairedDevices = pairDeviceModel.getPairedDevices();
            BLEScan(pairedDevices);
        }
    }

    /**
     * Holds the three socket subscriptions from addPushDialogMessage until onDestroy disposes
     * them.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Only create is called on it here, with the activity, from the constructor.
     */
    private MainProxyPresenter proxyPresenter = new MainProxyPresenter();

    /**
     * Connection callback that the constructor adds to BluetoothPeripheralManager and onDestroy
     * removes. Discovery events are ignored.
     */
    private final PeripheralManager.Callback connectPeripheralCallback = new PeripheralManager.Callback() {
        @Override
        public void onDiscovered(Peripheral peripheral) {
        }

        // Attaches the temperature listener at once. It then waits 3000 ms on the current thread's
        // Looper before initialising the controller. The init result supplies the battery power,
        // which is saved under the device address, and the firmware version.
        @Override
        public void onConnected(final Peripheral peripheral) {
            ((BluetoothThermometer) peripheral).getController().addTemperatureListener(temperaturePeripheralCallback);
            new Handler().postDelayed(() -> {
                peripheral.getController().init(peripheralInitResult -> {
                    final String deviceId = peripheral.getAddress();
                    DataManager.saveDefPref(App.getInstance(), deviceId, peripheralInitResult.getPower().getPower());
                    // Every connected peripheral's controller is treated as a
                    // ThermometerController and given the current unit preference, with true
                    // passed when Celsius is selected. This includes the new device and any others
                    // already connected.
                    Iterator iterator = BluetoothPeripheralManager.getInstance().getConnectedPeripherals().iterator();
                    while (iterator.hasNext()) {
                        ThermometerController controller = (ThermometerController) ((Peripheral) iterator.next()).getController();
                        controller.setTemperatureUnit(MemData.memory_preference_tempType == MemData.TEMP_UNIT_C, null);
                    }
                    AppLog.d("peripheralInitResult: " + peripheralInitResult);
                    final PeripheralFirmwareVersion peripheralFirmwareVersion = peripheralInitResult.getVersion();
                    // A missing version object falls back to "1.0". That value is stored for the
                    // device and, for YunCheng thermometers, passed to the firmware check.
                    String firmwareVersion = peripheralFirmwareVersion == null ? "1.0" : peripheralFirmwareVersion.getVersion();
                    pairDeviceModel.updateVersion(deviceId, firmwareVersion);
                    // Only YunCheng thermometers go through the ThermometerUtils firmware check.
                    if (peripheral instanceof YunChengBluetoothThermometer) {
                        check(firmwareVersion);
                    }
                    // The connected state is published only after init completes, so
                    // MemData.connDeviceMac is not updated during the delay.
                    updateConnectInfo(BLE_CONN_STATE_CONNECTED, peripheral.getAddress());
                });
            }, 3000);
        }

        // Rescans and reports disconnected when paired devices remain, or reports NON_PAIR when
        // none are paired. If the manager still has a current peripheral, a second update marks
        // that device as connected, so the UI shows it instead of the one that dropped.
        @Override
        public void onDisconnected(Peripheral peripheral) {
            int connectionState = BLE_CONN_STATE_DISCONNECTED;
            List<Hardware> pairedDeviceList = pairDeviceModel.getPairedDevices();
            if (pairedDeviceList != null && pairedDeviceList.size() > 0) {
                BLEScan(pairedDeviceList);
            } else {
                connectionState = BLE_CONN_STATE_NON_PAIR;
            }
            updateConnectInfo(connectionState, peripheral.getAddress());
            final Peripheral currentPeripheral = BluetoothPeripheralManager.getInstance().getCurrentPeripheral();
            if (currentPeripheral != null) {
                updateConnectInfo(BLE_CONN_STATE_CONNECTED, currentPeripheral.getAddress());
            }
        }
    };
    /**
     * Method reference into saveThermometerTemperatures. onConnected adds it to each thermometer
     * controller.
     */
    private final PeripheralController.PeripheralCallback<List<ThermometerTemperature>> temperaturePeripheralCallback = this::saveThermometerTemperatures;

    /**
     * Asks ThermometerUtils about the given firmware version. When its callback fires, the
     * returned file URL and version are wrapped in OadInfoResult.Data for the activity's update
     * prompt. No version comparison happens at this point.
     */
    private void check(String version) {
        ThermometerUtils.INSTANCE.checkFirmwareVersion(version, (data) -> {
            final CheckFirmwareVersionResp.Data result = (CheckFirmwareVersionResp.Data) data;
            OadInfoResult.Data data1 = new OadInfoResult.Data(result.getFileUrl(), result.getVersion());
            mainActivity.showBLEOadUpdate(data1);
            return null;
        });
    }

    /**
     * One-shot clear driven by ResourceRequestUtil's flag. The flag is reset before any work, so a
     * missing auth token or a failed clear is not retried on a later call. On success the order
     * is: refresh MemData, upload daily logs, rebuild cycles.
     */
    private void clearAIPeak() {
        if (ResourceRequestUtil.getInstance().isNeedClearAIPeak) {
            ResourceRequestUtil.getInstance().isNeedClearAIPeak = false;
            if (!TextUtils.isEmpty(MemData.getAuthToken())) {
                if (AiPeakAlgorithm.getInstance().ClearAllAIPeak(MemData.userId)) {
                    MemData.refresh();
                    new DataSynchronizationManager().uploadDailyLogData();
                    NewAlgInfoUtil.recordToCycle();
                }
            }
        }
    }

    /**
     * Sets up the registrations that onDestroy must balance: the EventBus subscriber and the
     * Bluetooth callback. It also creates the tab model, initialises calendar utilities and runs
     * the pending AI-peak clear.
     */
    public MainPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        EventBus.getDefault().register(this);
        proxyPresenter.create(this.mainActivity);
        homeTabLayoutModel = new HomeTabLayoutModel();
        BluetoothPeripheralManager.getInstance().addCallback(connectPeripheralCallback);
        EHCalendarUtils.init();
        clearAIPeak();
    }

    // 检查是否有新版本
    @Override
    public void checkOadUpdate(Hardware hardware) {
        // Builds the firmware query from the stored hardware: its type as a string, its current
        // hardware version, the app version, device info and the fixed platform name.
        OadInfoReq oadInfoReq = new OadInfoReq();
        oadInfoReq.setFirewareGeneration(hardware.getHardware_type() + "");

        oadInfoReq.setHardVersion(hardware.getHardware_version());

        oadInfoReq.setAppVersion(SysUtil.getVersion(App.context));
        oadInfoReq.setOsVersion(DeviceInfo.getDevicesInfo());
        oadInfoReq.setPlatform("Android");
        PairDeviceModel pairDeviceModel = new PairDeviceModel();
        pairDeviceModel.checkFirmware(oadInfoReq, new PairDeviceModel.CheckFirmwareVersionCallback() {
            @Override
            public void onSuccess(OadInfoResult.Data data) {
                // Both version strings must parse as doubles. The prompt appears only when the
                // server version exceeds the stored one by more than 0.00001. For example, stored
                // 1.2 and server 1.3 differ by 0.1 and show the prompt, while equal versions
                // differ by 0 and do nothing.
                double hardWareVersion = Double.valueOf(hardware.getHardware_version());
                double newHardVersion = Double.valueOf(data.getVersion());
                // 判断数据库中版本号于当前版本
                if ((newHardVersion - hardWareVersion) > 0.00001d) {
                    mainActivity.showBLEOadUpdate(data);
                }
            }

            // A failed check is silent: no prompt and no retry.
            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Rewrites the current user's ultrasound records whose time string carries a "+0000" offset.
     * Each time is parsed and formatted again with dateTimeFormat, which renders the instant in
     * that formatter's time zone (the JVM default unless set elsewhere). The record id is then
     * pointed at the first Btrecord whose Record_date starts with the new date part.
     */
    @Override
    public void changeUltrasoundData() {
        List<UltrasoundInfo> ultrasoundInfoList = DBManager.getDaoInstance().getUltrasoundInfoDao().queryBuilder()
                .where(UltrasoundInfoDao.Properties.UserId.eq(MemData.userId))
                .list();
        List<UltrasoundInfo> needReset = new ArrayList<>();
        if (ultrasoundInfoList != null && ultrasoundInfoList.size() > 0) {
            for (UltrasoundInfo ultrasoundInfo : ultrasoundInfoList) {
                if (ultrasoundInfo.getTime() != null && ultrasoundInfo.getTime().contains("+0000")) {
                    AppLog.d("找到零时区数据：" + ultrasoundInfo.getTime());
                    String time = ultrasoundInfo.getTime();
                    if (!TextUtils.isEmpty(time)) {
                        try {
                            // Failures are caught per record. A time that fails to parse leaves
                            // that record untouched and the loop moves on.
                            Date date = dateTimeFormat.parse(time);
                            if (date != null) {
                                // The old row is deleted first, and the rewritten record is
                                // collected for a single write-back after the loop.
                                DBManager.getDaoInstance().getUltrasoundInfoDao().delete(ultrasoundInfo);
                                String beijingTime = dateTimeFormat.format(date);
                                if (!TextUtils.isEmpty(beijingTime)) {
                                    ultrasoundInfo.setTime(beijingTime);
                                    // The text before the first space of the reformatted time
                                    // becomes the prefix of a LIKE match on Record_date.
                                    String date1 = beijingTime.split(" ")[0];
                                    List<Btrecord> btrecordList = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                                            .where(BtrecordDao.Properties.User_id.eq(MemData.userId))
                                            .where(BtrecordDao.Properties.Record_date.like(date1 + "%"))
                                            .build().list();
                                    // When no Btrecord matches, the record keeps its old record
                                    // id.
                                    if (btrecordList != null && btrecordList.size() > 0) {
                                        AppLog.d("重设 record id：" + btrecordList.get(0).getRecord_id());
                                        ultrasoundInfo.setRecordId(btrecordList.get(0).getRecord_id());
                                    }
                                    needReset.add(ultrasoundInfo);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppLog.e("B超时区转换失败：" + e.toString());
                        }
                    }
                }
            }
            if (needReset.size() > 0) {
                AppLog.d("重设B超时区时间");
                // insertOrReplaceInTx writes all collected records in one transaction.
                DBManager.getDaoInstance().getUltrasoundInfoDao().insertOrReplaceInTx(needReset);
            }
        }
    }

    @Override
    public void checkNewMessage() {
        messageModel.getNewMessage(this);
    }

    /**
     * Held in a field so the listener callbacks can read the referrer and end the connection.
     */
    private InstallReferrerClient referrerClient;

    /**
     * First handles any pending Singular passthrough. It then queries the Play install referrer,
     * but only while the "installreferrer" flag is false. The flag and the raw referrer string are
     * saved only when a non-empty referrer comes back. FEATURE_NOT_SUPPORTED, SERVICE_UNAVAILABLE,
     * an empty referrer or a RemoteException leave the flag false, so the lookup runs again on the
     * next call.
     */
    @Override
    public void getInstallReferrer() {
        try {
            parseSingularInstallReferrer();
            if (!DataManager.getDataPrefBoolean(App.context, "installreferrer")) {
                referrerClient = InstallReferrerClient.newBuilder(App.context).build();
                if (referrerClient != null) {
                    AppLog.i("连接谷歌商店");
                    referrerClient.startConnection(new InstallReferrerStateListener() {
                        @Override
                        public void onInstallReferrerSetupFinished(int responseCode) {
                            switch (responseCode) {
                                case InstallReferrerClient.InstallReferrerResponse.OK:
                                    AppLog.i("连接谷歌商店成功");
                                    try {
                                        ReferrerDetails details = referrerClient.getInstallReferrer();
                                        if (details != null) {
                                            AppLog.i("====获取安装信息====");
                                            AppLog.i("用户是否在过去7天内与应用程序交互：" + String.valueOf(details.getGooglePlayInstantParam()));
                                            AppLog.i("安装时间 s：" + details.getInstallBeginTimestampSeconds());
                                            String referrerUrl = details.getInstallReferrer();
                                            AppLog.i("安装路径：" + referrerUrl);
                                            AppLog.i("发生引用单击时的时间 s：" + details.getReferrerClickTimestampSeconds());
                                            if (!TextUtils.isEmpty(referrerUrl)) {
                                                DataManager.saveDataPrefBoolean(App.context, "installreferrer", true);
                                                DataManager.saveDataPrefString(App.context, "installreferrer_data", referrerUrl);
                                            }
                                        }
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                    AppLog.i("连接谷歌商店失败：FEATURE_NOT_SUPPORTED");
                                    break;
                                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                    AppLog.i("连接谷歌商店失败：SERVICE_UNAVAILABLE");
                                    break;
                            }
                            // Every setup result ends the connection, handled codes or not, so
                            // each client is used for a single read.
                            referrerClient.endConnection();
                            AppLog.i("断开连接谷歌商店");
                        }

                        // A dropped service connection is only logged and closed; nothing here
                        // reconnects.
                        @Override
                        public void onInstallReferrerServiceDisconnected() {
                            AppLog.i("连接谷歌商店失败：onInstallReferrerServiceDisconnected");
                            referrerClient.endConnection();
                            AppLog.i("断开连接谷歌商店");
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickMessage(Message message) {
        messageModel.clickMessage(message);
    }

    /**
     * Persists the incoming list through MessageModel and hands the messages it returns to the
     * activity as pop-ups.
     */
    @Override
    public void postNewMessage(MessageListData.MessageListInfo messageListInfo) {
        List<Message> popMsg = this.messageModel.saveMessageList(messageListInfo);
        this.mainActivity.showPopUpMessage(popMsg);
    }

    /**
     * Recreates the composite only when it is null. After onDestroy has disposed it, RxJava's
     * CompositeDisposable disposes anything added later straight away.
     */
    public void addDispose(Disposable... disposables) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.addAll(disposables);

    }

    /**
     * Subscribes to three socket streams, each delivered on the main thread. Each item is turned
     * into a dialog event object and posted on the default EventBus.
     */
    @Override
    public void addPushDialogMessage() {
        Disposable dispose = PushMessageSocketClient.INSTANCE.dialogMessageListener()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    // The message type enum is passed on as its name string.
                    DialogPushMessage launchData = new DialogPushMessage(message.getMessageId(), message.getType().name(),
                            message.getData(), message.getPriority(), message.getPopupKey(), message.getLastPushTime(), message.getEventId());
                    AppLog.d("MessageDialogManager 收到一条消息弹窗推送：" + launchData);
                    EventBus.getDefault().post(launchData);
                });

        Disposable dispose1 = SmtPopupSocketClient.INSTANCE.popupEventMessageListener()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(achievePopupItem -> {
                    // Null items are dropped. For education pop-ups, items without an expiry are
                    // dropped as well.
                    if (achievePopupItem == null) {
                        return;
                    }
                    AppLog.d("achievePopupItem：" + achievePopupItem);
                    ActivityPopupEventInfo launchData = new ActivityPopupEventInfo(achievePopupItem.getId(), achievePopupItem.getLink(), achievePopupItem.getLinkType().toString());
                    AppLog.d("ActivityPopupEvent 收到一条消息弹窗推送：" + launchData);
                    EventBus.getDefault().post(launchData);
                });

        Disposable dispose2 = SmtPopupSocketClient.INSTANCE.popupEventEducationMessageListener()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(educationPopupItem -> {
                    if (educationPopupItem == null || educationPopupItem.getExpireTime() == null) {
                        return;
                    }
                    // expireTime is a decimal string read as epoch milliseconds and compared with
                    // the current clock. With expireTime 4000, a current time of 5000 drops the
                    // pop-up, while a current time of 3000 posts it.
                    long expireTime = Long.parseLong(educationPopupItem.getExpireTime());
                    if (System.currentTimeMillis() > expireTime) {
                        AppLog.d("educationPopup 过期了");
                        return;
                    }
                    EducationPopupEventInfo launchData = new EducationPopupEventInfo(educationPopupItem.getId(), educationPopupItem.getExpireTime(), educationPopupItem.getPopupData());
                    EventBus.getDefault().post(launchData);
                });
        // Registered so that onDestroy can cancel all three subscriptions.
        addDispose(dispose, dispose1, dispose2);
    }

    /**
     * Reverses the constructor's EventBus and peripheral-callback registrations, disconnects every
     * Bluetooth peripheral and disposes the socket subscriptions. After this the presenter no
     * longer receives events or connection changes.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        BluetoothPeripheralManager.getInstance().removeCallback(connectPeripheralCallback);
        BluetoothPeripheralManager.getInstance().disconnectAll();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void getConfigData() {
        ConfigInformation.getConfigInformationList();
    }

    /**
     * Only the first PregnancyInfo from PregnancyModel is considered, and it counts as active only
     * when its state is 1. Any other state, or a null or empty list, yields null.
     */
    @Override
    public PregnancyInfo getActivePregnancyInfo() {
        List<PregnancyInfo> pregnancyInfos = new PregnancyModel().getPregnancyInfo();
        if (pregnancyInfos != null && pregnancyInfos.size() > 0) {
            PregnancyInfo pregnancyInfo = pregnancyInfos.get(0);
            if (pregnancyInfo.getState() != 1) {
                return null;
            }
            return pregnancyInfo;
        }
        return null;
    }

    /**
     * Connection states passed to showBLEConn and setPairDeviceStatus. They mean: disconnected
     * with devices paired, connected, and no device paired.
     */
    public static final int BLE_CONN_STATE_DISCONNECTED = 0;
    public static final int BLE_CONN_STATE_CONNECTED = 1;
    public static final int BLE_CONN_STATE_NON_PAIR = 2;

    /**
     * Publishes the connection in MemData. For the connected state the MAC is stored, and the
     * display name is taken from the paired Hardware when one matches. Any other state clears the
     * MAC. The name is reset first, so a stale name never outlives a disconnect or an unknown
     * device.
     */
    private void updateConnectInfo(int age, String deviceStr) {
        MemData.connDeviceName = null;
        if (age == BLE_CONN_STATE_CONNECTED) {
            MemData.connDeviceMac = deviceStr;
            Hardware connDevice = pairDeviceModel.getHardware(deviceStr);
            if (connDevice != null) {
                MemData.connDeviceName = BBTUtils.getShowDeviceName(connDevice.getDeviceName());
            }
        } else {
            MemData.connDeviceMac = null;
        }
        showBLEConn(age);
    }

    @Override
    public void showBLEConn(int age) {
        mainActivity.showBLEConn(age);
    }

    /**
     * Leaves the status alone while a peripheral is current. Otherwise it reports disconnected if
     * any paired device is stored, or not paired when the list is null or empty.
     */
    @Override
    public void checkPairedDevice() {
        if (BluetoothPeripheralManager.getInstance().getCurrentPeripheral() != null) {
            return;
        }
        List<Hardware> pairedDevices = new PairDeviceModel().getPairedDevices();
        if (pairedDevices != null && pairedDevices.size() != 0) {
            mainActivity.setPairDeviceStatus(BLE_CONN_STATE_DISCONNECTED);
            return;
        }
        mainActivity.setPairDeviceStatus(BLE_CONN_STATE_NON_PAIR);
    }

    /**
     * Starts connecting only when the list is non-empty, Bluetooth is enabled and nothing is
     * connected yet. Each paired Hardware becomes a PeripheralType carrying its device name and
     * MAC, and connectOnlyOne receives them in list order.
     */
    public void BLEScan(List<Hardware> bondedCheckStmDevices) {
        if (bondedCheckStmDevices != null && bondedCheckStmDevices.size() > 0) {
            if (BleUtils.checkBleEnable()) {
                if (BluetoothPeripheralManager.getInstance().getConnectedPeripherals().isEmpty()) {
                    final List<PeripheralType> peripheralTypes = new ArrayList<>(bondedCheckStmDevices.size());
                    for (int i = 0; i < bondedCheckStmDevices.size(); i++) {
                        Hardware hardware = bondedCheckStmDevices.get(i);
                        peripheralTypes.add(new PeripheralType(hardware.getDeviceName()).withAddress(hardware.getMac()));
                    }
                    BluetoothPeripheralManager.getInstance().connectOnlyOne(peripheralTypes);
                }
            }
        }
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }


    /**
     * 获取登陆用户的详细信息
     * 请求成功将会更新user表
     */
    public void refreshUserInfo() {
        // The side effects run in doOnNext, so the EmptyObserver only completes the chain. Null
        // first or last names become empty strings before MemData builds the user name. The local
        // User row is updated and given syncType 1 only when a row exists for the current id.
        ServerApi.execute(ServerApi.apiService().getUserProfile().doOnNext(profile -> {
            String firstName = profile.getFirstName();
            String lastName = profile.getLastName();
            MemData.setUserName(firstName == null ? "" : firstName, lastName == null ? "" : lastName);
            User user = queryUser();
            if (user != null) {
                user.setNick_name(MemData.userName);
                user.setBirthday("" + profile.getBirthYear());
                user.setCycle_len(profile.getCycleLength());
                user.setPeriod_len(profile.getPeriodLength());
                user.setSyncType(1);
                DBManager.getDaoInstance().getUserDao().update(user);
            }
            AppLog.i("个人设置页面编辑Cycle 调用算法  MemData.algorithmDataVersion  " + MemData.algorithmDataVersion);
            // MemData is refreshed after the profile write and before the algorithm step. Version
            // 2 data rebuilds cycles from records; any other version migrates old algorithm data
            // first. Results are then uploaded, forecasts recomputed and a UI refresh event sent.
            MemData.refresh();
            DataManager.saveUserPref(App.getInstance(), "username", MemData.userName);
            if (MemData.algorithmDataVersion == 2) {
                NewAlgInfoUtil.recordToCycle();
            } else {
                NewAlgInfoUtil.oldToNewAlg();
            }
            AlgDataManager.uploadAlgResult();
            AlgUtil.callForcastDateBeforToday();
            EventUtil.sendRefreshUIEvent();
        }), new EmptyObserver());
    }

    /**
     * Returns the first User row for MemData.userId, or null when there is none.
     */
    private User queryUser() {
        List<User> userList = DBManager.getDaoInstance().getUserDao().queryBuilder()
                .where(UserDao.Properties.User_id.eq(MemData.userId)).build().list();
        if (userList != null && userList.size() > 0) {
            return userList.get(0);
        }
        return null;
    }

    /**
     * Loads the pop-up dialog list through MessageDialogManager, with the activity as context.
     */
    public void refreshPopupDialog() {
        MessageDialogManager.getInstance().getPopupDialogList(mainActivity);
    }

    /**
     * Sends the widget update action as an explicit broadcast to MyWidgetProvider.
     */
    public void refreshWidgetData() {
        Intent intent = new Intent(App.context, MyWidgetProvider.class);
        intent.setAction("com.taltedex.ui.widget.APPWIDGET_UPDATE");
        App.context.sendBroadcast(intent);
    }

    /**
     * 检查邮箱成功，更改模块逻辑
     */
    public void checkEmailStatus(String emailStatus) {
        // The email counts as confirmed when the status is non-empty and does not contain
        // "NeedConfirm". A null or empty status, or any status containing that text, gives false;
        // any other text gives true.
        MemData.isConfirmEmail = !TextUtils.isEmpty(emailStatus) && !emailStatus.contains("NeedConfirm");
        AppLog.d("邮箱confirm状态：" + emailStatus);
    }

    /**
     * MainModel receives this presenter. setCouponVisibility on this presenter forwards a
     * visibility flag to the activity.
     */
    @Override
    public void getCouponVisibility() {
        MainModel mainModel = new MainModel(this);
        mainModel.getShopContent();
    }

    @Override
    public void setCouponVisibility(boolean isVisible) {
        mainActivity.setCouponVisibility(isVisible);
    }

    /**
     * Server errors are only logged, so MemData.isConfirmEmail keeps its previous value.
     */
    public void refreshEmailStatus() {
        ServerApi.getEmailVerifyStatus(new HttpObserver<String>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                AppLog.d("refreshEmailStatus异常：" + code);
            }

            @Override
            public void onSuccess(String emailStatus) {
                checkEmailStatus(emailStatus);
            }
        });
    }

    /**
     * Requires cached user base info with a non-empty country code. A null answer leaves
     * MemData.isCanUseAskAI unchanged, and server errors are ignored.
     */
    public void checkCanUseAskAI() {
        if (MemData.getUserBaseInfo() != null) {
            String countryCode = MemData.getUserBaseInfo().getCountryCode();
            if (!TextUtils.isEmpty(countryCode)) {
                ServerApi.checkCanUseAskAI(countryCode, new HttpObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean canUseAskAI) {
                        if (canUseAskAI != null) {
                            MemData.isCanUseAskAI = canUseAskAI;
                            AppLog.d("该用户是否有机会使用ASK AI:" + MemData.isCanUseAskAI);
                        }
                    }

                    @Override
                    public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                    }
                });
            }
        }
    }

    public void getAskAIEntranceShowState() {
        ServerApi.getAskAIEntranceShowState(new HttpObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> enterList) {
                // The entrance list is cleared on every successful response, so a null or empty
                // answer removes all entrances. The activity is asked to refresh only when the new
                // list is non-empty.
                MemData.askAIEnterList.clear();
                if (enterList != null && !enterList.isEmpty()) {
                    AppLog.d("获取ASK AI入口:" + enterList.toString());
                    MemData.askAIEnterList.addAll(enterList);
                    if (getMainActivity() != null) {
                        getMainActivity().refreshAIAskEnter();
                    }
                }
            }

            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
            }
        });
    }

    /**
     * Returns true when the chosen day falls inside any non-deleted pregnancy's range, from its
     * last menstrual period to its state time, inclusive. Both stored values are seconds and are
     * multiplied by 1000. They are compared with the day parsed back from yyyy-MM-dd, so the time
     * of day in chooseDate is dropped. For example, LMP 100000 s and state 200000 s accept day
     * starts from 100000000 ms to 200000000 ms.
     */
    @Override
    public boolean checkPregnancy(Date chooseDate) {
        List<PregnancyInfo> pregnancyInfoList = getPregnancyInfo();
        if (pregnancyInfoList != null) {
            AppLog.d("checkPeriodOrPregnancy，长度为：" + pregnancyInfoList.size());
            if (pregnancyInfoList.size() > 0) {
                String nowDate = simpleDateFormat.format(chooseDate);
                for (int i = 0; i < pregnancyInfoList.size(); i++) {
                    PregnancyInfo periodInfo = pregnancyInfoList.get(i);
                    if (periodInfo != null) {
                        if (DateUtil.getYYMMDDDate(nowDate).getTime() <= periodInfo.getState_datetime() * 1000L
                                && DateUtil.getYYMMDDDate(nowDate).getTime() >= periodInfo.getLast_menstrual_period_datetime() * 1000L) {
                            AppLog.d("当前天：" + simpleDateFormat.format(chooseDate) + " 存在怀孕数据！");
                            return true;
                        }
                    }
                }
            }
        }
        AppLog.d("当前天：" + simpleDateFormat.format(chooseDate) + " 不存在怀孕数据！");
        return false;
    }

    /**
     * Returns the current user's non-deleted pregnancies, newest last-menstrual-period first.
     */
    public List<PregnancyInfo> getPregnancyInfo() {
        return DBManager.getDaoInstance().getPregnancyInfoDao().queryBuilder()
                .where(PregnancyInfoDao.Properties.User_id.eq(MemData.userId))
                .where(PregnancyInfoDao.Properties.Deleted.eq(0))
                .orderDesc(PregnancyInfoDao.Properties.Last_menstrual_period_datetime)
                .build().list();
    }

    /**
     * 是否检查过绑定手机号
     */
    public void checkINHadBindingPhone() {
        // Only users for whom MemData.isIN() holds are checked. A false answer starts phone
        // binding; null or true does nothing.
        if (!MemData.isIN()) return;
        ServerApi.hadBindingPhone(new HttpObserver<Boolean>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                AppLog.d("是否已经绑定过手机号异常：" + responseBody.getMessage());
            }

            @Override
            public void onSuccess(Boolean hadBind) {
                AppLog.d("是否已经绑定过手机号：" + hadBind);
                if (hadBind != null && !hadBind) {
                    PhoneLoginUtils.getInstance().bindPhone(getMainActivity());
                }
            }
        });
    }

    @Override
    public void getNewTypeMessageList() {
        messageModel.getNewTypeMessageList();
    }

    @Override
    public void getDailyLogSettingList() {
        ServerApi.getDailyLogSettingList(new HttpObserver<DailyLogEntityResponse>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                AppLog.d("获取服务器的dailyLog设置失败");
            }

            @Override
            public void onSuccess(DailyLogEntityResponse result) {
                AppLog.d("获取服务器的dailyLog设置成功");
                // Sorts by order, ascending, using explicit comparisons instead of subtracting the
                // long values. For example, orders 3, 1, 2 are saved as 1, 2, 3. A null or empty
                // item list leaves the saved settings as they were.
                if (result == null) return;
                List<DailyLogEntity> dailyLogList = result.getItems();
                if (dailyLogList != null && dailyLogList.size() > 0) {
                    Collections.sort(dailyLogList, (o1, o2) -> {
                        long order1 = o1.getOrder();
                        long order2 = o2.getOrder();
                        if (order1 < order2) {
                            return -1;
                        } else if (order1 > order2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    });
                    DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(dailyLogList);
                }
            }
        });
    }

    /**
     * The dialog chain continues whether or not the invite fetch works. With againShowInvite the
     * invite dialog is reopened; otherwise the older home message dialog check runs. On success, a
     * non-empty invite list is shown before that step.
     */
    @Override
    public void getInviteEmailList(final boolean againShowInvite) {
        AppLog.d("getInviteEmailList");
        ServerApi.getNotReadInvite(new HttpObserver<List<InviteEmail>>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                AppLog.d("获取邀请弹窗数据失败");
                if (getMainActivity().getMainDialogControlUtil() != null) {
                    if (againShowInvite) {
                        getMainActivity().getMainDialogControlUtil().againShowInviteDialog();
                    } else {
                        getMainActivity().getMainDialogControlUtil().checkAndShowHomeOldMessageDialog();
                    }
                }
            }

            @Override
            public void onSuccess(List<InviteEmail> result) {
                AppLog.d("获取邀请弹窗数据成功");
                if (result != null && result.size() > 0) {
                    if (getMainActivity() != null) {
                        getMainActivity().showInvitationEmailDialog(result);
                    }
                }
                if (getMainActivity() != null && getMainActivity().getMainDialogControlUtil() != null) {
                    if (againShowInvite) {
                        getMainActivity().getMainDialogControlUtil().againShowInviteDialog();
                    } else {
                        getMainActivity().getMainDialogControlUtil().checkAndShowHomeOldMessageDialog();
                    }
                }
            }
        });
    }

    @Override
    public void getHomeFreeTestsType() {
        // The activity refreshes its free-tests view on both outcomes. Only success stores the new
        // info on the cached UserBaseInfo.
        ServerApi.getHomeFreeTestsType(new HttpObserver<UserBaseInfo.FreeTestsInfo>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                AppLog.d("getHomeFreeTestsType Error " + responseBody.getMessage());
                if (getMainActivity() != null) {
                    getMainActivity().changeHomeFreeTestsType();
                }
            }

            @Override
            public void onSuccess(UserBaseInfo.FreeTestsInfo result) {
                AppLog.d("getHomeFreeTestsType Success");
                UserBaseInfo userBaseInfo = MemData.getUserBaseInfo();
                if (userBaseInfo != null) {
                    userBaseInfo.setFreeTestsInfo(result);
                }
                if (getMainActivity() != null) {
                    getMainActivity().changeHomeFreeTestsType();
                }
            }
        });
    }

    public void getCalenderSetting() {
        ServerApi.getCalendarSettings(new HttpObserver<CalenderSettingInfo>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                AppLog.d("获取日历设置异常：" + responseBody.getMessage());
            }

            @Override
            public void onSuccess(CalenderSettingInfo calenderSettingInfo) {
                if (calenderSettingInfo == null) return;
                UserInfoSp.getInstance().setCalenderSettingShowCD(calenderSettingInfo.isShowCdDay());
                // The week starts on Sunday unless the type string contains "Monday", so a null
                // type also means Sunday.
                UserInfoSp.getInstance().setCalenderSettingStartSunday(calenderSettingInfo.getWeekStartType() == null
                        || !calenderSettingInfo.getWeekStartType().contains("Monday"));
            }
        });
    }

    /**
     * Sends two independent requests. The doctor list is saved when it is non-empty. The server's
     * chat dialog list is converted into MyQBChatDialog rows; on any error, an empty response or
     * an item without an id, it falls back to getQBChatDialogList, which reads the dialogs
     * straight from QuickBlox.
     */
    @Override
    public void getServiceDialogList() {
        ServerApi.getDoctorList(new HttpObserver<List<DoctorInfo>>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                AppLog.d("更新医生列表失败");
            }

            @Override
            public void onSuccess(List<DoctorInfo> doctorInfoList) {
                if (doctorInfoList != null && !doctorInfoList.isEmpty()) {
                    AppLog.e("更新医生列表成功");
                    QbUsersDbManager.getInstance().saveDoctorList(doctorInfoList);
                }
            }
        });

        ServerApi.getQBDialogs(new HttpObserver<MyQBChatDialogResponse>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                AppLog.d("获取聊天列表数据失败");
                getQBChatDialogList();
            }

            @Override
            public void onSuccess(MyQBChatDialogResponse myQBChatDialogResponse) {
                if (myQBChatDialogResponse != null && myQBChatDialogResponse.getItems() != null
                        && !myQBChatDialogResponse.getItems().isEmpty()) {
                    AppLog.d("获取聊天列表数据成功");
                    List<QBChatDialogResponse> qbChatDialogResponseList = myQBChatDialogResponse.getItems();
                    List<MyQBChatDialog> myQBChatDialogList = new ArrayList<>();
                    boolean isQbUserIdExist = true;
                    for (int i = 0; i < qbChatDialogResponseList.size(); i++) {
                        QBChatDialogResponse qbChatDialogResponse = qbChatDialogResponseList.get(i);
                        // One item without an id abandons the whole batch: the flag blocks the
                        // save below and the QuickBlox fallback runs instead.
                        if (TextUtils.isEmpty(qbChatDialogResponse.getId())) {
                            isQbUserIdExist = false;
                            getQBChatDialogList();
                            break;
                        }
                        MyQBChatDialog myQBChatDialog = new MyQBChatDialog();
                        myQBChatDialog.setName(qbChatDialogResponse.getName());
                        myQBChatDialog.setType(qbChatDialogResponse.getType());
                        myQBChatDialog.setDialogId(qbChatDialogResponse.getId());
                        myQBChatDialog.setCreated_at(qbChatDialogResponse.getCreatedAt());
                        myQBChatDialog.setUpdated_at(qbChatDialogResponse.getUpdatedAt());
                        myQBChatDialog.setLast_message(qbChatDialogResponse.getLastMessage());
                        String lastMessageDateSent = qbChatDialogResponse.getLastMessageDateSent();
                        // An empty send time is stored as 0.
                        if (TextUtils.isEmpty(lastMessageDateSent)) {
                            lastMessageDateSent = "0";
                        }
                        myQBChatDialog.setLast_message_date_sent(Long.parseLong(lastMessageDateSent));
                        myQBChatDialog.setLast_message_id(qbChatDialogResponse.getLastMessageId());
                        myQBChatDialog.setLast_message_user_id(qbChatDialogResponse.getLastMessageUserId());
                        if (qbChatDialogResponse.getOccupantsIds() != null) {
                            ArrayList<Integer> occupantsIds = (ArrayList) qbChatDialogResponse.getOccupantsIds();
                            myQBChatDialog.setOccupants_ids(occupantsIds);
                            List<Integer> occupantsId = qbChatDialogResponse.getOccupantsIds();
                            if (occupantsId != null) {
                                try {
                                    if (occupantsId.size() > 0) {
                                        for (Integer id_int : occupantsId) {
                                            // The peer is any occupant whose id differs from this
                                            // user's QuickBlox id. If several differ, the last one
                                            // wins, and if no own id is known, no user id is set.
                                            // For example, occupants [5, 9] with own id "5" give
                                            // user id "9".
                                            String qbUserId = QBChatControlUtil.quickBloxId;
                                            if (!TextUtils.isEmpty(qbUserId) && !qbUserId.equals(String.valueOf(id_int))) {
                                                myQBChatDialog.setUser_id(String.valueOf(id_int));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        myQBChatDialog.setUnread_messages_count(qbChatDialogResponse.getUnreadMessagesCount());
                        myQBChatDialogList.add(myQBChatDialog);
                    }
                    if (myQBChatDialogList.size() > 0 && isQbUserIdExist) {
                        QbUsersDbManager.getInstance().saveMyQBChatDialogList(myQBChatDialogList);
                    }
                } else {
                    AppLog.d("获取聊天列表数据失败");
                    getQBChatDialogList();
                }
            }
        });
    }

    /**
     * When haveConnServer is true, the cycle-progress history is cleared before the request. A
     * response with underGuarantee 1 saves the plan as joined, with its sign-up time, and posts
     * CheckPregnancyPlanStatus. Any other value saves it as not joined.
     */
    @Override
    public void getUserInfo(final boolean haveConnServer) {
        if (haveConnServer) {
            CycleProgressUtils.getInstance().clearHistoryData();
        }

        DataManager.sendPostNewHttpRequest("getUserInfo", new RequestEmptyValue(), new BaseCallback<PersonalInfo>() {
            @Override
            protected void on200Resp(PersonalInfo personalInfo) {
                if (personalInfo != null && personalInfo.getData() != null) {
                    PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(personalInfo.getData().getUnderGuarantee() == 1,
                            personalInfo.getData().getSignUpGuaranteeTime());
                    if (personalInfo.getData().getUnderGuarantee() == 1) {
                        EventBus.getDefault().post(new CheckPregnancyPlanStatus());
                    }
                }
            }

            @Override
            protected void onNon200Resp(PersonalInfo personalInfo) {
                super.onNon200Resp(personalInfo);
            }

            @Override
            protected void onFailure(Throwable e) {
                super.onFailure(e);
            }
        });
    }

    /**
     * Needs QuickBlox initialised, a logged-in chat helper and a stored QB user; otherwise it only
     * logs. It fetches up to 100 private dialogs, newest last message first, marks the dialog
     * request as done in UserInfoSp and saves the dialogs. Errors are only logged.
     */
    private void getQBChatDialogList() {
        QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
        if (!(App.isInitQuickBloxFinish && ChatHelper.getInstance().isLogged() && qbUser != null)) {
            AppLog.d("未登录QB系统,获取聊天列表数据");
            return;
        }
        AppLog.d("通过QB的接口,获取聊天列表数据");
        QBRequestGetBuilder example = new QBRequestGetBuilder();
        example.setLimit(100);
        example.sortDesc("last_message_date_sent");
        QBRestChatService.getChatDialogs(QBDialogType.PRIVATE, example).performAsync(new QBEntityCallback<ArrayList<QBChatDialog>>() {
            @Override
            public void onSuccess(ArrayList<QBChatDialog> qbChatDialogs, Bundle bundle) {
                if (qbChatDialogs != null) {
                    AppLog.d("通过QB的接口,获取聊天列表数据成功,result：" + new Gson().toJson(qbChatDialogs));
                    UserInfoSp.getInstance().setQBDialogMessageAlreadyReq();
                    QbUsersDbManager.getInstance().saveQBChatDialogList(qbChatDialogs);
                }
            }

            @Override
            public void onError(QBResponseException e) {
                AppLog.e("通过QB的接口,获取聊天列表数据失败");
                if (e != null) {
                    AppLog.e("responseException:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Runs only when resultAlg differs from the last value seen. currentState starts at -1, so the
     * first call always proceeds. A value of 1 disables the Ovulation, AidedInsemination and
     * Pregnancy modules (enable 0); any other value enables them (enable 1). The list is changed
     * in memory before the upload and saved locally only after the server accepts it.
     */
    @Override
    public void refreshDailyLogState(int resultAlg) {
        if (currentState == resultAlg) return;
        currentState = resultAlg;
        List<DailyLogEntity> dailyLogList = DailyLogSettingUtil.getInstance().getDailyLogEntitySettingList();
        List<String> settingTypeList = new ArrayList<>();
        settingTypeList.add(DailyLogSettingType.Ovulation.name());
        settingTypeList.add(DailyLogSettingType.AidedInsemination.name());
        settingTypeList.add(DailyLogSettingType.Pregnancy.name());
        AppLog.d("切换模式,要隐藏daily log的一些模块");
        boolean needShowDate = resultAlg == 1;
        for (DailyLogEntity dailyLogEntity : dailyLogList) {
            if (settingTypeList.contains(dailyLogEntity.getSettingType())) {
                dailyLogEntity.setEnable(needShowDate ? 0 : 1);
            }
        }
        ServerApi.updateDailyLogSettingList(new HttpObserver<RespEmpty>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
            }

            @Override
            public void onSuccess(RespEmpty result) {
                DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(dailyLogList);
            }
        }, dailyLogList);
    }

    @Override
    public void logBBTSpikeEvent() {
        // Runs on a ThreadManager thread. It looks for this user's non-deleted cycle of type 1
        // whose confirmed start is after MemData.VALID_TIME_STR and not after today, and whose end
        // is today or later. Cycle number -100 and record basis "-99" are excluded.
        ThreadManager.getInstance().execute(() -> {
            String today = DateUtil.getDate12();
            QueryBuilder<AlgCycle> queryBuilder = DBManager.getDaoInstance().getAlgCycleDao().queryBuilder()
                    .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                    .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                    .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                    .where(AlgCycleDao.Properties.Deleted.eq(0));
            Property startConfirm = AlgCycleDao.Properties.Cyc_menstruation_start_confirm;
            List<AlgCycle> cycleList = queryBuilder.where(startConfirm.gt(MemData.VALID_TIME_STR))
                    .where(startConfirm.le(today))
                    .where(AlgCycleDao.Properties.Cyc_end.ge(today))
                    .where(AlgCycleDao.Properties.Cyc_type.eq(1))
                    .build().list();
            // With no current cycle the saved range is cleared, so the next qualifying cycle is
            // reported again.
            if (cycleList == null || cycleList.size() == 0) {
                PersonalInfoSp.getInstance().saveProduceBBTSpikeDate("");
                return;
            }
            // The first matching row is taken as the current cycle. A BBT rise at or below
            // 1262318400 seconds counts as missing.
            AlgCycle currentCycle = cycleList.get(0);
            // 没有有效的 BBT 升高日期时清空已记录的周期
            if (currentCycle == null || currentCycle.getCyc_ovulation_BBT_rise() == null
                    || DateUtil.stringDateToLong(currentCycle.getCyc_ovulation_BBT_rise()) / 1000L <= 1262318400L) {
                PersonalInfoSp.getInstance().saveProduceBBTSpikeDate("");
                return;
            }
            // The saved value is the "start-end" range of the cycle already reported, so each
            // cycle fires the tracking event, the cycle report and the doctor notification once.
            // With start S and end E, the first run finds an empty or different value, fires, and
            // saves "S-E". Later runs find "S-E" and skip.
            String producedSpikeDate = PersonalInfoSp.getInstance().getProduceBBTSpikeDate();
            String startDate = currentCycle.getCyc_menstruation_start_confirm();
            String endDate = currentCycle.getCyc_menstruation_end_confirm();
            // Without both a confirmed start and a confirmed end, nothing is fired or saved.
            if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                String cycleRange = startDate + "-" + endDate;
                if (TextUtils.isEmpty(producedSpikeDate) || !producedSpikeDate.equals(cycleRange)) {
                    AppLog.d("当前周期存在新的BBT Spike");
                    TrackerUtils.trackEvent("59aa9fd05000320cc062779ea2fed9e2b510211ef9ac0e");
                    CycleReportUtils.INSTANCE.newReport();
                    QuickSurveyUtils.INSTANCE.doctorNotificationType(DateUtil.getYYMMDDDate(currentCycle.getCyc_ovulation_BBT_rise()),
                            "BBT_SPIKE");
                }
                PersonalInfoSp.getInstance().saveProduceBBTSpikeDate(cycleRange);
            }
        });
    }

    /**
     * On success the plan status is cleared for the current user id and the activity is told true.
     * Non-200 responses and transport failures both report false, after the base callback has run.
     */
    @Override
    public void logoutGuarantee() {
        AppLog.d("logoutGuarantee：");
        DataManager.sendPostNewHttpRequest("logoutPregnancyPlan", new RequestEmptyValue(), new BaseCallback<BaseModel>() {
            @Override
            protected void on200Resp(BaseModel baseModel) {
                AppLog.d("退出计划成功");
                PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(), false, 0);
                if (getMainActivity() != null) {
                    getMainActivity().logoutGuaranteeFinish(true);
                }
            }

            @Override
            protected void onNon200Resp(BaseModel baseModel) {
                super.onNon200Resp(baseModel);
                AppLog.d("退出计划失败");
                if (getMainActivity() != null) {
                    getMainActivity().logoutGuaranteeFinish(false);
                }
            }

            @Override
            protected void onFailure(Throwable t) {
                super.onFailure(t);
                AppLog.d("退出计划失败");
                if (getMainActivity() != null) {
                    getMainActivity().logoutGuaranteeFinish(false);
                }
            }
        });
    }

    /**
     * When LoginUtils has another onboarding page, that page opens and false is returned.
     * Otherwise login and sign-up state is cleared, and tracking parameters are cleared before the
     * login-success event is tracked. The notification-permission result is then returned.
     */
    public boolean onboardingNewPage() {
        AppLog.devLog("onboardingNewPage...");
        LoginUtils loginUtils = LoginUtils.INSTANCE;
        if (loginUtils.haveNextPage()) {
            mainActivity.startActivity(new Intent(mainActivity, OnboardingNextPageAct.class));
            return false;
        }
        loginUtils.clear();
        SignUpLogDataController.getInstance().clear();
        loginUtils.clearTrackParameters();
        loginUtils.trackLoginSuccess();
        return loginUtils.getNotificationPermission();
    }

    /**
     * 发送收到的蓝牙体温数据并刷新界面
     * @param temperatureList 收到的体温数据。
     */
    @Override
    public void postReceivedBLETemps(List<Temperature> temperatureList) {
        // The temperature event is posted before the general UI refresh event.
        EventBus.getDefault().post(new NewBLETempReceivedMsg(temperatureList));
        EventUtil.sendRefreshUIEvent();
    }

    // 只保留有效的华氏温度，保留5位小数后保存
    private void saveThermometerTemperatures(List<? extends ThermometerTemperature> temperatures) {
        // Every sync is tracked, even when no reading survives. Readings are keyed by their date
        // string, so two readings with the same date keep the later one. Rounding is HALF_UP: for
        // example, 97.1234567 becomes 97.12346.
        TrackerUtils.trackEvent("BBT/BlueTooth/Sync", TrackCommonUtils.INSTANCE.getCommonDataMap());
        Map<String, Double> bbtTempMap = new HashMap<>(temperatures.size());
        for (ThermometerTemperature temperature : temperatures) {
            double fahrenheit = temperature.getFahrenheit();
            if (AppInfo.getInstance().isF(fahrenheit)) {
                double value = BigDecimal.valueOf(fahrenheit).setScale(5, RoundingMode.HALF_UP).doubleValue();
                bbtTempMap.put(temperature.getTemperatureDateString(), value);
            }
        }
        if (!bbtTempMap.isEmpty()) {
            // ThermometerUtils.changeBBTValidTime produces the map that is actually saved. When it
            // comes back empty, nothing is saved.
            Map<String, Double> validTempMap = ThermometerUtils.INSTANCE.changeBBTValidTime(bbtTempMap);
            if (!validTempMap.isEmpty()) {
                saveTempList(validTempMap);
            }
        }
    }

    /**
     * Tags the batch with the connected device name from getV2ConnectedDeviceModel. When TempModel
     * reports completion, the BBT table opens on the UI thread only while App's ref count is above
     * zero, with entry source "thermometer". The "auto" track call runs on the callback's own
     * thread whether or not the screen opens.
     */
    @Override
    public void saveTempList(Map<String, Double> bbtTempMap) {
        final TempModel tempModel = new TempModel(this);
        tempModel.setV2SyncDeviceModel(getV2ConnectedDeviceModel());
        tempModel.saveTempList(bbtTempMap, () -> {
            mainActivity.runOnUiThread(() -> {
                if (App.getInstance().getRefCount() > 0) {
                    Intent intent = new Intent(mainActivity, BBTTableActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("entry_source", "thermometer");
                    mainActivity.startActivity(intent);
                }
            });
            BBTTrackUtils.INSTANCE.track("auto");
        });
    }

    /**
     * Each of these queries builds a fresh TempModel bound to this presenter and returns its
     * answer directly.
     */
    @Override
    public int getPreviousValue(String date) {
        TempModel tempModel = new TempModel(this);
        return tempModel.getPreviousValue(date);
    }

    @Override
    public double getCycleMaxRatio(String start, String end) {
        TempModel tempModel = new TempModel(this);
        return tempModel.getCycleMaxRatio(start, end);
    }

    /**
     * 获取最后一根 LH strip 的测量时间。
     */
    @Override
    public String getLastStripTime(String start, String end) {
        TempModel tempModel = new TempModel(this);
        return tempModel.getLHLastStripTime(start, end);
    }

    /**
     * Resolves the device name for MemData.connDeviceMac, which updateConnectInfo sets on connect
     * and clears otherwise. It returns null when no MAC is set, no Hardware matches, or the lookup
     * throws.
     */
    private String getV2ConnectedDeviceModel() {
        try {
            String mac = MemData.connDeviceMac;
            if (TextUtils.isEmpty(mac)) {
                return null;
            }
            final Hardware hardware = pairDeviceModel.getHardware(mac);
            return hardware == null ? null : hardware.getDeviceName();
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Saves through a fresh PairDeviceModel, not the shared field.
     */
    @Override
    public void updateHardware(Hardware hardware) {
        PairDeviceModel pairDeviceModel = new PairDeviceModel();
        pairDeviceModel.saveDevice(hardware);
    }

    /**
     * Requires QuickBlox and consultation to be enabled and initialised. With no stored dialogs
     * the red dot is hidden at once. Otherwise the dialog ids, with duplicates collapsed by the
     * set, are sent for an unread count only when the chat helper is logged in with a stored user.
     * Any count above zero shows the dot; when not logged in, the dot is left as it is.
     */
    @Override
    public void getChatMessageUnReadNum() {
        if (App.isQuickBloxAndConsultationEnable && App.isInitQuickBloxFinish) {
            List<MyQBChatDialog> myQBChatDialogList = QbUsersDbManager.getInstance().getMyQBChatDialogList();
            if (myQBChatDialogList != null && myQBChatDialogList.size() > 0) {
                Set<String> chatDialogIds = new HashSet<>();
                for (int i = 0; i < myQBChatDialogList.size(); i++) {
                    chatDialogIds.add(myQBChatDialogList.get(i).getDialogId());
                }
                QBUser qbUser = QBSharedPrefsHelper.getInstance().getQbUser();
                if (App.isInitQuickBloxFinish && ChatHelper.getInstance().isLogged() && qbUser != null) {
                    QBChatControlUtil.getInstance().getUnReadMessageNum(chatDialogIds, new ChatMessageNumCallback() {
                        @Override
                        public void getCount(int unReadMessageNum) {
                            if (mainActivity != null) {
                                mainActivity.showChatMessageRedPoint(unReadMessageNum > 0);
                            }
                        }
                    });
                }
            } else {
                if (mainActivity != null) {
                    mainActivity.showChatMessageRedPoint(false);
                }
            }
        } else {
            AppLog.d("QB尚未启动！");
        }
    }

    /**
     * Counts Singular-triggered re-uploads in checkOpenInstallBindData over this presenter's
     * lifetime.
     */
    private int uploadBindDataNum = 0;

    /**
     * In the first phase, while the again-upload flag is false and this is a new install with
     * stored bind data, the data is uploaded with the device id and the method returns. Success
     * sets the flag and clears the new-install mark. When the flag is already true, the
     * new-install mark is cleared instead. The second phase runs only without that early return
     * and consumes the Singular passthrough flag.
     */
    public synchronized void checkOpenInstallBindData() {
        boolean inGetDataError = UserInfoSp.getInstance().getInstallDataErrorState();
        boolean isNewInstall = UserInfoSp.getInstance().getInstallAnRegister();
        if (!UserInfoSp.getInstance().getAgainUploadInstallData()) {
            if (isNewInstall) {
                String installBindData = UserInfoSp.getInstance().getInstallBindData();
                String installId = AppSp.getInstance().getDeviceId();
                if (!TextUtils.isEmpty(installBindData)) {
                    ServerApi.uploadAppsFlyerBindData(installBindData, installId, new HttpObserver<RespEmpty>() {
                        @Override
                        public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                            AppLog.d("AppsFlyer数据回调延迟后补偿失败：" + responseBody.getMessage());
                            if (!UserInfoSp.getInstance().getAgainUploadInstallData()) {
                                UserInfoSp.getInstance().saveAgainUploadInstallData(false);
                            }
                        }

                        @Override
                        public void onSuccess(RespEmpty result) {
                            AppLog.d("AppsFlyer数据回调延迟后补偿成功");
                            UserInfoSp.getInstance().saveAgainUploadInstallData(true);
                            UserInfoSp.getInstance().saveInstallAnRegister(false);
                        }
                    });
                    return;
                }
            }
        } else {
            UserInfoSp.getInstance().saveInstallAnRegister(false);
        }
        if (SingularUtils.getInstance().isGetPassthrough()) {
            SingularUtils.getInstance().setGetPassthrough(false);
            String installBindData = UserInfoSp.getInstance().getInstallBindData();
            if (!TextUtils.isEmpty(installBindData)) {
                String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
                if (!TextUtils.isEmpty(taltedexUserId) && !isNewInstall) {
                    // The check comes before the increment, so counts 0 to 3 pass, giving at most
                    // four re-uploads per presenter.
                    if (uploadBindDataNum <= 3) {
                        AppLog.d("重新上传bindData");
                        ThirdPartyTermsUtils.getInstance().addBindData(installBindData,
                                AppSp.getInstance().getInstallId(), taltedexUserId);
                        uploadBindDataNum++;
                    }
                }
            }
        }
    }

    /**
     * Builds bind data from the Play referrer details only when none is stored yet, and then
     * always runs checkOpenInstallBindData. A null details object writes nothing. Any exception
     * marks the install data as failed.
     */
    private void saveInstallInfo(ReferrerDetails details) {
        String installBindData = UserInfoSp.getInstance().getInstallBindData();
        if (TextUtils.isEmpty(installBindData)) {
            try {
                Map<String, String> customInstallBindData = new HashMap<>();
                if (details != null) {
                    long installTime = details.getInstallBeginTimestampSeconds();
                    // Timestamps are seconds, multiplied by 1000 for the formatter. A zero
                    // timestamp is written as "0".
                    customInstallBindData.put("install_time", installTime == 0 ? "0" :
                            sdf1.format(details.getInstallBeginTimestampSeconds() * 1000));
                    customInstallBindData.put("click_time", details.getReferrerClickTimestampSeconds() != 0 ?
                            sdf1.format(details.getReferrerClickTimestampSeconds() * 1000) : "0");
                    // is_first_launch is the inverse of the Play instant flag.
                    customInstallBindData.put("is_first_launch", !details.getGooglePlayInstantParam() ?
                            "true" : "false");
                    customInstallBindData.put("http_referrer", App.API_BASE_URL);
                    customInstallBindData.put("install_version", details.getInstallVersion());
                    String referrerUrl = details.getInstallReferrer();
                    if (!TextUtils.isEmpty(referrerUrl)) {
                        // Referrer pairs are split on '&', and each piece splits at its last '='.
                        // For example, "utm_source=a&utm_medium=b" gives two entries, and "k=x=y"
                        // gives key "k=x" with value "y". Pieces without '=' are skipped.
                        if (referrerUrl.contains("&")) {
                            String[] referrerUrlArr = referrerUrl.split("&");
                            if (referrerUrlArr.length > 0) {
                                for (int i = 0; i < referrerUrlArr.length; i++) {
                                    String referrerUrlItem = referrerUrlArr[i].trim();
                                    if (referrerUrlItem.contains("=")) {
                                        customInstallBindData.put(referrerUrlItem.substring(0,
                                                referrerUrlItem.lastIndexOf("=")),
                                                referrerUrlItem.substring(referrerUrlItem.lastIndexOf("=") + 1));
                                    }
                                }
                            }
                        } else {
                            if (referrerUrl.contains("=")) {
                                customInstallBindData.put(referrerUrl.substring(0,
                                        referrerUrl.lastIndexOf("=")), referrerUrl.substring(referrerUrl.lastIndexOf("=") + 1));
                            } else {
                                // A single token with no '=' is recorded under fixed source and
                                // medium values.
                                customInstallBindData.put("utm_source", "google-play");
                                customInstallBindData.put("utm_medium", "organic");
                            }
                        }
                    }
                    String installData = new Gson().toJson(customInstallBindData);
                    AppLog.d("custom installBindData: " + installData);
                    UserInfoSp.getInstance().saveGetInstallDataError(false);
                    UserInfoSp.getInstance().saveInstallBindData(installData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                UserInfoSp.getInstance().saveGetInstallDataError(true);
            }
        }
        checkOpenInstallBindData();
    }

    /**
     * Builds the app-info payload from the app version, OS release, app language and timezone,
     * followed by the saved install-referrer pairs. A referrer containing '&' is split into pairs
     * at each piece's last '='. A single pair is added as it is, and a value without '=' is added
     * under the channel key. The assembled payload is logged as JSON.
     */
    private void uploadAppInfo(boolean forceUpload) {
        AddAppInfo addAppInfo = new AddAppInfo();
        List<AddAppInfo.Info> infoList = new ArrayList<>();
        AddAppInfo.Info versionInfo = new AddAppInfo.Info(AppInfoKey.taltedex_version.getText(),
                SysUtil.getVersion(App.context));
        AddAppInfo.Info osVersionInfo = new AddAppInfo.Info(AppInfoKey.os_version.getText(), "Android " + Build.VERSION.RELEASE);
        AddAppInfo.Info languageInfo = new AddAppInfo.Info(AppInfoKey.taltedex_setting_lang.getText(),
                LocaleUtil.getAppLanguage().getLanguage());
        AddAppInfo.Info timezoneInfo = new AddAppInfo.Info(AppInfoKey.timezone.getText(),
                DateUtil.getCurrentTimeZoneAllNumber());
        infoList.add(versionInfo);
        infoList.add(osVersionInfo);
        infoList.add(languageInfo);
        infoList.add(timezoneInfo);
        String referrerData = DataManager.getDataPrefString(App.context, "installreferrer_data");
        try {
            if (!TextUtils.isEmpty(referrerData)) {
                if (referrerData.contains("&")) {
                    String[] referrerDataArr = referrerData.split("&");
                    if (referrerDataArr != null && referrerDataArr.length > 0) {
                        for (int i = 0; i < referrerDataArr.length; i++) {
                            String referrerDataItem = referrerDataArr[i].trim();
                            if (referrerDataItem.contains("=")) {
                                infoList.add(new AddAppInfo.Info(referrerDataItem.substring(0, referrerDataItem.lastIndexOf("=")),
                                        referrerDataItem.substring(referrerDataItem.lastIndexOf("=") + 1)));
                            }
                        }
                    }
                } else if (referrerData.contains("=")) {
                    infoList.add(new AddAppInfo.Info(referrerData.substring(0, referrerData.lastIndexOf("=")),
                            referrerData.substring(referrerData.lastIndexOf("=") + 1)));
                } else {
                    infoList.add(new AddAppInfo.Info(AppInfoKey.taltedex_channel.getText(), referrerData));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        addAppInfo.setData(infoList);
        AppLog.d("appInfo:" + new Gson().toJson(addAppInfo));
    }

    /**
     * Consumes the Singular passthrough flag once. For a signed-in user who is not a new install,
     * it re-uploads the stored bind data, then parses that JSON as a map. When utm_source is
     * "webQuiz" and a response id exists, queryReportType starts with the quiz source and typeform
     * id.
     */
    private void parseSingularInstallReferrer() {
        if (SingularUtils.getInstance().isGetPassthrough()) {
            SingularUtils.getInstance().setGetPassthrough(false);
            String installBindData = UserInfoSp.getInstance().getInstallBindData();
            if (!TextUtils.isEmpty(installBindData)) {
                String taltedexUserId = UserInfoSp.getInstance().getTaltedexUserId();
                boolean isNewInstall = UserInfoSp.getInstance().getInstallAnRegister();
                if (!TextUtils.isEmpty(taltedexUserId) && !isNewInstall) {
                    AppLog.d("重新上传bindData");
                    ThirdPartyTermsUtils.getInstance().addBindData(installBindData,
                            AppSp.getInstance().getInstallId(), taltedexUserId);
                }
                Map<String, String> customInstallBindData = new Gson().fromJson(installBindData, HashMap.class);
                if (customInstallBindData != null && customInstallBindData.containsKey("utm_source")) {
                    String fromQue = customInstallBindData.get("utm_source");
                    if (TextUtils.equals(fromQue, "webQuiz")) {
                        AppLog.d("问卷来源");
                        String responseId = customInstallBindData.get("response_id");
                        if (!TextUtils.isEmpty(responseId)) {
                            queryReportType(responseId, customInstallBindData.get("quiz_source"),
                                    customInstallBindData.get("typeform_id"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared formatter for the ultrasound time rewrite. SimpleDateFormat keeps mutable state and
     * is not thread-safe, so this and the other formatter fields must not be used from several
     * threads at once.
     */
    final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(DateUtil.FROMAT_yyyyMMdd_HHmmss_Z, DateUtil.DEFAULT_LOCALE);
    /**
     * Day-precision formatter that checkPregnancy uses to drop the time of day.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", DateUtil.DEFAULT_LOCALE);

    /**
     * Asks the Flutter side to reconcile bound BLE devices, tagging the call with "homeResume".
     */
    public void ensure4in1AutoScan() {
        FlutterUtils.INSTANCE.reconcileBoundBleDevices("homeResume");
    }

    @Override
    public List<Message> getPopupMessageList() {
        return messageModel.getPopupMessageList();
    }

    @Override
    public void uploadHomeInvestigationState(int count) {
    }

    /**
     * The tab list is built from the inverse of haveCheckList. The guide's check-list flag is
     * reset to false and set back to true only when haveCheckList is false and a tab of type
     * "Pregnancy_Check_List" is present. The first tab's type is the one shown as selected.
     */
    @Override
    public void intiTabItemList(boolean haveCheckList) {
        if (homeTabLayoutModel == null) {
            homeTabLayoutModel = new HomeTabLayoutModel();
        }
        List<TabItemBean> tabItemList = homeTabLayoutModel.createTabItemBeanList(!haveCheckList);
        GuideUtils.INSTANCE.setHaveCheckList(false);
        AppLog.devLog("haveCheckList: "+ " intiTabItemList......");
        if (!haveCheckList) {
            for (TabItemBean tabItem : tabItemList) {
                if (TextUtils.equals("Pregnancy_Check_List", tabItem.getType())) {
                    GuideUtils.INSTANCE.setHaveCheckList(true);
                }
            }
        }

        if (mainActivity != null && tabItemList.size() > 0) {
            mainActivity.showTabItem(tabItemList, tabItemList.get(0).getType());
        }
    }

    /**
     * Created in the constructor; intiTabItemList recreates it only if it is null.
     */
    private HomeTabLayoutModel homeTabLayoutModel;

    /**
     * Time of the last accepted getActivityPage call, used for the 3-second throttle.
     */
    private long lastGetActivityPageTime = 0L;

    /**
     * Last mode passed to refreshDailyLogState; -1 means none yet.
     */
    private int currentState = -1;

    @Override
    public void getActivityPage() {
        // Calls within 3000 ms of the last accepted one are dropped. For example, after a call
        // accepted at 1000, a call at 3500 is refused and one at 4000 goes through. The Singular
        // in-activity passthrough is attached as bind data and cleared only by a successful
        // response that the mandatory membership policy does not block.
        long curTime = System.currentTimeMillis();
        if (curTime - lastGetActivityPageTime < 3_000L) {
            AppLog.d("getActivityPage 调用过于频繁，已拦截");
            return;
        }
        lastGetActivityPageTime = curTime;
        HisOrderMembership hisOrderMembership = ScreenAdUtils.getInstance().getHisOrderMembership(getMainActivity());
        String installBindData = SingularUtils.getInstance().getInActivityPassthrough();
        hisOrderMembership.setBindData(installBindData);
        ServerApi.getActivityPage(hisOrderMembership, new HttpObserver<ActivityPageModel>() {
            @Override
            public void onServerError(@NotNull String code, @NotNull ApiErrorResponse responseBody) {
                AppLog.d("getActivityPage response error：" + responseBody.getMessage());
            }

            @Override
            public void onSuccess(ActivityPageModel activityPageModel) {
                if (H5WebViewPolicy.isMandatoryMembershipBlocking()) return;
                SingularUtils.getInstance().setInActivityPassthrough("");
                if (activityPageModel != null) {
                    // A QR landing link takes priority and ends handling. It opens in the
                    // transparent web view when the link contains "isTransparent=true", otherwise
                    // full screen, with no loading indicator and an empty title.
                    if (activityPageModel.getQrLandingPage() != null && !TextUtils.isEmpty(activityPageModel.getQrLandingPage().getLink())) {
                        String link = activityPageModel.getQrLandingPage().getLink();
                        String pageConfig = "/biz/FullScreenWebViewActivity";
                        if (link != null && link.contains("isTransparent=true")) {
                            pageConfig = "/biz/TransparentWebViewActivity";
                        }
                        ARouter.getInstance().build(pageConfig).withString("WEB_URL", link)
                                .withBoolean("NEED_SHOW_LOADING", false)
                                .withString("WEB_TITLE", "")
                                .navigation(App.context);
                        return;
                    }
                    // Otherwise an activity page URL is mapped through getUsableH5Path and opened
                    // only when the result is non-empty.
                    if (activityPageModel.isActivityPage()) {
                        String resUrl = activityPageModel.getPageUrl();
                        resUrl = ResourceRequestUtil.getInstance().getUsableH5Path(resUrl);
                        Log.d("h5page", "resUrl:" + resUrl);
                        if (!TextUtils.isEmpty(resUrl)) {
                            WebViewUtil.gotoFullScreenWebView(resUrl, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * English-locale formatter for the install and click times written in saveInstallInfo.
     */
    private final SimpleDateFormat sdf1 = new SimpleDateFormat(DateUtil.FROMAT_yyyyMMdd_HHmmss_Z, Locale.ENGLISH);

    @Override
    public void sendInstallBindData() {

    }

    /**
     * Entry point that allows one deferred retry.
     */
    public void queryReportType(String responseId, String quizSource, String typeformId) {
        queryReportType(responseId, quizSource, typeformId, true);
    }

    /**
     * While the home guide is showing, a looping call reschedules itself every 15 seconds, and a
     * non-looping call just returns. Otherwise a looping call also schedules one non-looping
     * follow-up 20 seconds later, then sends the report request. Success cancels that follow-up,
     * so a first attempt that fails or takes longer than 20 seconds gets exactly one more try.
     */
    public void queryReportType(String responseId, String quizSource, String typeformId, boolean canLoop) {
        if (TextUtils.isEmpty(responseId)) return;
        if (MessageDialogManager.getInstance().getHomeGuideShow()) {
            if (canLoop) {
                AppLog.d("queryReportType:  loop");
                Runnable runnable = () -> queryReportType(responseId, quizSource, typeformId, true);
                mainActivity.getHandler().postDelayed(runnable, 15_000);
            }
            return;
        }
        final Runnable runnable;
        if (canLoop) {
            AppLog.d("queryReportType:  loop");
            runnable = () -> queryReportType(responseId, quizSource, typeformId, false);
            mainActivity.getHandler().postDelayed(runnable, 20_000);
        } else {
            runnable = null;
        }
        // typeformId is always put into the request, even when null; quizSource is added only when
        // it is non-empty.
        Map<String, Object> stringMap = new HashMap<>();
        stringMap.put("typeFormResponseId", responseId);
        stringMap.put("typeformId", typeformId);
        if (!TextUtils.isEmpty(quizSource)) {
            stringMap.put("quizSource", quizSource);
        }
        ServerApi.execute(
                ServerApi.apiService().webReportSave(stringMap),
                new EmptyObserver<WeReportResponse>() {
                    @Override
                    public void onSuccess(WeReportResponse resp) {
                        super.onSuccess(resp);
                        AppLog.d("webReportSave:  " + resp);
                        if (runnable != null) {
                            AppLog.d("queryReportType:  清除loop");
                            getMainActivity().getHandler().removeCallbacks(runnable);
                        }
                        // A non-empty report type goes through the dialog manager's local pop-up
                        // check, whose callback opens WebReportAct with the type, quiz source and
                        // typeform id.
                        if (resp != null && !TextUtils.isEmpty(resp.type)) {
                            // 显示弹窗
                            MessageDialogManager.getInstance().checkLocalDialogShowListener(
                                    getMainActivity(),
                                    "pop_web_quiz_report",
                                    () -> WebReportAct.start(getMainActivity(), resp.type, quizSource, typeformId)
                            );
                        }
                    }
                }
        );
    }
}
