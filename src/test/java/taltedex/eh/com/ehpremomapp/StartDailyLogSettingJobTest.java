/*
 * Replaces the static Flutter method channel with one whose messenger records each call as "method
 * type". It then restores the daily log settings, confirms the dialog and waits for the re-fetch
 * before leaving the settings screen. The test passes when the update request was sent and a
 * "singlePut refreshDailyLogSetting" call was recorded. The channel is swapped after the home
 * opens and before the settings screen is built, so leaving that screen sends through the
 * recorder.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taltedex.common.flutter.v3_0.FlutterMethodChannel;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.home.view.DailyLogsSettingActivity;

/**
 * A signed-in user restores the daily log settings and leaves the settings screen: the server takes the list,
 * and the Flutter pages are told to refresh their daily log settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartDailyLogSettingJobTest extends StartJobSupport {

    @Test
    public void savedSettingsAreHandedToTheFlutterPages() throws Exception {
        // One enabled BBT item is the list the restore fetches back.
        answers.put("/core/dailyRecord/get/setting",
                "{\"items\":[{\"name\":\"BBT\",\"enable\":1,\"settingType\":\"BBT\",\"order\":1}]}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        // what the app sends the Flutter pages (no Dart runs here)
        List<String> toFlutter = new CopyOnWriteArrayList<>();
        Field channel = FlutterMethodChannel.class.getDeclaredField("methodChannel");
        channel.setAccessible(true);
        // The field is static, hence set(null, …); every later send through FlutterMethodChannel
        // reaches this messenger, since no Dart side exists.
        channel.set(null, new MethodChannel(new BinaryMessenger() {
            @Override
            public void send(String name, ByteBuffer message) {
                // Delegates to the three-argument form, so both send paths are recorded.
                send(name, message, null);
            }

            @Override
            public void send(String name, ByteBuffer message, BinaryReply reply) {
                // A MethodChannel built from a name alone uses StandardMethodCodec, so decoding
                // with it recovers the call the app encoded.
                MethodCall call = StandardMethodCodec.INSTANCE.decodeMethodCall(message);
                // A call whose arguments map has type refreshDailyLogSetting is recorded as
                // "singlePut refreshDailyLogSetting"; arguments that are not a map record the
                // method followed by a trailing space.
                toFlutter.add(call.method + " " + (call.arguments instanceof Map ? ((Map<?, ?>) call.arguments).get("type") : ""));
            }

            // No handler is kept, so nothing can call from the Flutter side into the app.
            @Override
            public void setMessageHandler(String name, BinaryMessageHandler handler) {
            }
        }, "pages"));

        DailyLogsSettingActivity settings = Robolectric.buildActivity(DailyLogsSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_restore).performClick();
        // tv_right on the latest dialog confirms the restore that tv_restore asked about.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        runUntil(() -> asked.stream().anyMatch(path -> path.startsWith("/core/dailyRecord/get/setting")), 30);
        // One more run lets the fetched list be applied before the screen is left.
        runFor(1);
        // Leaving the screen is what has the app send the update and notify the Flutter pages.
        settings.onBackPressed();

        runUntil(() -> toFlutter.contains("singlePut refreshDailyLogSetting"), 30);
        assertTrue(asked.toString(), asked.contains("/core/dailyRecord/update/setting"));
        assertTrue(toFlutter.toString(), toFlutter.contains("singlePut refreshDailyLogSetting"));
    }
}
