// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk;

import com.jalnolor.bluetoothsdk.model.ScPeripheralData;

import java.util.List;

/**
 * What one device's GATT callback reports: its link state, temperatures, and command results.
 */
public interface DeviceDataListener {

    void onConnectionStateChange(int newState);

    void onReceiveData(List<ScPeripheralData> data);

    void onReceiveCommandData(int type, int result, String value);

    void onReceiveCommandData(int type, boolean isSuccess, String value);

    void onReceiveCommandData(int type, int result, byte[] value);
}
