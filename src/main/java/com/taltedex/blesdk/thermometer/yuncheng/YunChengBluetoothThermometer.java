/*
 * Connects to one thermometer through the shared ScPeripheralManager and reports progress to the
 * BluetoothThermometer callback. connect starts a scan. The scan listener looks for an entry whose
 * MAC equals this device's address, stops scanning, asks the manager to connect, and registers
 * this object and the controller as receive listeners. A ten-second main-looper timeout reports
 * failure if no scan result arrives. onConnectionStateChange moves connectState from scanning to
 * connected, or back to disconnected, and calls the callback stored by connect.
 */
package com.taltedex.blesdk.thermometer.yuncheng;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalnolor.bluetoothsdk.ScPeripheralManager;
import com.jalnolor.bluetoothsdk.listener.ReceiveDataListener;
import com.jalnolor.bluetoothsdk.listener.ScanResultListener;
import com.jalnolor.bluetoothsdk.model.BleCommandData;
import com.jalnolor.bluetoothsdk.model.ScPeripheral;
import com.jalnolor.bluetoothsdk.model.ScPeripheralData;
import com.taltedex.blesdk.thermometer.BluetoothThermometer;
import com.taltedex.peripheral.DataPacket;
import com.taltedex.peripheral.Logger;
import com.taltedex.peripheral.Peripheral;

import java.util.List;

public class YunChengBluetoothThermometer extends BluetoothThermometer implements ReceiveDataListener {
    private final ScPeripheralManager scPeripheralManager = ScPeripheralManager.getInstance();
    /**
     * Holds one of the three SC_PERIPHERAL_STATE values. It stays SCANNING after connectPeripheral
     * is issued, until the manager reports STATE_CONNECTED.
     */
    private int connectState = SC_PERIPHERAL_STATE_DISCONNECTED;

    private static final int SC_PERIPHERAL_STATE_DISCONNECTED = 0;//scPeripheral disconnected
    private static final int SC_PERIPHERAL_STATE_SCANNING = 1;//scPeripheral scanning
    private static final int SC_PERIPHERAL_STATE_CONNECTED = 2;//scPeripheral connected

    private ScPeripheral currentScPeripheral;

    private Peripheral.ConnectCallback callback;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared failure path for the timeout, a scan error, a scan without a match, and a drop while
     * still connecting. It resets the state so connect can be retried, and it needs the callback
     * set by connect.
     */
    private final Runnable connectFailedTask = () -> {
        scPeripheralManager.stopScan();
        connectState = SC_PERIPHERAL_STATE_DISCONNECTED;
        callback.onConnectFailed(YunChengBluetoothThermometer.this);
    };

    private final ScanResultListener scanResultListener = new ScanResultListener() {
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Logger.w("BluetoothThermometer(yc): onScanFailed, errorCode is " + errorCode + ", " + YunChengBluetoothThermometer.this);
            // Cancels the pending timeout so the failure is not reported a second time when it
            // fires.
            handler.removeCallbacks(connectFailedTask);
            connectFailedTask.run();
        }

