/*
 * Screen that upgrades a paired thermometer's firmware over Bluetooth. Setup reads the cached
 * UpdateData and, if the device is connected, compares its firmware version with the server's.
 * When the server version is newer, the code prepares an OAD or OTA image, catches the
 * DownloadManager completion broadcast and sends the image to the device, or plays a simulated
 * progress animation. The listener callbacks turn progress and version replies into screen text
 * and a result dialog. The shared fields progressNum and OAD_COMPLETE drive the final check: once
 * progress reaches 99, later version replies or reconnects decide success and save the new version
 * locally.
 */
package taltedex.eh.com.ehpremomapp.ble.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.jalnolor.bluetoothsdk.ScPeripheralManager;
import com.jalnolor.bluetoothsdk.http.respmodel.CheckFirmwareVersionResp;
import com.jalnolor.bluetoothsdk.listener.ReceiveDataListener;
import com.jalnolor.bluetoothsdk.model.BleCommandData;
import com.jalnolor.bluetoothsdk.model.ScPeripheralData;
import com.jalnolor.bluetoothsdk.util.BleCode;
import com.taltedex.blesdk.BluetoothPeripheralManager;
import com.taltedex.peripheral.PeripheralType;
import com.taltedex.taltedex.common.biz.dialog.AlertDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.ehpremomapp.ble.model.PairDeviceModel;
import taltedex.eh.com.ehpremomapp.ble.update.file.OadFileUtil;
import taltedex.eh.com.ehpremomapp.ble.update.file.OtaFileUtil;
import taltedex.eh.com.ehpremomapp.bluetooth.AppInfo;
import taltedex.eh.com.ehpremomapp.bluetooth.ThermometerUtils;
import taltedex.eh.com.ehpremomapp.bluetooth.info.HardwareInfo;
import taltedex.eh.com.ehpremomapp.bluetooth.info.UpdateData;
import taltedex.eh.com.ehpremomapp.main.oad.ThermometerOADHelper;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.AnimationUtils;

public class UpdateThermometerActivity extends TopBarBaseActivity implements ReceiveDataListener {
    /**
     * Shared singleton used for logging and for reading the cached update data and the current
     * connected peripheral.
     */
    private final ThermometerUtils logger = ThermometerUtils.INSTANCE;

    // 获取固件版本js的状态：成功和失败
    private static final int GET_FMV_SUCCESS = 0;
    private static final int GET_FMV_FAILURE = 1;
    /**
     * Exactly one of oadFileUtil or otaFileUtil is created by checkVersion, chosen by the server's
     * type. Later branches test which one is non-null to pick the OAD or the OTA path.
     */
    private OadFileUtil oadFileUtil;
    private OtaFileUtil otaFileUtil;
    /**
     * Set true by displayStats once progress reaches 99. After that, disconnects trigger a
     * reconnect, and version replies are checked against the target version instead of restarting
     * the check.
     */
    public boolean OAD_COMPLETE = false;
    private boolean mProgramming;
    /**
     * Transfer progress in percent, 0 to 100, written by device progress callbacks and by the mock
     * animator.
     */
    private int progressNum;
    /**
     * Target version saved only when an upgrade is actually started; upgradeOADSuccess stores it
     * as the device's new hardware version.
     */
    private String latestNetFirmVer;
    private ThermometerOADHelper thermometerOADHelper;
    private TextView updateProgress;
    private TextView mFileImage;
    private HardwareInfo hardwareInfo;
    private CheckFirmwareVersionResp.Data versionData;
    /**
     * Only created by mockUpgrade; onDestroy and the disconnect path cancel it so its callbacks
     * stop updating the views.
     */
    private ValueAnimator startAnimator;
    private UpdateData updateData;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_oad;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {
        // Views must be bound first, because initData can immediately write status text through
        // thermometerOADHelper.
        initView();
        initData();
    }

