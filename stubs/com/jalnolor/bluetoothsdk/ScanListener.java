// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk;

import android.bluetooth.BluetoothDevice;

public interface ScanListener {

    void onScanFailed(int errorCode);

    void onScannerResult(int rssi, BluetoothDevice device);
}