        @Override
        public void onScannerResult(List<ScPeripheral> scanPeripheralList) {
            // Any scan result cancels the timeout, so a result lacking this device fails at once
            // instead of after the full ten seconds.
            handler.removeCallbacks(connectFailedTask);
            ScPeripheral matchedScPeripheral = null;
            for (ScPeripheral scPeripheral : scanPeripheralList) {
                // Exact string match against the address given at construction; the first match
                // wins.
                if (scPeripheral.getMacAddress().equals(address)) {
                    matchedScPeripheral = scPeripheral;
                    break;
                }
            }
            if (matchedScPeripheral != null) {
                Logger.d("BluetoothThermometer(yc): onScannerResult, " + YunChengBluetoothThermometer.this);
                currentScPeripheral = matchedScPeripheral;
                scPeripheralManager.stopScan();
                scPeripheralManager.connectPeripheral(address);
                scPeripheralManager.addReceiveDataListener(YunChengBluetoothThermometer.this);
                // The cast needs getController to return a ReceiveDataListener, which
                // createController provides.
                scPeripheralManager.addReceiveDataListener((ReceiveDataListener) getController());
            } else {
                Logger.w("BluetoothThermometer(yc): device not found, " + YunChengBluetoothThermometer.this);
                connectFailedTask.run();
            }
        }
    };

    @SuppressLint("MissingPermission")
    public YunChengBluetoothThermometer(Context context, BluetoothDevice btDevice) {
        super(context, btDevice.getName(), btDevice.getAddress());
    }

    @Override
    public void connect(Peripheral.ConnectCallback callback) {
        // Calls made while scanning or connected are ignored, and the earlier callback stays in
        // place.
        if (connectState != SC_PERIPHERAL_STATE_DISCONNECTED) {
            return;
        }

        this.callback = callback;

        scPeripheralManager.startScan(scanResultListener);
        connectState = SC_PERIPHERAL_STATE_SCANNING;
        // 10 * 1000 = 10000 ms; cancelled by any scan result, a scan failure or disconnect.
        handler.postDelayed(connectFailedTask, 10 * 1000);
    }

    @Override
    public synchronized void disconnect() {
        if (connectState == SC_PERIPHERAL_STATE_DISCONNECTED) {
            return;
        }

        // Undoes each step of connect: timeout, scan, link and both listeners.
        handler.removeCallbacks(connectFailedTask);
        scPeripheralManager.stopScan();
        scPeripheralManager.disconnectPeripheral(address);
        scPeripheralManager.removeReceiveDataListener(YunChengBluetoothThermometer.this);
        scPeripheralManager.removeReceiveDataListener((ReceiveDataListener)getController());

        // Read before the reset below. Only a connected device gets onDisconnected, so cancelling
        // a scan stays silent.
        boolean notifyDisconnect = connectState == SC_PERIPHERAL_STATE_CONNECTED;
        connectState = SC_PERIPHERAL_STATE_DISCONNECTED;
        if (notifyDisconnect) {
            callback.onDisconnected(this);
        }
    }

    @Override
    protected String getServiceUuid() {
        return null;
    }

    public ScPeripheral getCurrentScPeripheral() {
        return currentScPeripheral;
    }

    @Override
    protected String getNotifyCharacteristicUuid() {
        return null;
    }

    @Override
    protected String getWriteCharacteristicUuid() {
        return null;
    }

    @Override
    public void set(DataPacket dataPacket) {
        throw new UnsupportedOperationException("please call set(int bleCommand, BleCommandData commandData)");
    }

    public void set(int bleCommand, BleCommandData commandData) {
        scPeripheralManager.sendPeripheralCommand(address, bleCommand, commandData);
    }

    @Override
    protected YunChengBluetoothThermometerController createController() {
        return new YunChengBluetoothThermometerController(this);
    }

    @Override
    public void onConnectionStateChange(String macAddress, int newState) {
        // The manager is a singleton, so events for other devices reach this listener too.
        if (!macAddress.equals(address)) {
            return;
        }
        Logger.d("BluetoothThermometer(yc): macAddress is " + macAddress + ", newState is " + newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            connectState = SC_PERIPHERAL_STATE_CONNECTED;
            callback.onConnected(YunChengBluetoothThermometer.this);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Captured before disconnect resets the state. A drop while still SCANNING ends
            // silently in disconnect and is then reported as onConnectFailed.
            boolean notifyFailed = connectState == SC_PERIPHERAL_STATE_SCANNING;
            disconnect();
            if (notifyFailed) {
                connectFailedTask.run();
            }
        }
    }

    @Override
    public void onReceiveData(String macAddress, List<ScPeripheralData> temperatures) {

    }

    @Override
    public void onReceiveError(String macAddress, int errorType, String msg) {

    }

    @Override
    public void onReceiveCommandData(String macAddress, int type, boolean isSuccess, String value) {

    }

    @Override
    public void onReceiveCommandData(String macAddress, int type, int resultCode, String value) {

    }

    @Override
    public void onReceiveCommandData(String macAddress, int type, int resultCode, byte[] value) {

    }
}
