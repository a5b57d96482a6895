package com.taltedex.blesdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * Makes the driver for a discovered device.
 */
public interface BluetoothPeripheralFactory {

    BluetoothPeripheral create(Context context, BluetoothDevice device);
}
