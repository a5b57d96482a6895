// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.util;

import java.util.Arrays;
import java.util.List;

/**
 * Device kinds by advertised name. Every thermometer this app pairs through the SDK is answered
 * as kind 1, the standard health thermometer; any other name is 0, not a thermometer.
 */
public class BleTools {

    private static final List<String> THERMOMETER_NAMES =
            Arrays.asList("ThermometerSensor0", "yuncheng_a33", "YC-K399B", "EBT-089");

    /**
     * Whether the phone's Bluetooth is on.
     */
    public static boolean checkBleEnable() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static int getDeviceType(String deviceName) {
        return THERMOMETER_NAMES.contains(deviceName) ? 1 : 0;
    }

    /**
     * The major number of a firmware version such as "3.68"; 0 when there is none.
     */
    public static int getDeviceVersion(String firmwareVersion) {
        try {
            return (int) Double.parseDouble(firmwareVersion);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getDeviceHardVersion(int deviceType, String firmwareVersion) {
        return getDeviceVersion(firmwareVersion);
    }
}
