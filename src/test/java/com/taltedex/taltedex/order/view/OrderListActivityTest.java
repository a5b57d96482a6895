package com.taltedex.taltedex.order.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.order.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class OrderListActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port; the real URL is read back with server.url.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        TestSetup.useServer(server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void listShowsTheOrdersTheServerAnswers() throws Exception {
        // A single queued reply, served to the first request the activity makes.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{"
                + "\"pageNum\":1,\"numPerPage\":20,\"totalCount\":2,\"totalPage\":1,\"recordList\":["
                + "{\"id\":\"o1\",\"type\":\"CONSULTATION\",\"typeText\":\"Consultation\",\"status\":\"PAID\","
                + "\"statusText\":\"Paid\",\"description\":\"Video call\",\"timeZone\":\"PST\",\"userName\":\"Dr. Lee\","
                + "\"amount\":12.5,\"currency\":\"USD\",\"buttons\":[{\"type\":\"CHAT\",\"title\":\"Chat\"}]},"
                + "{\"id\":\"o2\",\"type\":\"MEMBERSHIP\",\"typeText\":\"Membership\",\"status\":\"FINISH\","
                + "\"statusText\":\"Finished\",\"description\":\"Gold\",\"timeZone\":\"PST\",\"userName\":\"Ann\","
                + "\"amount\":99,\"currency\":\"USD\",\"buttons\":[]}]}"));

        // the loading page has run: screens are not sent back to it
        LocalApplication.getInstance().setInitSplash(true);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();

        RecordedRequest request = null;
        // At most 100 rounds with a 50 ms wait each, about 5 seconds. The looper is idled first so
        // any posted work that sends the request can run.
        for (int i = 0; i < 100 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        // Passing the request as the message shows null or the actual request when the check
        // fails.
        assertTrue(String.valueOf(request), request != null && request.getPath().contains("page=1"));
        RecyclerView list = activity.findViewById(R.id.rv_data);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());

        // Measuring with 0, which is UNSPECIFIED, and then laying out at 1080x1920 makes the list
        // bind rows; without a layout, findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Consultation", ((TextView) first.itemView.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("Paid", ((TextView) first.itemView.findViewById(R.id.tv_status)).getText().toString());
        // The amount 12.5 in USD is expected as "$ 12.50": a "$ " prefix and two decimal places.
        assertEquals("$ 12.50", ((TextView) first.itemView.findViewById(R.id.tv_amount)).getText().toString());
    }
}
