/*
 * Provides a process-wide entry point for SDK users. It initializes shared state, then forwards
 * scanning, connecting, disconnecting, command sending, firmware checks and listener registration
 * to the BleManager singleton. init stores the application context and credentials in
 * AppContextHolder, sets up logging from the Config, initializes BleCode, points the HTTP client
 * at a base URL and hands the Config to BleManager. The only state kept here is the Config:
 * getConfig returns it and the deprecated three-argument sendPeripheralCommand reads it, while the
 * other methods pass their arguments straight through.
 */
package com.jalnolor.bluetoothsdk;

import android.content.Context;
import android.text.TextUtils;

import com.jalnolor.bluetoothsdk.http.client.ExtBasicRetrofitClient;
import com.jalnolor.bluetoothsdk.http.client.Urls;
import com.jalnolor.bluetoothsdk.listener.CheckFirmwareVersionListener;
import com.jalnolor.bluetoothsdk.listener.ReceiveDataListener;
import com.jalnolor.bluetoothsdk.listener.ScanResultListener;
import com.jalnolor.bluetoothsdk.model.BleCommandData;
import com.jalnolor.bluetoothsdk.model.ScPeripheral;
import com.jalnolor.bluetoothsdk.util.BleCode;
import com.jalnolor.bluetoothsdk.util.LogUtils;

public class ScPeripheralManager {
    /**
     * Created lazily by getInstance. Once set, later calls return it without entering the lock.
     */
    private static ScPeripheralManager instance = null;
    /**
     * Null until init runs. After init it is never null, because applyConfig substitutes a
     * default-built Config when none is given.
     */
    private Config mConfig;

    private ScPeripheralManager() {
    }

    public static ScPeripheralManager getInstance() {
        if (instance == null) {
            synchronized (ScPeripheralManager.class) {
                // Checked again inside the lock because two threads can both pass the outer null
                // check; only the first to enter the lock creates the instance.
                if (instance == null) {
                    instance = new ScPeripheralManager();
                }
            }
        }
        return instance;
    }

    /**
     * A custom writer takes precedence over a log file path, and the path is used only when
     * non-empty; with neither, LogUtils.init is not called here. A null config is replaced by a
     * default Config, but logging is then left without initialization by this method.
     */
    private void applyConfig(Config config) {
        mConfig = config;
        if (mConfig != null) {
            if (mConfig.getWriter() != null) {
                LogUtils.init(mConfig.getWriter());
            } else if (!TextUtils.isEmpty(mConfig.getLogFilePath())) {
                // Reads the context from AppContextHolder, which is why init must store the
                // context before it calls applyConfig.
                LogUtils.init(AppContextHolder.getInstance().getContext(), mConfig.getLogFilePath());
            }
        } else {
            mConfig = new Config.Builder().build();
        }
    }

    /**
     * 初始化方法
     *
     * @param context
     * @param productId id to differentiate between different users
     * @param appId
     * @param appSecret
     */
    public void init(Context context, String productId, String appId, String appSecret) {
        // Passing null means the default Config is used and the base URL comes from
        // Urls.getBaseUrlPath().
        init(context, productId, appId, appSecret, null);
    }

    /**
     * 初始化方法
     *
     * @param context
     * @param productId id to differentiate between different users
     * @param appId
     * @param appSecret
     * @param config    配置参数
     */
    public void init(Context context, String productId, String appId, String appSecret, Config config) {
        // Stores the application context rather than the given one, so keeping it for the SDK's
        // lifetime does not hold on to an Activity. This step must run before applyConfig.
        AppContextHolder.getInstance().initContext(context.getApplicationContext(), productId, appId, appSecret);
        applyConfig(config);
        // Unlike AppContextHolder, BleCode receives the context exactly as passed in.
        BleCode.init(context);
        //设置okhttp基础路径
        String baseUrl = Urls.getBaseUrlPath();
        // Tests the argument, not mConfig, so a null argument or an empty base URL falls back to
        // the built-in path. The default Config created by applyConfig plays no part in this
        // choice.
        if (config != null && !TextUtils.isEmpty(config.getBaseUrl())) { //接入方配置
            baseUrl = config.getBaseUrl();
        }
        ExtBasicRetrofitClient.getInstance().initBaseUrl(baseUrl);

        // Receives the raw argument, which may be null, even though getConfig will return a
        // default-built Config in that case.
        BleManager.getInstance().initConfig(config);
        LogUtils.d("sdk init finished,version:1.4.4.1");
    }

    /**
     * 开始扫描设备
     */
    public void startScan(ScanResultListener listener) {
        BleManager.getInstance().startScanAllDevice(listener);
    }

