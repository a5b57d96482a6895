/*
 * Defines the EasyHome thermometer. It names the Bluetooth services to use and supplies the
 * controller that speaks the EasyHome packet protocol.
 */
package com.taltedex.blesdk.thermometer.easyhome;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.taltedex.blesdk.thermometer.BluetoothThermometer;
import com.taltedex.blesdk.thermometer.ThermometerController;

/**
 * EasyHome 蓝牙温度计.
 */

public final class EasyHomeBluetoothThermometer extends BluetoothThermometer {

    public EasyHomeBluetoothThermometer(Context context, BluetoothDevice device) {
        super(context, device);
    }

    @Override
    protected String getServiceUuid() {
        // A vendor service in the Bluetooth base UUID range; getDefaultServiceUuid below returns
        // this one too.
        return "0000eaea-0000-1000-8000-00805f9b34fb";
    }

    @Override
    protected String getHealthThermometerServiceUuid() {
        // The standard Bluetooth Health Thermometer service (0x1809).
        return "00001809-0000-1000-8000-00805f9b34fb";
    }

    /**
     * @return default service uuid
     */
    @Override
    protected String getDefaultServiceUuid() {
        return getServiceUuid();
    }

    @Override
    protected ThermometerController createController() {
        // The new controller registers itself as this device's messenger while it is being built.
        return new EasyHomeBluetoothThermometerController(this);
    }
}
