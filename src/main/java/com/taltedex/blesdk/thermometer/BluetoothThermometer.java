/*
 * Base class for Bluetooth thermometers. It passes construction through to the peripheral base and
 * narrows the controller type, so callers get thermometer operations without casting.
 */
package com.taltedex.blesdk.thermometer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.taltedex.blesdk.BluetoothPeripheral;

public abstract class BluetoothThermometer extends BluetoothPeripheral {

    public BluetoothThermometer(Context context, BluetoothDevice device) {
        super(context, device);
    }

    protected BluetoothThermometer(Context context, String name, String address) {
        super(context, name, address);
    }

    @Override
    public final ThermometerController getController() {
        // Relies on the controller held by the base class being the one built by createController,
        // which must be a ThermometerController here.
        return (ThermometerController) super.getController();
    }

    /**
     * 获取子类的{@link ThermometerController}
     *
     * @return {@link ThermometerController}
     */
    @Override
    protected abstract ThermometerController createController();

}
