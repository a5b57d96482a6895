package taltedex.eh.com.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.idlefish.flutterboost.FlutterBoost;
import com.taltedex.blesdk.BluetoothPeripheralManager;
import com.taltedex.blesdk.thermometer.easyhome.StandInEasyHomeThermometer;
import com.taltedex.common.flutter.FlutterHandler;
import com.taltedex.common.flutter.FlutterStarter;
import com.taltedex.common.flutter.v3_0.FlutterMethodChannel;
import com.taltedex.common.flutter.v3_0.NativeMethodCallDispatcher;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.entity.Hardware;
import taltedex.eh.com.datalibrary.http.client.RetrofitClient;
import taltedex.eh.com.datalibrary.http.client.RetrofitClientNew;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ehpremomapp.ble.model.PairDeviceModel;
import taltedex.eh.com.ehpremomapp.ble.view.PairDeviceFlowActivity;
import taltedex.eh.com.ehpremomapp.bluetooth.ThermometerUtils;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * Each test builds its own activities and tears them down at the end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class DevicesActivityTest {

    private static final String MAC = "00:11:22:33:44:88";
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled on the server thread and read or cleared on the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> pairDeviceBodies = new CopyOnWriteArrayList<>();
    private Application app;
    /** The app's channel to Flutter, which the blood-pressure test swaps for its own Dart side; put back after it for later tests. */
    private java.lang.reflect.Field channel;
    /**
     * The channel's original value, saved before the swap so `stopServer` can put it back.
     */
    private Object engineChannel;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/pairDevice")) {
                    pairDeviceBodies.add(request.getBody().readUtf8());
                }
                return new MockResponse().setBody("{}");
            }
        });
        // Port 0 picks a free port, bound to the loopback address only.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        App.API_BASE_URL = server.url("/").toString();
        ServerApi.changeServerApi();
        // both old and new clients keep the service built for the first base URL of the process
        for (Class<?> client : new Class<?>[] {RetrofitClient.class, RetrofitClientNew.class}) {
            // Scans every declared field and nulls those named `retrofit` or `service`; this works
            // only because they are static.
            for (java.lang.reflect.Field field : client.getDeclaredFields()) {
                if (field.getName().equals("retrofit") || field.getName().equals("service")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        app = RuntimeEnvironment.getApplication();
        GlideSPUtils.getInstance().init(app);
        PersonalInfoSp.getInstance().init(app);
        AppSp.getInstance().init(app);
        // User 8 owns every device saved during these tests. The connected MAC is cleared so a
        // value left by an earlier test is not taken as connected.
        MemData.userId = 8;
        MemData.connDeviceMac = null;
        LocalApplication.getInstance().setInitSplash(true);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        if (channel != null) {
            // Runs only when the blood-pressure test saved the field, so the other tests leave the
            // channel untouched.
            channel.set(null, engineChannel);
        }
    }

    @Test
    public void pairedThermometerIsListedShownConnectedAndUnpairedFromItsInfoScreen() throws Exception {
        // pair it through the pairing flow with the stand-in thermometer in range
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Scanning needs both runtime permissions and an enabled adapter; without them the flow
        // would find nothing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Puts a thermometer with this name and address in range for the SDK's scan.
        new StandInEasyHomeThermometer("EZ-TP500", MAC);
        ThermometerUtils.INSTANCE.initBleSdk(app, null, null, null);
        ActivityController<PairDeviceFlowActivity> flow = Robolectric.buildActivity(PairDeviceFlowActivity.class).setup();
        // Pairing finishes when the model lists exactly one paired device.
        await(() -> new PairDeviceModel().getPairedDevices().size() == 1);
        // the flow closes itself once the thermometer is saved
        assertTrue(flow.get().isFinishing());
        // The flow is torn down so it does not keep holding the peripheral while the later screens
        // run.
        flow.pause().stop().destroy();
        // the main screen keeps the power the connected thermometer reports under its address
        DataManager.saveDefPref(app, MAC, 85);

        // Power value 85 is what the info screen later shows as the full-battery drawable.
        ActivityController<DevicesActivity> devices = Robolectric.buildActivity(DevicesActivity.class).setup();
        RecyclerView list = devices.get().findViewById(ProfileResourceIds.id.rv);
        // Rows that are not bound devices, such as add cards, are left out by `shownDevices`.
        await(() -> shownDevices(list).size() == 1);
        assertEquals("EZ-TP500", shownDevices(list).get(0));
        assertEquals(app.getString(com.taltedex.taltedex.common.biz.R.string.common_connected), deviceState(list));

        ActivityController<DeviceInfoActivity> infoScreen = Robolectric.buildActivity(DeviceInfoActivity.class,
                new Intent(app, DeviceInfoActivity.class).putExtra("hardware_mac", MAC)).setup();
        DeviceInfoActivity info = infoScreen.get();
        assertEquals(app.getString(com.taltedex.taltedex.common.biz.R.string.common_connected),
                ((TextView) info.findViewById(R.id.device_conn_state_tv)).getText().toString());
        ImageView power = info.findViewById(R.id.device_power_iv);
        assertEquals(View.VISIBLE, power.getVisibility());
        assertEquals(R.drawable.profile_full_battery, shadowOf(power.getDrawable()).getCreatedFromResId());

        // Exactly one connected peripheral before unpairing, so the zero checked afterwards shows
        // the unpair disconnected it.
        assertEquals(1, BluetoothPeripheralManager.getInstance().getConnectedPeripherals().size());
        // Cleared so that only the request sent by the unpair is checked.
        pairDeviceBodies.clear();
        info.findViewById(R.id.unpair_device_tv).performClick();
        // Pressing the dialog's `btn_neg` is what goes on to remove the device in this flow, as
        // the waits below confirm.
        ShadowDialog.getLatestDialog().findViewById(taltedex.eh.com.shop2.R.id.btn_neg).performClick();
        // Three results of the unpair arrive separately: the info screen closes, the list empties,
        // and the server receives the request.
        await(() -> info.isFinishing() && shownDevices(list).isEmpty() && !pairDeviceBodies.isEmpty());
        assertTrue(new PairDeviceModel().getPairedDevices().isEmpty());
        // The body must name this MAC with `bindingType` 0.
        assertTrue(pairDeviceBodies.get(0), pairDeviceBodies.get(0).contains("\"MACAddress\":\"" + MAC + "\"")
                && pairDeviceBodies.get(0).contains("\"bindingType\":0"));
        assertTrue(BluetoothPeripheralManager.getInstance().getConnectedPeripherals().isEmpty());
        infoScreen.pause().stop().destroy();
        devices.pause().stop().destroy();
    }

    @Test
    public void aPairedThermometerOutOfReachShowsNotConnectedAndNoBattery() throws Exception {
        Hardware hardware = new Hardware();
        hardware.setUser_id(MemData.userId);
        hardware.setMac(MAC);
        hardware.setDeviceName("EZ-TP500");
        new PairDeviceModel().saveDevice(hardware);
        await(() -> new PairDeviceModel().getPairedDevices().size() == 1);

        ActivityController<DevicesActivity> devices = Robolectric.buildActivity(DevicesActivity.class).setup();
        RecyclerView list = devices.get().findViewById(ProfileResourceIds.id.rv);
        await(() -> shownDevices(list).size() == 1);
        assertEquals(app.getString(ProfileResourceIds.string.profile_my_device_no_connected), deviceState(list));

        ActivityController<DeviceInfoActivity> infoScreen = Robolectric.buildActivity(DeviceInfoActivity.class,
                new Intent(app, DeviceInfoActivity.class).putExtra("hardware_mac", MAC)).setup();
        DeviceInfoActivity info = infoScreen.get();
        assertEquals(app.getString(com.taltedex.taltedex.common.biz.R.string.bluetooth_not_connected),
                ((TextView) info.findViewById(R.id.device_conn_state_tv)).getText().toString());
        // With no connection there is no reported power, and the battery icon is hidden rather
        // than shown as empty.
        assertEquals(View.GONE, info.findViewById(R.id.device_power_iv).getVisibility());
        infoScreen.pause().stop().destroy();
        devices.pause().stop().destroy();
    }

    @Test
    public void unbindingTheBloodPressureMonitorTurnsItsCardBackToAdding() throws Exception {
        // Starts Flutter and registers the native handler before the swap, so the engine exists
        // and `getEngine` returns it.
        FlutterStarter.INSTANCE.setup(app);
        NativeMethodCallDispatcher.registerHandler(new FlutterHandler());
        FlutterEngine engine = FlutterBoost.instance().getEngine();
        // the blood-pressure Flutter module: it answers the host's calls, and after an unbind it
        // tells the host that the binding changed
        boolean[] bound = {true};
        BinaryMessenger dartSide = new BinaryMessenger() {
            @Override
            public void send(String channel, ByteBuffer message) {
                send(channel, message, null);
            }

            @Override
            public void send(String channel, ByteBuffer message, BinaryReply reply) {
                // Every incoming message is decoded as a standard method call; only two method
                // names get a reply.
                MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
                Map<String, Object> summary = new HashMap<>();
                summary.put("bloodPressureBound", bound[0]);
                summary.put("connected", bound[0]);
                summary.put("stale", false);
                // A device id is included only while the monitor is bound, the same as the other
                // flags.
                if (bound[0]) summary.put("deviceId", "bp-1");
                if (call.method.equals("getBloodPressureBindingSummary")) {
                    reply.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(summary));
                } else if (call.method.equals("unbindBloodPressureDevice")) {
                    bound[0] = false;
                    reply.reply(StandardMethodCodec.INSTANCE.encodeSuccessEnvelope(true));
                    // After replying true, the fake pushes a `bloodPressureBindingChanged` call,
                    // with the unbind's arguments, into the engine as if it came from Dart.
                    engine.getDartExecutor().handleMessageFromDart(channel, StandardMethodCodec.INSTANCE.encodeMethodCall(
                            new MethodCall("bloodPressureBindingChanged", call.arguments)), null);
                }
            }

            @Override
            public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            }
        };
        channel = FlutterMethodChannel.class.getDeclaredField("methodChannel");
        channel.setAccessible(true);
        engineChannel = channel.get(null);
        // The static channel now sends over the fake messenger, using the same channel name.
        channel.set(null, new MethodChannel(dartSide, "com.taltedex.lib_flutter/native_flutter"));

        ActivityController<DevicesActivity> devices = Robolectric.buildActivity(DevicesActivity.class).setup();
        RecyclerView list = devices.get().findViewById(ProfileResourceIds.id.rv);
        // The summary reply arrives asynchronously, so the test waits for the bound card to show.
        await(() -> bloodPressureCard(list, ProfileResourceIds.id.layout_bp_bound_device) != null);
        View card = bloodPressureCard(list, ProfileResourceIds.id.layout_bp_bound_device);
        assertEquals(app.getString(ProfileResourceIds.string.profile_my_device_connected),
                ((TextView) card.findViewById(ProfileResourceIds.id.tv_bp_status)).getText().toString());

        card.findViewById(ProfileResourceIds.id.iv_bp_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(taltedex.eh.com.shop2.R.id.btn_neg).performClick();
        // The add card returns only after the binding-changed call makes the screen reload the
        // summary, which is then unbound.
        await(() -> bloodPressureCard(list, ProfileResourceIds.id.layout_bp_add_device) != null);
        devices.pause().stop().destroy();
    }

    /** The blood-pressure row of the list whose given layout is shown, or null. */
    private static View bloodPressureCard(RecyclerView list, int layout) {
        // Only children laid out by the `RecyclerView` are searched, and the first row whose given
        // layout is visible is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            View shown = list.getChildAt(i).findViewById(layout);
            if (shown != null && shown.getVisibility() == View.VISIBLE) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Names come only from rows whose bound-device layout is visible, in child order.
     */
    private static List<String> shownDevices(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View bound = row.findViewById(ProfileResourceIds.id.layout_bound_device);
            if (bound != null && bound.getVisibility() == View.VISIBLE) {
                names.add(((TextView) row.findViewById(ProfileResourceIds.id.tv_device_name)).getText().toString());
            }
        }
        return names;
    }

    /**
     * Returns the state text of the first visible bound-device row only, which is enough because
     * each thermometer test pairs one device.
     */
    private static String deviceState(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View bound = list.getChildAt(i).findViewById(ProfileResourceIds.id.layout_bound_device);
            if (bound != null && bound.getVisibility() == View.VISIBLE) {
                return ((TextView) list.getChildAt(i).findViewById(ProfileResourceIds.id.tv_device_state)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about ten seconds, running main-looper work each
     * round. Unlike the refund test's `waitFor`, it fails with "timed out" when the condition
     * never holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
