/*
 * Starts a local HTTP server that records the body of each request by path and answers every path
 * with 200 and an empty JSON object. It then opens MembershipWebViewActivity with a URL whose
 * query has an entrance type. The test waits until the entrance-data path is asked for and checks
 * that the body sent there names that same entrance type.
 */
package com.taltedex.taltedex.common.biz.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A membership page opened with an entrance type asks the server for that entrance's data before it loads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class MembershipWebViewActivityTest {

    @Test
    public void aMembershipPageWithAnEntranceTypeAsksForItsEntranceData() throws Exception {
        // This is a concurrent map because the handler writes from the server's thread while await
        // reads it on the test thread. Keys are paths, so a second request to the same path
        // replaces the first body.
        Map<String, String> requests = new ConcurrentHashMap<>();
        HttpServer server = TestSetup.startServer(exchange -> {
            requests.put(exchange.getRequestURI().getPath(),
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        try {
            // The stores the app opens at start must exist before the screen is set up.
            TestSetup.openStores(RuntimeEnvironment.getApplication());
            // The entranceType value in this query is the one the expected body at the end
            // carries.
            Intent intent = new Intent().putExtra("WEB_URL",
                    "https://app.example/inapp/h5?path=membership/landingPage&entranceType=HOMEPAGE_CYCLE_REPORT_V2");
            Robolectric.buildActivity(MembershipWebViewActivity.class, intent).setup();

            String path = "/misc/membership/entrance/app/getEntranceData";
            // Polls for about ten seconds, running the main looper between checks, and fails with
            // "timed out".
            TestSetup.await(() -> requests.containsKey(path));
            assertEquals("{\"entranceType\":\"HOMEPAGE_CYCLE_REPORT_V2\"}", requests.get(path));
        } finally {
            // Stopping in finally frees the port even when the wait times out.
            server.stop(0);
        }
    }
}