    /**
     * If no UpdateData is cached, versionData and hardwareInfo stay null.
     */
    private void initData() {
        updateData = logger.getUpdateData();
        if (updateData != null) {
            versionData = updateData.respData;
            hardwareInfo = updateData.hardwareInfo;
        }
        // Starts the version check right away when a peripheral is connected; otherwise shows the
        // disconnected state.
        refreshBleSate();
    }

    private void initView() {
        // Unregistered in onDestroy. Completion broadcasts are matched to this screen's download
        // by id in downloadReceiver.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Flag in AppInfo that stays true for as long as this screen exists and is cleared in
        // onDestroy.
        AppInfo.getInstance().setOADConnectActive(true);
        setTitle(getResources().getString(R.string.oad));
        setToolbarColor(getResources().getColor(taltedex.eh.com.profile.R.color.profile_colorPrimary));
        setNavigationIcon(taltedex.eh.com.shop2.R.drawable.ic_back, () -> AnimationUtils.finish(UpdateThermometerActivity.this));
        thermometerOADHelper = findViewById(R.id.thermometerOADHelper);
        updateProgress = findViewById(R.id.updateProgress);
        mFileImage = findViewById(R.id.tw_file);
    }

    /**
     * Maps the server's type to an update path: 1 prepares an OAD image, while 2 and 3 both
     * prepare an OTA image. Any other value ends in an unsupported dialog.
     */
    public void checkVersion() {
        int type = versionData.getType();
        final String fileUrl = versionData.getFileUrl();
        final String latestVersion = versionData.getVersion();

        // For every supported type, the result is sent on as GET_FMV_SUCCESS, so the failure
        // branch in handleOADFirmVerMsg is not reached from here.
        if (type == 1) {
            oadFileUtil = new OadFileUtil(UpdateThermometerActivity.this, latestVersion, fileUrl);
            handleOADFirmVerMsg(GET_FMV_SUCCESS, latestVersion);
            logger.log("获取OAD版本信息成功: version" + latestVersion + "  url:" + fileUrl);
        } else if (type == 2) {
            otaFileUtil = new OtaFileUtil(UpdateThermometerActivity.this, latestVersion, fileUrl);
            handleOADFirmVerMsg(GET_FMV_SUCCESS, latestVersion);
            logger.log("获取OTA版本信息成功: version" + latestVersion + "  url:" + fileUrl);
        } else if (type == 3) {
            otaFileUtil = new OtaFileUtil(UpdateThermometerActivity.this, latestVersion, fileUrl);
            handleOADFirmVerMsg(GET_FMV_SUCCESS, latestVersion);
            logger.log("获取OTA版本信息成功: version" + latestVersion + "  url:" + fileUrl);
        } else {

            logger.log("检查固件升级失败:不支持");
            showUpgradeState(false, String.format(getString(R.string.oad_unSupported), hardwareInfo.getHardwareVersion()), getString(taltedex.eh.com.shop2.R.string.util_ok));
        }
    }

    // 处理获取OAD版本信息
    public void handleOADFirmVerMsg(int type, String latestVersion) {
        // On success, the device's reported version is compared with the server version. Otherwise
        // a failure message is shown.
        if (type == GET_FMV_SUCCESS) {
            checkFirmVerNeedOAD(hardwareInfo.getHardwareVersion(), latestVersion);
        } else {
            updateConnect(getString(R.string.get_firmver_fail));
        }
    }

