/*
 * An end-to-end Robolectric test of the EasyHome thermometer driver against
 * StandInEasyHomeThermometer: the manager scans, connects the only thermometer found, and the
 * connect callback starts the controller's init. Idling the main looper plays out the whole
 * command exchange, after which the init result must hold the version, power and both stored
 * records; a later measure() must reach the temperature listener as a live reading.
 */
package com.taltedex.blesdk.thermometer.easyhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.taltedex.blesdk.BluetoothPeripheralManager;
import com.taltedex.blesdk.thermometer.BluetoothThermometer;
import com.taltedex.blesdk.thermometer.ThermometerController;
import com.taltedex.blesdk.thermometer.ThermometerInitResult;
import com.taltedex.blesdk.thermometer.ThermometerTemperature;
import com.taltedex.peripheral.Peripheral;
import com.taltedex.peripheral.PeripheralInitResult;
import com.taltedex.peripheral.PeripheralManager;
import com.taltedex.support.SupportBluetoothPeripheralFactory;
import com.taltedex.support.SupportPeripheralTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class EasyHomeThermometerSyncTest {

    @Test
    public void scanPairsTheThermometerAndSyncsItsReadings() {
        // The Bluetooth adapter is switched on before the manager is set up and starts scanning.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInEasyHomeThermometer device = new StandInEasyHomeThermometer("EZ-TP500", "00:11:22:33:44:66",
                StandInEasyHomeThermometer.temperature(0x11, 36.51, 2026, 3, 2, 6, 40),
                StandInEasyHomeThermometer.temperature(0x11, 36.42, 2026, 3, 1, 6, 45));
        BluetoothPeripheralManager manager = BluetoothPeripheralManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), new SupportBluetoothPeripheralFactory());
        List<ThermometerTemperature> readings = new ArrayList<>();
        List<PeripheralInitResult> initResults = new ArrayList<>();
        manager.addCallback(new PeripheralManager.Callback() {
            @Override
            public void onDiscovered(Peripheral peripheral) {
            }

            @Override
            public void onConnected(Peripheral peripheral) {
                ThermometerController controller = ((BluetoothThermometer) peripheral).getController();
                // The listener receives lists and appends them, so readings gathers the history
                // records and later the live reading in arrival order.
                controller.addTemperatureListener(readings::addAll);
                controller.init(initResults::add);
            }

            @Override
            public void onDisconnected(Peripheral peripheral) {
            }
        });

        manager.connectOnlyOne(SupportPeripheralTypes.thermometers());
        // Every reply is posted on the main looper, so this single idle runs scan, connect and the
        // full init exchange.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(manager.getCurrentPeripheral() instanceof EasyHomeBluetoothThermometer);
        ThermometerInitResult result = (ThermometerInitResult) initResults.get(0);
        assertEquals(String.valueOf(StandInEasyHomeThermometer.FIRMWARE_VERSION), result.getVersion().getVersion());
        assertEquals(StandInEasyHomeThermometer.POWER, result.getPower().getPower());
        assertEquals(2, result.getHistoryTemperatures().size());
        // The device holds the later record first, yet the result lists the earlier reading first,
        // so the history is expected oldest first.
        assertEquals(36.42, result.getHistoryTemperatures().get(0).getCentigradeTemperature(), 0.001);
        assertEquals("2026-03-02 06:40:00", result.getHistoryTemperatures().get(1).getTemperatureDateString());

        device.measure(36.77, 2026, 3, 3, 6, 30);
        shadowOf(Looper.getMainLooper()).idle();

        // Three readings: the two history records delivered during init plus the one live reading.
        assertEquals(3, readings.size());
        assertEquals(36.77, readings.get(2).getCentigradeTemperature(), 0.001);
        assertFalse(readings.get(2).isHistoryTemperature());
    }
}
