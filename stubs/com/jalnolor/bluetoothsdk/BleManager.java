// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import com.jalnolor.bluetoothsdk.http.client.BaseCallback;
import com.jalnolor.bluetoothsdk.http.client.ExtBasicRetrofitClient;
import com.jalnolor.bluetoothsdk.http.respmodel.CheckFirmwareVersionResp;
import com.jalnolor.bluetoothsdk.listener.CheckFirmwareVersionListener;
import com.jalnolor.bluetoothsdk.listener.ReceiveDataListener;
import com.jalnolor.bluetoothsdk.listener.ScanResultListener;
import com.jalnolor.bluetoothsdk.model.BleCommandData;
import com.jalnolor.bluetoothsdk.model.ScPeripheral;
import com.jalnolor.bluetoothsdk.model.ScPeripheralData;
import com.jalnolor.bluetoothsdk.util.BleTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scans with the SDK's BleScanner, connects each thermometer through its own
 * ThermometerGattCallback and passes what the devices report to the listeners.
 */
@SuppressLint("MissingPermission")
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final List<ReceiveDataListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, ThermometerGattCallback> callbacks = new HashMap<>();
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, ScPeripheral> scanned = new LinkedHashMap<>();
    private Config config;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public BluetoothAdapter getBleAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public void initConfig(Config config) {
        this.config = config;
    }

    public void addReceiveDataListener(ReceiveDataListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeReceiveDataListener(ReceiveDataListener listener) {
        listeners.remove(listener);
    }

    public void startScanAllDevice(final ScanResultListener listener) {
        scanned.clear();
        BleScanner.getScanner().initScanConfig(config);
        BleScanner.getScanner().startScan(null, new ScanListener() {
            @Override
            public void onScanFailed(int errorCode) {
                listener.onScanFailed(errorCode);
            }

            @Override
            public void onScannerResult(int rssi, BluetoothDevice device) {
                ScPeripheral peripheral = new ScPeripheral();
                peripheral.setDeviceName(device.getName());
                peripheral.setMacAddress(device.getAddress());
                peripheral.setDeviceType(BleTools.getDeviceType(device.getName()));
                scanned.put(device.getAddress(), peripheral);
                listener.onScannerResult(new ArrayList<>(scanned.values()));
            }
        });
    }

    public void stopScanDevice() {
        BleScanner.getScanner().stopScan();
    }

    public synchronized void startConnectDevice(final String address, ReceiveDataListener listener) {
        addReceiveDataListener(listener);
        ThermometerGattCallback callback = new ThermometerGattCallback(config, new DeviceDataListener() {
            @Override
            public void onConnectionStateChange(int newState) {
                for (ReceiveDataListener l : listeners) {
                    l.onConnectionStateChange(address, newState);
                }
            }

            @Override
            public void onReceiveData(List<ScPeripheralData> data) {
                for (ReceiveDataListener l : listeners) {
                    l.onReceiveData(address, data);
                }
            }

            @Override
            public void onReceiveCommandData(int type, int result, String value) {
                for (ReceiveDataListener l : listeners) {
                    l.onReceiveCommandData(address, type, result, value);
                }
            }

            @Override
            public void onReceiveCommandData(int type, boolean isSuccess, String value) {
                for (ReceiveDataListener l : listeners) {
                    l.onReceiveCommandData(address, type, isSuccess, value);
                }
            }

            @Override
            public void onReceiveCommandData(int type, int result, byte[] value) {
                for (ReceiveDataListener l : listeners) {
                    l.onReceiveCommandData(address, type, result, value);
                }
            }
        });
        callbacks.put(address, callback);
        BluetoothDevice device = getBleAdapter().getRemoteDevice(address);
        gatts.put(address, device.connectGatt(AppContextHolder.getInstance().getContext(), false, callback));
    }

    public synchronized void disconnect() {
        for (String address : new ArrayList<>(gatts.keySet())) {
            disconnect(address);
        }
    }

    public synchronized void disconnect(String address) {
        BluetoothGatt gatt = gatts.remove(address);
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void disconnect(String address, ReceiveDataListener listener) {
        removeReceiveDataListener(listener);
        disconnect(address);
    }

    public synchronized int getConnectState(String address) {
        ThermometerGattCallback callback = callbacks.get(address);
        return callback == null ? BluetoothProfile.STATE_DISCONNECTED : callback.getConnectState();
    }

    public int sendDeviceCommand(String address, int command) {
        return sendDeviceCommand(address, command, (BleCommandData) null);
    }

    public synchronized int sendDeviceCommand(String address, int command, BleCommandData data) {
        ThermometerGattCallback callback = callbacks.get(address);
        return callback == null ? -1 : callback.sendDeviceCommand(command, data);
    }

    /**
     * An acknowledgement from the app: result goes out as the command's first parameter.
     */
    public int sendDeviceCommand(String address, int command, int result) {
        BleCommandData data = new BleCommandData();
        data.setParam1(result);
        return sendDeviceCommand(address, command, data);
    }

    /**
     * Asks the SDK's server for newer firmware of this thermometer.
     */
    public void checkFirmwareVersion(ScPeripheral peripheral, boolean isGetDeviceStoreData, final CheckFirmwareVersionListener listener) {
        Map<String, String> query = new HashMap<>();
        query.put("type", String.valueOf(peripheral.getDeviceType()));
        query.put("version", String.valueOf(peripheral.getVersion()));
        ExtBasicRetrofitClient.getInstance().postUrl("checkFirmwareVersion", query, peripheral,
                new BaseCallback<CheckFirmwareVersionResp>() {
                    @Override
                    protected void on200Resp(CheckFirmwareVersionResp resp) {
                        listener.checkSuccess(resp.getData());
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        listener.checkFail();
                    }
                });
    }
}
