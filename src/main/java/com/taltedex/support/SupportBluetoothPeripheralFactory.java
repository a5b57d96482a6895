/*
 * Picks a concrete peripheral class for a Bluetooth device by asking SupportPeripheralTypes which
 * vendor family its name matches, and throws when none does.
 */
package com.taltedex.support;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.taltedex.blesdk.BluetoothPeripheral;
import com.taltedex.blesdk.BluetoothPeripheralFactory;
import com.taltedex.blesdk.tens.easyhome.EasyHomeBluetoothTens;
import com.taltedex.blesdk.thermometer.easyhome.EasyHomeBluetoothThermometer;
import com.taltedex.blesdk.thermometer.joy.JoyBluetoothThermometer;
import com.taltedex.blesdk.thermometer.yuncheng.YunChengBluetoothThermometer;

public class SupportBluetoothPeripheralFactory implements BluetoothPeripheralFactory {

    @SuppressLint("MissingPermission")
    @Override
    public BluetoothPeripheral create(Context context, BluetoothDevice device) {
        // The checks run in this order and the first match wins, so a device whose name fits
        // several families gets the earlier class: YunCheng, then EasyHome thermometer, then JOY,
        // then EasyHome TENS.
        if (SupportPeripheralTypes.isYunChengThermometer(device)) {
            return new YunChengBluetoothThermometer(context, device);
        } else if (SupportPeripheralTypes.isEasyHomeThermometer(device)) {
            return new EasyHomeBluetoothThermometer(context, device);
        }else if (SupportPeripheralTypes.isJOYThermometer(device)){
            return new JoyBluetoothThermometer(context,device);
        }else if (SupportPeripheralTypes.isEasyHomeTens(device)){
            return new EasyHomeBluetoothTens(context,device);
        }

        // Reached only when no family matches; the message carries the device name, so callers
        // must expect this exception for any device not listed in SupportPeripheralTypes.
        throw new IllegalStateException("unknown peripheral, name is " + device.getName());
    }
}
