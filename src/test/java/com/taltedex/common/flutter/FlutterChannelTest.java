/*
 * Checks the Flutter bridge in two ways under Robolectric. One test feeds encoded method calls
 * straight into the FlutterBoost engine's Dart executor on the native_flutter channel and reads
 * the decoded replies, to show that the theme is stored in AppSp and read back. The other opens a
 * Flutter page route and inspects the Intent that was started. Both tests run FlutterStarter setup
 * before they use FlutterBoost or routes.
 */
package com.taltedex.common.flutter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.idlefish.flutterboost.FlutterBoost;
import com.taltedex.common.flutter.v3_0.NativeMethodCallDispatcher;
import com.taltedex.common.flutter.v3_0.RouteAdaptMappers;
import com.taltedex.common.flutter.v3_0.TaltedexFlutterAct;
import com.taltedex.common.flutter.v3_0.ThemeMethodCallHandler;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.route.FlutterPage;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import taltedex.eh.com.datalibrary.configure.AppSp;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class FlutterChannelTest {

    @Test
    public void aPageCallReachesItsNativeHandlerAndGetsItsResult() {
        Application app = RuntimeEnvironment.getApplication();
        // AppSp is initialised before any handler runs, because the stored theme is checked by
        // reading AppSp directly.
        AppSp.getInstance().init(app);
        FlutterStarter.INSTANCE.setup(app);
        // Both handlers are registered before the first message is sent, so the dispatcher has
        // them when the calls below arrive.
        NativeMethodCallDispatcher.registerHandler(new FlutterHandler());
        NativeMethodCallDispatcher.registerHandler(new ThemeMethodCallHandler());
        FlutterEngine engine = FlutterBoost.instance().getEngine();

        // the settings page stores the dark theme, then reads it back
        assertEquals(null, call(engine, "singlePut", "ThemeMode", "dark"));
        assertEquals("dark", AppSp.getInstance().getThemeMode());
        assertEquals("dark", call(engine, "singleGet", "ThemeMode", null));
        // Puts the theme back to "system" after the checks; its reply is not asserted.
        call(engine, "singlePut", "ThemeMode", "system");
    }

    @Test
    public void aFlutterPageRouteOpensTheFlutterContainer() {
        FlutterStarter.INSTANCE.setup(RuntimeEnvironment.getApplication());
        RouteAdaptMappers.addMapper(new OldPathAdaptMapper());
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        FlutterPage.openFlutterPage("a4in1/chart").navigation(activity);
        // Runs posted main-thread work, so a start that navigation posts rather than performs at
        // once is recorded before the check.
        ShadowLooper.idleMainLooper();

        Intent container = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaltedexFlutterAct.class.getName(), container.getComponent().getClassName());
        assertEquals("a4in1/chart", container.getStringExtra("url"));
    }

    /**
     * Wraps type and value in an arguments map (value is null for a get), encodes the MethodCall
     * with StandardMethodCodec and delivers it as if it came from Dart. A success envelope decodes
     * to its result, so a put with no result gives null; an error envelope makes decodeEnvelope
     * throw.
     */
    private static Object call(FlutterEngine engine, String method, String type, String value) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("type", type);
        arguments.put("value", value);
        // The one-slot array lets the reply lambda write the result. If the reply has not run by
        // the time handleMessageFromDart returns, the caller gets "no answer" and the assertion
        // fails showing that text.
        Object[] answer = {"no answer"};
        engine.getDartExecutor().handleMessageFromDart("com.taltedex.lib_flutter/native_flutter",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
                reply -> answer[0] = StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
        return answer[0];
    }
}
