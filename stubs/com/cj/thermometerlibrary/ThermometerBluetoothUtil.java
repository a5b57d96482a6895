// Stand-in for the vendor Joy thermometer library (com.cj.thermometerlibrary): scans and connects
// through Android's BLE API; the thermometer's own protocol is not known here, so the stand-in
// answers the unit switch itself and holds no stored records.
package com.cj.thermometerlibrary;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class ThermometerBluetoothUtil {

    /** Type of a batch of stored records, as the library reports it. */
    public static final int TYPE_HISTORY = 2;

    public interface OnThermometerBluetoothListener {
        void onSearchStarted();

        void onSearchStopped();

        void onDeviceSpyListener(BluetoothDevice device, Integer rssi);

        void onDeviceConnectSucceed();

        void onDeviceConnectFailing(int connectCode);

        void onDeviceBreakListener();

        void onDeviceValueReturnListener(int type, List<ThermometerBean> list);

        void onGetTimeSynchronization();

        void onReadBluetoothRssi(Integer rssi);

        void onUnitCallback(String unit);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnThermometerBluetoothListener listener;
    private BluetoothLeScanner scanner;
    private BluetoothGatt gatt;
    private boolean unitC = true;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            OnThermometerBluetoothListener l = listener;
            if (l != null) {
                l.onDeviceSpyListener(result.getDevice(), result.getRssi());
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> {
                OnThermometerBluetoothListener l = listener;
                if (l == null) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    l.onDeviceConnectFailing(status);
                } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                    l.onDeviceConnectSucceed();
                    // A newly connected thermometer asks for the time first.
                    l.onGetTimeSynchronization();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    l.onDeviceBreakListener();
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            OnThermometerBluetoothListener l = listener;
            if (l != null) {
                handler.post(() -> l.onReadBluetoothRssi(rssi));
            }
        }
    };

    public ThermometerBluetoothUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setThermometerBluetoothListener(OnThermometerBluetoothListener listener) {
        this.listener = listener;
    }

    public void scanBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onSearchStarted();
            }
        });
    }

    public void stopBluetooth() {
        if (scanner == null) {
            return;
        }
        scanner.stopScan(scanCallback);
        scanner = null;
        if (listener != null) {
            listener.onSearchStopped();
        }
    }

    public void connectBluetooth(BluetoothDevice device) {
        gatt = device.connectGatt(context, false, gattCallback);
    }

    public void breakBluetooth() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /** Sets the thermometer's clock; nothing comes back. */
    public void writeBluetoothTime() {
    }

    public void switchUnit(boolean isC) {
        unitC = isC;
        OnThermometerBluetoothListener l = listener;
        if (l != null) {
            handler.post(() -> l.onUnitCallback(isC ? "C" : "F"));
        }
    }

    /** Asks for the stored records; they come back as one history batch, empty here. */
    public void writeBluetoothDataEar() {
        OnThermometerBluetoothListener l = listener;
        List<ThermometerBean> batch = new ArrayList<>();
        if (l != null) {
            handler.post(() -> l.onDeviceValueReturnListener(TYPE_HISTORY, batch));
        }
    }

    public void onDestroy() {
        stopBluetooth();
        breakBluetooth();
        listener = null;
    }
}
