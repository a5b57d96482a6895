/*
 * Base for TENS peripherals. It casts the controller returned by the base peripheral to
 * TensController, and each subclass must build one in createController.
 */
package com.taltedex.blesdk.tens;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.taltedex.blesdk.BluetoothPeripheral;

public abstract class BluetoothTens extends BluetoothPeripheral {
    public BluetoothTens(Context context, BluetoothDevice device) {
        super(context, device);
    }

    @Override
    public TensController getController() {
        return (TensController) super.getController();
    }

    @Override
    protected abstract TensController createController();
}