    // 检查固件版本是否是最新
    private void checkFirmVerNeedOAD(String currentFirmVer, String latestVersion) {
        // Versions are compared as decimal numbers, so "1.10" parses to 1.1 and counts as older
        // than "1.9". A string that Double cannot parse throws NumberFormatException here.
        double current = Double.valueOf(currentFirmVer);
        double latest = Double.valueOf(latestVersion);
        // Hardware type codes 1001 and 1002 are reported as unsupported before any version
        // comparison.
        if (hardwareInfo.getHardHardwareType() == 1001) {
            updateConnect(String.format(getString(R.string.oad_unSupported), currentFirmVer));
        } else if (hardwareInfo.getHardHardwareType() == 1002) {
            updateConnect(String.format(getString(R.string.oad_unSupported), currentFirmVer));
        } else if ((latest - current) > 0.00001) {
            updateConnect(String.format(getString(R.string.need_oad), latestVersion));
            latestNetFirmVer = latestVersion;
            // Real data of type 1 or 2 takes this branch: OTA goes straight to the image step, and
            // OAD first asks the device which slot to use.
            if (!versionData.isMockData() && (versionData.getType() != 3)) {
                if (otaFileUtil != null) {
                    otaFileUtil.handleFirmwareImgMsg();
                } else if (oadFileUtil != null) {
                    // 19: ask the device for its OAD image slot
                    ScPeripheralManager.getInstance().sendPeripheralCommand(hardwareInfo.getHardMacId(), 19);
                } else {
                    updateConnect(String.format(getString(R.string.oad_unSupported), currentFirmVer));
                }
            } else {
                // Mock data and type 3 skip the device query; OAD uses slot 0 directly.
                if (otaFileUtil != null) {
                    otaFileUtil.handleFirmwareImgMsg();
                } else if (oadFileUtil != null) {
                    oadFileUtil.handleFirmwareImgABMsg(0);
                } else {
                    updateConnect(String.format(getString(R.string.oad_unSupported), currentFirmVer));
                }
            }

        } else {
            updateConnect(getString(R.string.already_latest_ver));
        }
    }

    /**
     * Progress below 99 counts as still programming; 99 or more counts as finished. For example,
     * 98 keeps mProgramming true, and 99 sets OAD_COMPLETE and shows the success text.
     */
    private void displayStats() {
        if (progressNum < 99) {
            mProgramming = true;
        } else {
            mProgramming = false;
        }
        updateProgress.setText(String.format(getString(R.string.update_oad_progress), progressNum) + "%");
        if (progressNum >= 99) {
            // 升级成功
            OAD_COMPLETE = true;
            updateConnect(getString(R.string.oad_check_succ_g23));
        }
    }

    @Override
    public void onConnectionStateChange(String hardMacId, int connectStatus) {
        // Callbacks for other devices are ignored; only the MAC in hardwareInfo matters.
        if (!TextUtils.equals(hardMacId, hardwareInfo.getHardMacId())) {
            return;//不是当前设备断开回调 不处理
        }
        // Connected.disConnected.
        if (connectStatus == 2) {
            logger.log("The device is connected " + hardMacId);
            // mock数据升级
            if (OAD_COMPLETE && versionData.isMockData() && versionData.getType() == 3) {
                logger.log("检查固件升级成功");
                showUpgradeState(true, getString(R.string.oad_suceess), getString(taltedex.eh.com.shop2.R.string.util_ok));
                upgradeOADSuccess();
            }
        } else if (connectStatus == 0) {
            logger.log("Device disconnected " + hardMacId);
            // After a finished transfer the device may restart, so a reconnect is requested to
            // read its new version.
            if (OAD_COMPLETE) {
                BluetoothPeripheralManager.getInstance().connect(new PeripheralType(hardwareInfo.getDeviceName()).withAddress(hardwareInfo.getHardMacId()));
            }
        }
        // Runs on every state change for this device. When connected and not complete it repeats
        // the version check; when disconnected mid-upgrade it shows the failure dialog.
        refreshBleSate();
    }

    @Override
    public void onReceiveCommandData(String hardMacId, int serialNo, int commandId, byte[] data) {

    }

