// Stand-in for the vendor jalnolor Bluetooth SDK (not served by any registry): only what its callers use.
package com.jalnolor.bluetoothsdk.util;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.jalnolor.bluetoothsdk.model.OadFile;

/**
 * Sends an OAD firmware image block by block. No image ever loads here (OadFile), so nothing is
 * sent: the image has no blocks.
 */
public class OadUtil {

    public static final int SUM = 16;

    public int oadIndex;
    public int oadCountNum;

    public OadUtil(BluetoothGatt gatt, BluetoothGattCharacteristic headCharacteristic,
                   BluetoothGattCharacteristic blockCharacteristic, OadFile oadFile) {
    }

    public void sendOadHead() {
    }

    public boolean sendNextBlock() {
        return false;
    }

    public int getCurrentIndex() {
        return 0;
    }

    public int getnBlock() {
        return 0;
    }

    public void resetBlockIndex(int index) {
    }
}
