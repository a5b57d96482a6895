// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.util;

import android.bluetooth.BluetoothGatt;

import com.jalnolor.bluetoothsdk.model.OtaFile;

/**
 * Sends an OTA firmware image over SUOTA. No image ever opens here (OtaFile), so nothing is sent.
 */
public class AkyOtaUtil {

    public AkyOtaUtil(BluetoothGatt gatt, OtaFile otaFile) {
    }

    public void enableNotifications() {
    }

    public void setSpotaMemDev(String deviceName) {
    }

    public void setSpotaGpioMap() {
    }

    public void setPatchLength() {
    }

    public boolean handleNextBlock() {
        return false;
    }

    public int getChunkCounter() {
        return -1;
    }

    public void sendBlock() {
    }

    public int getProgress() {
        return 0;
    }
}
