/*
 * Each test opens WebViewActivity on a URL, fires the page start on the screen's own
 * WebViewClient, takes the private javascriptInterface field and passes a JSON message to
 * onTransfer. A type 2 getTimeZone message must return the default time zone ID, both for a file
 * page under the app's internal files dir and for an https page on the app's web host. A type
 * 20002 GET message makes the app request a local server URL, and the test checks the query it
 * sends.
 */
package com.taltedex.taltedex.common.biz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;
import com.taltedex.taltedex.common.biz.web.WebJavascriptInterface;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.utillibrary.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class WebViewActivityTest {

    @Test
    public void opensALocalPageWhoseBridgeAnswersTheTimeZone() throws Exception {
        // an H5 page of the app's downloaded bundle
        File page = new File(AppUtils.getAppInternalFileDir(), "h5/index.html");
        // Creates the h5 directory first, because Files.write fails when the parent directory does
        // not exist.
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), "<html><body>hello</body></html>".getBytes("UTF-8"));
        String url = "file://" + page.getAbsolutePath();
        assertEquals(TimeZone.getDefault().getID(), bridgeAnswerOn(url));
    }

    @Test
    public void aPageOnTheAppsOwnWebHostReachesTheBridge() throws Exception {
        // the bundled web hosts, as the app sets them up at start
        ResourceRequestUtil.getInstance();
        assertEquals(TimeZone.getDefault().getID(), bridgeAnswerOn("https://app.example/pages/terms-of-service"));
    }

    @Test
    public void aPageAsksTheServerWithAParameterLeftEmpty() throws Exception {
        // A one-slot array lets the handler lambda store the URI it saw; await reads it from the
        // test thread.
        String[] asked = new String[1];
        HttpServer server = TestSetup.startServer(exchange -> {
            asked[0] = exchange.getRequestURI().toString();
            // The length 2 matches the two bytes of "{}" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes("UTF-8"));
            exchange.close();
        });
        ResourceRequestUtil.getInstance();
        // The list URL points at this test's server, on the port the server was given.
        String list = "http://localhost:" + server.getAddress().getPort() + "/h5/list";
        // Sends page 1 and a null tag. The expected request "/h5/list?page=1" shows that the null
        // parameter is dropped from the query rather than sent empty.
        bridgeAnswerOn("https://app.example/pages/terms-of-service", "{\"type\":20002,\"methods\":\"GET\","
                + "\"requestUrl\":\"" + list + "\",\"parameters\":{\"page\":1,\"tag\":null}}");
        TestSetup.await(() -> asked[0] != null);
        assertEquals("/h5/list?page=1", asked[0]);
        server.stop(0);
    }

    /** Opens url in the web screen; the page starts, then asks the bridge for the time zone. */
    private static String bridgeAnswerOn(String url) throws Exception {
        return bridgeAnswerOn(url, "{\"type\":2,\"methods\":\"getTimeZone\"}");
    }

    /** Opens url in the web screen; the page starts, then sends the bridge message. */
    private static String bridgeAnswerOn(String url, String message) throws Exception {
        // A title is passed along with the URL for the screen.
        Intent intent = new Intent().putExtra("WEB_URL", url).putExtra("WEB_TITLE", "Hello");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.webView;
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The loaded URL only has to begin with url, so anything the screen appends after it still
        // passes, and the assertion message shows what was loaded.
        assertTrue(loaded, loaded.startsWith(url));

        // Robolectric's WebView loads no page, so the screen's own client is told of the start
        // directly, with no favicon. The bridge message is sent only after this.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, loaded, null);
        // The bridge is a private field, reached by name, so renaming the field fails here with
        // NoSuchFieldException.
        Field bridge = WebViewActivity.class.getDeclaredField("javascriptInterface");
        bridge.setAccessible(true);
        // onTransfer returns the bridge's answer as a string; for the GET message the test does
        // not use that answer.
        return ((WebJavascriptInterface) bridge.get(activity)).onTransfer(message);
    }
}
