/*
 * Starts a local HTTP server that answers /getMessageList with two messages and "{}" for any other
 * path, and points the app's base URLs at it. It then opens the message centre and waits until the
 * message page's list shows both rows. ResourceRequestUtil must be set up before the server
 * starts, so that the test server's address replaces the bundled ones rather than being replaced
 * by them. The server is kept in a field so stopServer can stop it after the test.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.shop2.LocalApplication;

/** The message centre lists the messages the server has for the user, each row with its title and text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class AllMessageActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void theMessageCentreListsTheServersMessages() throws Exception {
        // The second message has the later createTime (1765100000 against 1765000000), so the
        // ordering checks below expect it in row 0.
        String messages = "{\"code\":200,\"data\":{\"messageList\":["
                + "{\"messageId\":1,\"type\":2,\"title\":\"Cycle report ready\",\"content\":\"Your report is in.\",\"createTime\":1765000000},"
                + "{\"messageId\":2,\"type\":3,\"title\":\"Period due\",\"content\":\"Log your period.\",\"createTime\":1765100000}]}}";
        ResourceRequestUtil.getInstance(); // sets the bundled server addresses up, as at start; the test's server replaces them
        server = TestSetup.startServer(exchange -> {
            byte[] bytes = (exchange.getRequestURI().getPath().equals("/getMessageList") ? messages : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body length is sent up front, so the response goes out with a fixed length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // The EZ base URL is derived from API_BASE_URL, which now carries the test server's
        // address, so both point at the same server.
        App.API_EZ_BASE_URL = App.API_BASE_URL + "/";
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        // The stored user id is 7 when the screen loads its messages.
        DataManager.saveUserPref(app, "user_id", 7L);

        AllMessageActivity activity = Robolectric.buildActivity(AllMessageActivity.class).setup().get();
        RecyclerView list = null;
        // The list lives in the MessageFragment's view; if no such fragment is attached, list
        // stays null and the wait below fails.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof MessageFragment) {
                list = page.getView().findViewById(R.id.view_message);
            }
        }
        // Copied into an effectively final variable so the lambda can use it.
        RecyclerView rows = list;
        // The load is asynchronous; the wait ends only once the list is shown and both rows are
        // laid out.
        TestSetup.await(() -> rows.isShown() && rows.getChildCount() == 2);

        // newest first
        assertEquals("Period due", text(rows.getChildAt(0), R.id.message_title_tv));
        assertEquals("Log your period.", text(rows.getChildAt(0), R.id.message_content_tv));
        assertEquals("Cycle report ready", text(rows.getChildAt(1), R.id.message_title_tv));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
