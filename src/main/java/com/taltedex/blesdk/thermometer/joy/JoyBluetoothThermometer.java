/*
 * Drives a thermometer connection through ThermometerBluetoothUtil: connect() starts a scan and
 * arms a 10-second timeout, and onDeviceSpyListener connects once the scan reports a device with
 * this instance's address. The util's listener callbacks then move connectState between 0, 1 and 2
 * and report to the stored Peripheral.ConnectCallback. Data batches and unit replies are forwarded
 * to the JoyThermometerController returned by getController(). Time synchronisation triggers a
 * time write followed by a delayed finish of the controller's init. The timeout task and the
 * delayed init both run on the main looper.
 */
package com.taltedex.blesdk.thermometer.joy;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cj.thermometerlibrary.ThermometerBean;
import com.cj.thermometerlibrary.ThermometerBluetoothUtil;
import com.taltedex.blesdk.thermometer.BluetoothThermometer;
import com.taltedex.blesdk.thermometer.ThermometerController;
import com.taltedex.peripheral.Peripheral;

import java.util.List;

public class JoyBluetoothThermometer extends BluetoothThermometer implements ThermometerBluetoothUtil.OnThermometerBluetoothListener {

    public static final String TAG = JoyBluetoothThermometer.class.getSimpleName();

    private ThermometerBluetoothUtil thermometerBluetoothUtil;
    private Peripheral.ConnectCallback callback;
    // 0: disconnected, 1: connecting, 2: connected
    private int connectState = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs either from the timeout posted in connect() or directly on a failure event. It resets
     * to disconnected, calls stopBluetooth and reports onConnectFailed, relying on callback having
     * been set by connect().
     */
    private final Runnable connectFailedTask = () -> {
        connectState = 0;
        thermometerBluetoothUtil.stopBluetooth();
        callback.onConnectFailed(JoyBluetoothThermometer.this);
    };

    @SuppressLint("MissingPermission")
    public JoyBluetoothThermometer(Context c, BluetoothDevice bluetoothDevice) {
        super(c, bluetoothDevice.getName(), bluetoothDevice.getAddress());
        thermometerBluetoothUtil = new ThermometerBluetoothUtil(c);
    }

    // 关于时间连接成功后首先需要先同步时间
    private void asyncTime() {
        if (thermometerBluetoothUtil != null) thermometerBluetoothUtil.writeBluetoothTime();
    }

    // 设置温度单位
    public void setBBTUnit(boolean isC) {
        if (thermometerBluetoothUtil != null) thermometerBluetoothUtil.switchUnit(isC);
    }

    // 获取已经测量的温度
    public void getHistoryTemperature() {
        if (thermometerBluetoothUtil != null) thermometerBluetoothUtil.writeBluetoothDataEar();
    }

    /**
     * Reads the state before disconnect() resets it to 0. A break while connecting (state 1) is
     * reported as onConnectFailed, a break while connected (state 2) as onDisconnected from
     * disconnect(), and a break while idle reports nothing.
     */
    private void changeStateDisconnect() {
        boolean isConnecting = connectState == 1;
        disconnect();
        if (isConnecting) {
            connectFailedTask.run();
        }
    }

    @Override
    public void connect(Peripheral.ConnectCallback callback) {
        // Only an idle instance starts a connection; a second call while connecting or connected
        // is ignored and its callback is not stored.
        if (connectState != 0) return;
        this.callback = callback;
        thermometerBluetoothUtil.scanBluetooth();
        thermometerBluetoothUtil.setThermometerBluetoothListener(this);
        connectState = 1;
        // If no matching device is seen within 10 seconds, connectFailedTask fires on the main
        // thread; onDeviceSpyListener cancels it once the address matches.
        handler.postDelayed(connectFailedTask, 10000L);
    }

    @Override
    public synchronized void disconnect() {
        // The timeout is removed before the state check, so a pending timeout is cleared even when
        // the instance is already idle.
        handler.removeCallbacks(connectFailedTask);
        if (connectState == 0) return;
        thermometerBluetoothUtil.breakBluetooth();
        thermometerBluetoothUtil.stopBluetooth();
        thermometerBluetoothUtil.setThermometerBluetoothListener(null);
        thermometerBluetoothUtil.onDestroy();
        // Only a live connection gets onDisconnected here; a connect in progress is torn down
        // silently, and changeStateDisconnect reports the failure.
        boolean isConnected = connectState == 2;
        connectState = 0;
        if (isConnected) {
            callback.onDisconnected(this);
        }
    }

    @Override
    protected String getServiceUuid() {
        return null;
    }

    @Override
    protected String getWriteCharacteristicUuid() {
        return null;
    }

    @Override
    protected String getNotifyCharacteristicUuid() {
        return null;
    }

    @Override
    protected ThermometerController createController() {
        return new JoyThermometerController(this);
    }

    @Override
    public void onDeviceBreakListener() {
        Log.d(TAG, "onDeviceBreakListener");
        changeStateDisconnect();
    }

    @Override
    public void onDeviceConnectFailing(int connectCode) {
        Log.d(TAG, "onDeviceConnectFailing" + connectCode);
        // Cancels the timeout so the failure is reported once here and not again when the timer
        // elapses.
        handler.removeCallbacks(connectFailedTask);
        connectFailedTask.run();
    }

    @Override
    public void onDeviceConnectSucceed() {
        Log.d(TAG, "onDeviceConnectSucceed");
        // Unlike the failure path, a null callback is tolerated here and only the state changes.
        connectState = 2;
        if (callback != null) {
            callback.onConnected(this);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onDeviceSpyListener(BluetoothDevice device, Integer rssi) {
        // Scan results for other devices are ignored; only the address this instance was built
        // with leads to a connect.
        if (!address.equals(device.getAddress())) {
            return;
        }
        Log.d(TAG, "onDeviceSpyListener: " + device.getName() + " address" + device.getAddress());
        // From this point no timeout guards the attempt, so completion depends on
        // onDeviceConnectSucceed or onDeviceConnectFailing.
        handler.removeCallbacks(connectFailedTask);
        thermometerBluetoothUtil.connectBluetooth(device);
        thermometerBluetoothUtil.stopBluetooth();
    }

    @Override
    public void onDeviceValueReturnListener(int type, List<ThermometerBean> list) {
        ((JoyThermometerController) getController()).onDeviceValueReturnListener(type, list);
    }

    @Override
    public void onGetTimeSynchronization() {
        Log.d(TAG, "onGetTimeSynchronization");
        // After the time write, the controller's init is finished 3 seconds later even if no
        // history batch has arrived. Because invokeInitCallback clears its callback after one
        // call, that delayed call does nothing if init already completed or was never started.
        asyncTime();

        // joy 无需关心电量以及固件版本信息
        handler.postDelayed(() -> ((JoyThermometerController) getController()).invokeInitCallback(), 3000L);
    }

    @Override
    public void onReadBluetoothRssi(Integer rssi) {
        Log.d(TAG, "onReadBluetoothRssi" + rssi);
    }

    @Override
    public void onSearchStarted() {
        Log.d(TAG, "onSearchStarted");
    }

    @Override
    public void onSearchStopped() {
        Log.d(TAG, "onSearchStopped");
    }

    @Override
    public void onUnitCallback(String unit) {
        Log.d(TAG, "设置单位成功" + unit);
        ((JoyThermometerController) getController()).onUnitCallback(unit);
    }
}