    @Override
    public void onReceiveCommandData(String hardMacId, int type, int res, String response) {
        // A res of -1 is dropped for every reply type.
        if (!TextUtils.equals(hardMacId, hardwareInfo.getHardMacId()) || res == -1) {
            return;
        }

        switch (type) {
            case 5:
                // Type 5 replies carry the device's firmware version. They are only judged after
                // the transfer is complete, and mock data passes whatever version arrives.
                if (OAD_COMPLETE && !TextUtils.isEmpty(response)) {
                    // 检查是否升级成功
                    if (oadFileUtil != null) {
                        if (TextUtils.equals(response, oadFileUtil.getLatestVer()) || versionData.isMockData()) {
                            logger.log("检查固件升级成功:" + response);
                            showUpgradeState(true, getString(R.string.oad_suceess), getString(com.taltedex.taltedex.common.biz.R.string.common_ok));
                            upgradeOADSuccess();
                        } else {
                            logger.log("检查固件升级失败:" + response);
                            showUpgradeState(false, getString(R.string.oad_fail), getString(com.taltedex.taltedex.common.biz.R.string.common_ok));
                        }
                    } else if (otaFileUtil != null) {
                        if (TextUtils.equals(response, otaFileUtil.getLatestVer()) || versionData.isMockData()) {
                            logger.log("检查OTA升级成功:" + response);
                            showUpgradeState(true, getString(R.string.oad_suceess), getString(com.taltedex.taltedex.common.biz.R.string.common_ok));
                            upgradeOADSuccess();
                        } else {
                            logger.log("检查OTA升级失败:" + response);
                            showUpgradeState(false, getString(R.string.oad_fail), getString(com.taltedex.taltedex.common.biz.R.string.common_ok));
                        }
                    }
                }
                break;
            case 19:
                if (!TextUtils.isEmpty(response)) {
                    // The device's slot reply is parsed as a decimal integer and passed to the OAD
                    // file helper to pick the matching image.
                    oadFileUtil.handleFirmwareImgABMsg(Integer.valueOf(response));
                }
                break;
            case 20:
                // OAD upgrade progress
                switch (res) {
                    // OAD status codes 21 to 24 mean start, progress, finished and error. After
                    // this inner switch, control falls into case 18, whose codes 11 to 14 differ,
                    // so nothing more happens there for OAD codes.
                    case 21:
                        progressNum = 0;
                        displayStats();
                        updateGui();
                        break;
                    case 22:
                        // On progress, response holds the percent as a decimal string.
                        progressNum = Integer.valueOf(response);
                        displayStats();
                        break;
                    case 23:
                        progressNum = 100;
                        displayStats();
                        break;
                    case 24:
                        String errStr = getString(R.string.oad_fail);
                        // An empty response shows the generic failure text. Otherwise the error
                        // code is read with Integer.decode, which also accepts hex such as "0x05",
                        // and looked up in the error table.
                        updateConnect(TextUtils.isEmpty(response) ? errStr : BleCode.oadErrors.get(Integer.decode(response)));
                        break;

                }
                // falls through to the OTA progress codes
            case 18:
                // OTA upgrade progress
                switch (res) {
                    case 11:
                        progressNum = 0;
                        displayStats();
                        updateGui();
                        break;
                    case 12:
                        progressNum = Integer.valueOf(response);
                        displayStats();
                        break;
                    case 14:
                        progressNum = 100;
                        displayStats();
                        break;
                    // OTA errors are mapped the same way as OAD errors, but use the OTA error
                    // table.
                    case 13:
                        String errStr = getString(R.string.oad_fail);
                        updateConnect(TextUtils.isEmpty(response) ? errStr : BleCode.oTaErrors.get(Integer.decode(response)));
                        break;
                }
                // The only break for both case 20 and case 18.
                break;
        }
    }

