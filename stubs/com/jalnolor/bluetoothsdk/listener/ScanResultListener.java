// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.listener;

import com.jalnolor.bluetoothsdk.model.ScPeripheral;

import java.util.List;

/**
 * Hears the thermometers found by a scan, all found so far each time.
 */
public abstract class ScanResultListener {

    public void onScanFailed(int errorCode) {
    }

    public abstract void onScannerResult(List<ScPeripheral> scanPeripheralList);
}
