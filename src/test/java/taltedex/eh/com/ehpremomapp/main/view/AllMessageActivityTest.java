package taltedex.eh.com.ehpremomapp.main.view;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ehpremomapp.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class AllMessageActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** The message centre lists the rows the server answers (its answer comes on the main thread, as on a device). */
    @Test
    public void theMessagePageListsTheServersMessages() throws Exception {
        ResourceRequestUtil.getInstance(); // sets the bundled server addresses when first made
        CountDownLatch laidOut = new CountDownLatch(1);
        server = TestSetup.startServer(exchange -> {
            boolean messages = exchange.getRequestURI().getPath().endsWith("/getMessageList");
            try {
                if (messages) laidOut.await(); // answers once the screen is laid out, so the answer then changes it
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            byte[] bytes = (messages
                    ? "{\"code\":200,\"data\":{\"messageList\":["
                    + "{\"messageId\":1,\"type\":5,\"title\":\"Ultrasound invite\",\"inviteStatus\":\"HAS_CREATE\",\"createTime\":1700000100},"
                    + "{\"messageId\":2,\"type\":5,\"title\":\"Follow-up invite\",\"inviteStatus\":\"HAS_ACCEPT\",\"createTime\":1700000000}]}}"
                    : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        App.API_EZ_BASE_URL = App.API_BASE_URL + "/";
        TestSetup.openStores(App.getInstance());
        MemData.userId = 4242L;

        AllMessageActivity activity = Robolectric.buildActivity(AllMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        laidOut.countDown();
        await(() -> messageList(activity) != null && messageList(activity).getChildCount() == 2);
        RecyclerView list = messageList(activity);
        assertEquals("Ultrasound invite", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_title)).getText().toString());
        assertEquals("Follow-up invite", ((TextView) list.getChildAt(1).findViewById(R.id.tv_invite_title)).getText().toString());
    }

    private static RecyclerView messageList(AllMessageActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.view_message);
            }
        }
        return null;
    }
}