    @Override
    public void onReceiveData(String s, List<ScPeripheralData> list) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is removed in onDestroy.
        ScPeripheralManager.getInstance().addReceiveDataListener(this);
    }

    /**
     * 下载完成后的广播接收者
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for every completed system download, so the id check below decides whether the
            // file belongs to this upgrade. The default -10001 is used when the broadcast has no
            // id.
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -10001L);
                if ((oadFileUtil != null) && (oadFileUtil.getDownloadId() == downloadID)) { // OAD
                    logger.log("The OAD binary file download is complete, and the DFU upgrade begins!");
                    // Final image path in the app's external Downloads folder, built from the file
                    // type and target version.
                    String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + OadFileUtil.getFileName(oadFileUtil.getOadFileType(), oadFileUtil.getLatestVer());
                    File file = new File(path);
                    // The download is saved under a temporary name and renamed to the final name
                    // only after completion.
                    if (downloadID != -10001L) {
                        // 下载文件重命名
                        String oldName = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + OadFileUtil.getFileNameTemp(oadFileUtil.getOadFileType(), oadFileUtil.getLatestVer());
                        File oldfile = new File(oldName);
                        oldfile.renameTo(file);
                    }
                    // Checked after the rename, so either the renamed file or a final file already
                    // on disk lets the upgrade continue.
                    if (!new File(path).exists()) {
                        logger.log("OADMainActivity OAD, download file fail");
                        return;
                    }
                    logger.log("OADMainActivity OAD, filePath = " + path);
                    // Mock data only simulates progress. Real data sends command 20 with the image
                    // path, and progress then arrives as type 20 replies.
                    if (versionData.isMockData()) {
                        mockUpgrade();
                    } else {
                        BleCommandData bleCommandData = new BleCommandData();
                        bleCommandData.setOadImgFilepath(path);
                        ScPeripheralManager.getInstance().sendPeripheralCommand(hardwareInfo.getHardMacId(), 20, bleCommandData);
                    }
                } else if ((otaFileUtil != null) && (otaFileUtil.getDownloadId() == downloadID)) { // OTA
                    logger.log("The OTA binary file download is complete, and the DFU upgrade begins!");
                    String path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + OtaFileUtil.getFileName(otaFileUtil.getLatestVer());
                    File file = new File(path);
                    if (downloadID != -10001L) {
                        // 下载文件重命名
                        String oldName = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + OtaFileUtil.getFileNameTemp(otaFileUtil.getLatestVer());
                        File oldfile = new File(oldName);
                        oldfile.renameTo(file);
                    }
                    if (!new File(path).exists()) {
                        logger.log("OADMainActivity OTA, download file fail");
                        return;
                    }
                    logger.log("OADMainActivity OTA, filePath = " + path);
                    // Type 3 is also simulated here, which is why its success is detected on
                    // reconnect in onConnectionStateChange.
                    if (versionData.isMockData() || versionData.getType() == 3) {
                        mockUpgrade();
                    } else {
                        BleCommandData bleCommandData = new BleCommandData();
                        // 蓝牙OTA澄清升级时长
                        bleCommandData.setOtaTime(180);
                        bleCommandData.setOtaImgFilepath(path);
                        // Command 18 starts the OTA transfer; progress returns as type 18 replies
                        // with codes 11 to 14.
                        ScPeripheralManager.getInstance().sendPeripheralCommand(hardwareInfo.getHardMacId(), 18, bleCommandData);
                    }
                }
            }
        }
    };

    /**
     * Simulates a transfer: progress is reset, then an animator counts from 0 to 100 over ten
     * seconds and reuses displayStats, so OAD_COMPLETE is set the same way as for a real transfer.
     */
    private void mockUpgrade() {
        progressNum = 0;
        displayStats();
        updateGui();

        try {
            // Calls the hidden static setDurationScale through reflection to set the animator
            // scale to 1, so the ten seconds are not stretched or skipped by a system animation
            // setting. Any failure is printed and ignored.
            Method method = ValueAnimator.class.getMethod("setDurationScale", float.class);
            method.invoke(null, 1.0f);
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        startAnimator = ValueAnimator.ofInt(0, 100);
        startAnimator.setDuration(10000L);
        startAnimator.setInterpolator(new AccelerateInterpolator());
        startAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The accelerate interpolator makes early updates slow and later ones fast.
                progressNum = (Integer) animation.getAnimatedValue();
                displayStats();
            }
        });
        startAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Makes sure the final value is 100, because the end callback also runs after
                // cancel.
                progressNum = 100;
                displayStats();
            }
        });
        startAnimator.start();
    }


    // 刷新蓝牙连接状态
    private void refreshBleSate() {
        // The connected peripheral from ThermometerUtils is what decides connected versus
        // disconnected here.
        if (ThermometerUtils.INSTANCE.getConnectScPeripheral() != null) {
            // Once complete, a reconnect does not restart the check; the type 5 reply or the mock
            // rule in onConnectionStateChange decides the result.
            if (!OAD_COMPLETE) {
                updateConnect(getString(R.string.oad_check_ver));
                checkVersion();

            }
        } else {
            // 检查是否升级成功
            if (!OAD_COMPLETE) {
                if (progressNum >= 99) {
                    logger.log("固件升级过程中断开体温计升级成功进度100");
                    showUpgradeState(true, getString(R.string.oad_suceess), getString(taltedex.eh.com.shop2.R.string.util_ok));
                } else {
                    logger.log("固件升级过程中断开体温计");
                    // A disconnect before completion stops any simulated progress and ends the
                    // upgrade as a failure.
                    if (startAnimator != null) {
                        startAnimator.cancel();
                    }
                    updateConnect(getString(R.string.oad_disconnected));
                    showUpgradeState(false, getString(R.string.oad_disconnected), getString(taltedex.eh.com.shop2.R.string.util_ok));
                }
            }
        }
    }


    // 更新版本信息
    private void updateConnect(String response) {
        // Every status message goes through the helper view.
        thermometerOADHelper.updateConnect(response);
    }

    private void updateGui() {
        // Called right after displayStats sets progress to 0, so mProgramming is true and the
        // in-progress text is shown.
        if (mProgramming) {
            thermometerOADHelper.updateConnect(getString(R.string.oading));
        } else {
            if (updateProgress != null) {
                updateProgress.setVisibility(View.VISIBLE);
                updateProgress.setText(String.format(getString(R.string.update_oad_progress), 0) + "%");
            }
        }
    }

    /**
     * The helper view is updated first, even when the activity is finishing; the dialog is shown
     * only while the window is still usable.
     */
    public void showUpgradeState(boolean isSuccessful, String msg, String button) {
        thermometerOADHelper.showUpgradeState(isSuccessful);
        if (isFinishing()) {
            return;
        }
        // Closing the dialog with its button finishes the screen, whatever the result.
        new AlertDialog(UpdateThermometerActivity.this).builder().setTitle(getResources().getString(taltedex.eh.com.shop2.R.string.util_confirm)).setMsg(msg).setCancelable(true).setPositiveButton(button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateThermometerActivity.this.finish();
            }
        }).show();
    }

    /**
     * Saves the device with the new firmware version, keeping its MAC, name and type from
     * hardwareInfo.
     */
    public void upgradeOADSuccess() {
        AppLog.i("检查OAD升级成功:");
        Hardware pairedDevice = new Hardware();
        pairedDevice.setMac(hardwareInfo.getHardMacId());
        pairedDevice.setDeviceName(hardwareInfo.getDeviceName());
        // latestNetFirmVer is null unless checkFirmVerNeedOAD started an upgrade in this screen.
        pairedDevice.setHardware_version(latestNetFirmVer);
        pairedDevice.setHardware_type(hardwareInfo.getHardHardwareType());
        PairDeviceModel pairDeviceModel = new PairDeviceModel();
        pairDeviceModel.saveDevice(pairedDevice);
    }

    @Override
    public void onReceiveCommandData(String hardMacId, int type, boolean result, String response) {
        // 暂时不需要处理的调用
    }

    @Override
    public void onReceiveError(String hardMacId, int serialNo, String errorString) {
        // 暂时不需要处理的调用
    }

    @Override
    protected void onDestroy() {
        // Undoes every registration made during setup: the broadcast receiver, the AppInfo flag
        // and the data listener.
        super.onDestroy();
        // 记得注销广播接收者，避免浪费系统资源
        unregisterReceiver(downloadReceiver);
        AppInfo.getInstance().setOADConnectActive(false);
        ScPeripheralManager.getInstance().removeReceiveDataListener(this);
        // Listeners are removed before cancel, so the end callback does not run displayStats on a
        // destroyed screen.
        if (startAnimator != null) {
            startAnimator.removeAllUpdateListeners();
            startAnimator.removeAllListeners();
            startAnimator.cancel();
        }
    }


}
