/*
 * Checks that the Joy thermometer controller finishes init only once a history batch arrives, and
 * that the result then already carries that batch. The device is named so the thermometer accepts
 * it, the init callback records the history size it sees, and the history is fed straight into the
 * controller's value listener.
 */
package com.taltedex.blesdk.thermometer.joy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.cj.thermometerlibrary.ThermometerBean;
import com.cj.thermometerlibrary.ThermometerBluetoothUtil;
import com.taltedex.blesdk.thermometer.ThermometerInitResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class JoyThermometerControllerTest {

    @Test
    public void initCarriesTheHistoryBatchThatCompletesIt() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77");
        shadowOf(device).setName("DET-4770b");
        JoyBluetoothThermometer thermometer = new JoyBluetoothThermometer(RuntimeEnvironment.getApplication(), device);
        JoyThermometerController controller = (JoyThermometerController) thermometer.getController();
        // what the init result holds when the init callback runs
        List<Integer> historySizes = new ArrayList<>();
        controller.init(result -> {
            List<?> history = ((ThermometerInitResult) result).getHistoryTemperatures();
            // A missing history counts as 0, so it fails the assertion instead of throwing.
            historySizes.add(history == null ? 0 : history.size());
        });

        // Two history readings are pushed as if they came back from the device.
        controller.onDeviceValueReturnListener(ThermometerBluetoothUtil.TYPE_HISTORY, Arrays.asList(
                new ThermometerBean("1772400000", "36.42"),
                new ThermometerBean("1772486400", "36.51")));

        // Exactly one callback with 2 entries: init ran once, after the batch was stored.
        assertEquals(Arrays.asList(2), historySizes);
    }
}