    /**
     * 停止扫描设备
     */
    public void stopScan() {
        BleManager.getInstance().stopScanDevice();
    }

    /**
     * 连接某设备，结果在监听中看
     *
     * @param address 设备ble mac
     */
    public void connectPeripheral(String address) {
        BleManager.getInstance().startConnectDevice(address, null);
    }

    /**
     * 连接某设备，结果在收发监听中看
     *
     * @param address 设备ble mac
     * @param listener 收发的监听(功能等同于使用addReceiveDataListener方法)
     */
    public void connectPeripheral(String address, ReceiveDataListener listener) {
        BleManager.getInstance().startConnectDevice(address, listener);
    }

    /**
     * 断开连接
     */
    public void disconnectPeripheral() {
        BleManager.getInstance().disconnect();
    }

    /**
     * 某设备断开连接
     *
     * @param address 体温仪蓝牙地址
     */
    public void disconnectPeripheral(String address) {
        BleManager.getInstance().disconnect(address);
    }

    /**
     * 某设备断开连接
     *
     * @param address 体温仪蓝牙地址
     * @param listener 收发的监听(功能等同于使用addReceiveDataListener方法)
     */
    public void disconnectPeripheral(String address, ReceiveDataListener listener) {
        BleManager.getInstance().disconnect(address, listener);
    }

    /**
     * 获取连接状态
     * @param address 体温仪蓝牙地址
     * @return
     */
    public int getConnectState(String address) {
        return BleManager.getInstance().getConnectState(address);
    }

    /**
     * 检查硬件固件新版本
     * @param peripheral
     * @param listener
     */
    public void checkFirmwareVersion(ScPeripheral peripheral, CheckFirmwareVersionListener listener) {
        // Passes false for isGetDeviceStoreData, so no stored measurement history is requested
        // with the version check.
        BleManager.getInstance().checkFirmwareVersion(peripheral, false, listener);
    }

    /**
     * 检查硬件固件新版本
     * @param peripheral
     * @param isGetDeviceStoreData 是否获取设备历史测量的数据
     * @param listener
     */
    public void checkFirmwareVersion(ScPeripheral peripheral, boolean isGetDeviceStoreData, CheckFirmwareVersionListener listener) {
        BleManager.getInstance().checkFirmwareVersion(peripheral, isGetDeviceStoreData, listener);
    }

    /**
     * 外围设备发送指令 如果设备断开且result==-1，请用connectPeripheral后再检查
     * @param peripheralAddress 外围设备蓝牙地址
     * @param command 指令类型
     * @param result 操作是否成功（0为成功，其他为-1等）
     *
     */
    @Deprecated
    public void sendPeripheralCommand (String peripheralAddress, int command, int result) {
        // The result code is forwarded only when the Config enables forced outside ACK sending.
        // Otherwise, and before init when mConfig is null, the call does nothing and reports
        // nothing back.
        if (mConfig != null && mConfig.isForceOutsideSendAck()) {
            BleManager.getInstance().sendDeviceCommand(peripheralAddress, command, result);
        }
    }
    /**
     * 外围设备发送指令 如果设备断开且result==-1，请用connectPeripheral后再检查
     * @param peripheralAddress 外围设备蓝牙地址
     * @param command 指令类型
     */
    public void sendPeripheralCommand (String peripheralAddress, int command) {
        // Unlike the deprecated overload, this one and the BleCommandData overload forward without
        // consulting the Config.
        BleManager.getInstance().sendDeviceCommand(peripheralAddress, command);
    }
    /**
     * 外围设备发送指令 如果设备断开且result==-1，请用connectPeripheral后再检查
     * @param peripheralAddress 外围设备蓝牙地址
     * @param command 指令类型
     * @param data
     */
    public void sendPeripheralCommand (String peripheralAddress, int command, BleCommandData data) {
        BleManager.getInstance().sendDeviceCommand(peripheralAddress, command, data);
    }

    /**
     * 获取设置配置参数
     * @return
     */
    public Config getConfig() {
        // Returns null before init, and after init with a null config it returns the default-built
        // Config rather than null.
        return mConfig;
    }

    /**
     * 添加收发回调
     * @param listener
     */
    public void addReceiveDataListener(ReceiveDataListener listener) {
        // Listeners are held by BleManager, the same place that receives the listener given to
        // connectPeripheral or disconnectPeripheral.
        BleManager.getInstance().addReceiveDataListener(listener);
    }

    /**
     * 移除收发回调
     * @param listener
     */
    public void removeReceiveDataListener(ReceiveDataListener listener) {
        BleManager.getInstance().removeReceiveDataListener(listener);
    }

}
