package taltedex.eh.com.ehpremomapp.ble.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taltedex.blesdk.thermometer.easyhome.StandInEasyHomeThermometer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import java.net.InetAddress;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ehpremomapp.AppResources;
import taltedex.eh.com.ehpremomapp.ble.model.PairDeviceModel;
import taltedex.eh.com.ehpremomapp.bluetooth.ThermometerUtils;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class PairDeviceFlowActivityTest {

    @Test
    public void pairingConnectsTheThermometerFoundSavesItAndShowsSuccess() throws Exception {
        // the pairing upload is answered, nothing more
        MockWebServer server = new MockWebServer();
        // Five "{}" answers are queued and handed out in request order; a request beyond the fifth
        // finds no queued answer.
        for (int i = 0; i < 5; i++) server.enqueue(new MockResponse().setBody("{}"));
        // Port 0 lets the system pick a free port, and server.url below carries that port into the
        // app's server address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        TestSetup.useServer(server.url("/").toString());

        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        MemData.userId = 7;
        // Both runtime permissions are granted and the adapter is enabled, so the scan can start
        // without a prompt or an off adapter.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The object is not kept: only its construction matters, making a device with this name
        // and MAC findable, and the final assertions check for exactly these values.
        new StandInEasyHomeThermometer("EZ-TP500", "00:11:22:33:44:77");
        // the main screen sets up the BLE SDK when the app opens
        ThermometerUtils.INSTANCE.initBleSdk(app, null, null, null);
        LocalApplication.getInstance().setInitSplash(true);

        PairDeviceActivity entry = Robolectric.buildActivity(PairDeviceActivity.class).setup().get();
        entry.findViewById(AppResources.id.pair_immediately_tv).performClick();
        // Robolectric records the started activity rather than running it, so the flow screen is
        // built by hand from this intent.
        Intent flowIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(PairDeviceFlowActivity.class.getName(), flowIntent.getComponent().getClassName());

        ActivityController<PairDeviceFlowActivity> flowScreen = Robolectric.buildActivity(PairDeviceFlowActivity.class, flowIntent).setup();
        PairDeviceFlowActivity flow = flowScreen.get();
        // Draining the main looper runs the queued scan and connect callbacks; only after this has
        // the flow started the result screen and begun finishing.
        shadowOf(Looper.getMainLooper()).idle();
        Intent resultIntent = shadowOf(flow).getNextStartedActivity();
        assertEquals(PairDeviceResultAct.class.getName(), resultIntent.getComponent().getClassName());
        assertTrue(flow.isFinishing());
        // closed, it no longer saves thermometers another test connects
        flowScreen.pause().stop().destroy();

        // Built from the intent the flow started, so whatever extras the flow put there reach the
        // result screen.
        PairDeviceResultAct result = Robolectric.buildActivity(PairDeviceResultAct.class, resultIntent).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(AppResources.id.fl_success).getVisibility());
        assertEquals(View.GONE, result.findViewById(AppResources.id.fl_fail).getVisibility());

        List<Hardware> paired = new PairDeviceModel().getPairedDevices();
        // The save finishes off the main thread, so the store is re-read every 20 ms, up to 200
        // times (about 4 seconds), until a device appears.
        for (int i = 0; i < 200 && paired.isEmpty(); i++) {
            Thread.sleep(20);
            paired = new PairDeviceModel().getPairedDevices();
        }
        assertEquals(1, paired.size());
        assertEquals("00:11:22:33:44:77", paired.get(0).getMac());
        assertEquals("EZ-TP500", paired.get(0).getDeviceName());
        server.shutdown();
    }
}
