package com.taltedex.blesdk.thermometer.easyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.bluetooth.BluetoothAdapter;

import com.taltedex.blesdk.thermometer.ThermometerTemperature;
import com.taltedex.peripheral.Peripheral;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class EasyHomeBluetoothThermometerTest {

    @Test
    public void readsTheTemperatureTheThermometerSends() {
        EasyHomeBluetoothThermometer thermometer = new EasyHomeBluetoothThermometer(RuntimeEnvironment.getApplication(),
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"));
        List<ThermometerTemperature> received = new ArrayList<>();
        thermometer.getController().addTemperatureListener(received::addAll);

        // 36.55 °C (0x0E47) measured 2026-03-02 06:30:00, as the thermometer notifies it
        byte[] notification = {0x5A, 0x01, 0x0D, 0x00, 0x47, 0x0E, 0x00, 0x00, (byte) 0xEA, 0x07, 0x03, 0x02, 0x06, 0x1E, 0x00, (byte) 0xFA};
        ((Peripheral.Messenger) thermometer.getController()).reply(notification);

        assertEquals(1, received.size());
        assertEquals(36.55, received.get(0).getCentigradeTemperature(), 0.001);
        assertEquals("2026-03-02 06:30:00", received.get(0).getTemperatureDateString());
        assertFalse(received.get(0).isHistoryTemperature());
    }
}
