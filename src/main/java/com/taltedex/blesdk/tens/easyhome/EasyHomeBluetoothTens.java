/*
 * EasyHome TENS peripheral. It supplies the GATT service, write and notify characteristic UUIDs,
 * builds an EasyHomeBluetoothTensController, and routes incoming notification data through
 * MessengerProxy.
 */
package com.taltedex.blesdk.tens.easyhome;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.taltedex.blesdk.tens.BluetoothTens;
import com.taltedex.blesdk.tens.TensController;
import com.taltedex.peripheral.Peripheral;

public class EasyHomeBluetoothTens extends BluetoothTens {


    public EasyHomeBluetoothTens(Context context, BluetoothDevice device) {
        super(context, device);
    }

    @Override
    protected String getWriteCharacteristicUuid() {
        return "6e401571-b5a3-f393-e0a9-e50e24dcca9e";
    }

    @Override
    protected String getServiceUuid() {
        return "6e401570-b5a3-f393-e0a9-e50e24dcca9e";
    }

    @Override
    protected String getNotifyCharacteristicUuid() {
        return "6e401572-b5a3-f393-e0a9-e50e24dcca9e";
    }

    @Override
    protected TensController createController() {
        return new EasyHomeBluetoothTensController(this);
    }

    @Override
    public void setMessenger(Peripheral.Messenger messenger) {
        // Whatever messenger is set, here the controller itself, receives data only after
        // MessengerProxy has split it into 4-byte packets, dropped the leftover bytes, and skipped
        // packets whose fourth byte is zero.
        super.setMessenger(new MessengerProxy(messenger));
    }
}
