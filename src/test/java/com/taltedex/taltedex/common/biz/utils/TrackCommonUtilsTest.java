/*
 * Checks the Taltedex/Use tracking event that is sent when pregnancy mode is set for a signed-in
 * user. A local server answers every request with {}. The test resets the static isFirst flag of
 * TrackCommonUtils through reflection, and a TrackerUtils callback captures the parameters of that
 * event. After a token is set and setPregnancy(true) is called, the captured map must contain a
 * Status key and Mode "Pregnancy".
 */
package com.taltedex.taltedex.common.biz.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class TrackCommonUtilsTest {

    @Test
    public void theUseEventOnTheFirstSignedInPregnancyCarriesStatusAndMode() throws Exception {
        HttpServer server = TestSetup.startServer(exchange -> {
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        UserInfoSp.getInstance().init(app);
        // the process has not sent its use event yet
        Field isFirst = TrackCommonUtils.class.getDeclaredField("isFirst");
        isFirst.setAccessible(true);
        // The target is null because the field is static, and setAccessible is needed before a
        // declared field can be written this way.
        isFirst.set(null, true);
        AtomicReference<Map<String, Object>> use = new AtomicReference<>();
        // Only the Use event is recorded, and a later Use event replaces the earlier map.
        TrackerUtils.setTrackEventCallback((name, params) -> {
            if ("Taltedex/Use".equals(name)) use.set(params);
        });

        MemData.setAuthToken("token-1");
        TrackCommonUtils.INSTANCE.setPregnancy(true);

        assertTrue(use.get().containsKey("Status"));
        assertEquals("Pregnancy", use.get().get("Mode"));
        // Clears the callback so later code does not keep writing into this test's reference.
        TrackerUtils.setTrackEventCallback(null);
        server.stop(0);
    }
}
