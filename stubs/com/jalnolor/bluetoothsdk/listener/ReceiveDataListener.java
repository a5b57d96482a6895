// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.listener;

import com.jalnolor.bluetoothsdk.model.ScPeripheralData;

import java.util.List;

/**
 * What the connected thermometers report, each with its MAC address.
 */
public interface ReceiveDataListener {

    void onConnectionStateChange(String macAddress, int newState);

    void onReceiveData(String macAddress, List<ScPeripheralData> temperatures);

    void onReceiveError(String macAddress, int errorType, String msg);

    void onReceiveCommandData(String macAddress, int type, boolean isSuccess, String value);

    void onReceiveCommandData(String macAddress, int type, int resultCode, String value);

    void onReceiveCommandData(String macAddress, int type, int resultCode, byte[] value);
}
