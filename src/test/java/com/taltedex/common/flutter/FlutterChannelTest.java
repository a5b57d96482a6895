package com.taltedex.common.flutter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.idlefish.flutterboost.FlutterBoost;
import com.taltedex.common.flutter.v3_0.NativeMethodCallDispatcher;
import com.taltedex.common.flutter.v3_0.ThemeMethodCallHandler;
import com.taltedex.taltedex.common.biz.BizTestApp;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.AppSp;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class FlutterChannelTest {

    @Test
    public void aPageCallReachesItsNativeHandlerAndGetsItsResult() {
        Application app = RuntimeEnvironment.getApplication();
        AppSp.getInstance().init(app);
        FlutterStarter.INSTANCE.setup(app);
        NativeMethodCallDispatcher.registerHandler(new FlutterHandler());
        NativeMethodCallDispatcher.registerHandler(new ThemeMethodCallHandler());
        FlutterEngine engine = FlutterBoost.instance().getEngine();

        // the settings page stores the dark theme, then reads it back
        assertEquals(null, call(engine, "singlePut", "ThemeMode", "dark"));
        assertEquals("dark", AppSp.getInstance().getThemeMode());
        assertEquals("dark", call(engine, "singleGet", "ThemeMode", null));
        call(engine, "singlePut", "ThemeMode", "system");
    }

    private static Object call(FlutterEngine engine, String method, String type, String value) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("type", type);
        arguments.put("value", value);
        Object[] answer = {"no answer"};
        engine.getDartExecutor().handleMessageFromDart("com.taltedex.lib_flutter/native_flutter",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
                reply -> answer[0] = StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
        return answer[0];
    }
}
