/*
 * Drives the paging of ConsultationRecordsActivity through real touch gestures. A localhost
 * HttpServer serves the records endpoint and logs each query in order. It answers from page(),
 * which returns 20 rows for page 1 and one row for any other query. The test loads page 1, scrolls
 * to the end and pulls up to append page 2. It then renames the page-1 doctors and pulls down,
 * expecting the renamed rows to replace the list after exactly three requests. The local await()
 * advances the main looper and real time together, since replies arrive on server threads.
 */
package taltedex.eh.com.consultation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ConsultationRecordsActivityTest {

    private HttpServer server;
    /**
     * Server threads write to this list while the test thread reads it, so it must be a concurrent
     * list.
     */
    private final List<String> pages = new CopyOnWriteArrayList<>();
    /**
     * It is volatile so that the server thread sees the new name that the test sets before the
     * pull-down reload.
     */
    private volatile String firstPageDoctor = "Dr. First";

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** Page 1 is full (20 records, so more may come); page 2 holds one record and is the last. */
    private String page(int page) {
        StringBuilder json = new StringBuilder("{\"recordList\":[");
        // A full page of 20 rows matches the size=20 that the app asks for, so the app may ask for
        // more; a single row marks the end.
        int count = page == 1 ? 20 : 1;
        for (int i = 0; i < count; i++) {
            String name = page == 1 ? firstPageDoctor + " " + i : "Dr. Second page";
            json.append(i == 0 ? "" : ",").append("{\"doctorName\":\"").append(name).append("\"}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownReloadsTheFirst() throws Exception {
        // Port 0 lets the system pick a free port, and the port actually bound is read back for
        // the base URL below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/consultation/invite/user/consultRecords", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            pages.add(query);
            // The trailing "&" keeps a query such as page=10& from counting as page 1; every other
            // query gets the one-row page.
            byte[] bytes = page(query.contains("page=1&") ? 1 : 2).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        TestSetup.useServer("http://localhost:" + server.getAddress().getPort());
        LocalApplication.getInstance().setInitSplash(true);

        ConsultationRecordsActivity activity = Robolectric.buildActivity(ConsultationRecordsActivity.class).setup().get();
        ViewGroup refresh = activity.findViewById(R.id.lay_refresh);
        RecyclerView list = activity.findViewById(R.id.rv_consultation);
        await(() -> texts(list).contains("Consultation orderplace request to Dr. First 0"));
        assertEquals(20, list.getAdapter().getItemCount());

        // the user scrolls to the end of the list and pulls it up: page 2 comes and is shown below page 1
        list.scrollToPosition(19);
        // Pull-up only loads more once the list cannot scroll any further down, so the test waits
        // for that before the gesture.
        await(() -> !list.canScrollVertically(1));
        pull(refresh, -400);
        await(() -> list.getAdapter().getItemCount() == 21);
        // The second logged query is the page-2 request, and it asks for the same page size of 20.
        assertEquals("page=2&size=20", pages.get(1));
        list.scrollToPosition(20);
        await(() -> texts(list).contains("Consultation orderplace request to Dr. Second page"));
        assertEquals(0f, list.getTranslationY(), 0f);
        // After the short last page, the no-data text appears inside the refresh layout.
        assertTrue(texts(refresh).toString(), texts(refresh).contains(activity.getString(taltedex.eh.com.utillibrary.R.string.common_no_data)));

        // the user pulls the list down: page 1 is asked again and its new records replace the list
        firstPageDoctor = "Dr. Fresh";
        list.scrollToPosition(0);
        await(() -> !list.canScrollVertically(-1));
        pull(refresh, 400);
        // This is checked right after the gesture and before the reply is awaited, while the
        // header is still in its refreshing state.
        assertTrue(texts(refresh).toString(), texts(refresh).contains("Refreshing"));
        await(() -> list.getAdapter().getItemCount() == 20 && texts(list).contains("Consultation orderplace request to Dr. Fresh 0"));
        assertEquals("page=1&size=20", pages.get(2));
        // Exactly three requests were made: the first load, page 2 and the reload.
        assertEquals(3, pages.size());
        // the refresh has ended: the header reads "pull down" again and the list is back in place
        assertTrue(texts(refresh).toString(), texts(refresh).contains("Pull down to refresh"));
        assertEquals(0f, list.getTranslationY(), 0f);
    }

    /** A finger on the list's first (dy > 0) or last row drags the layout by dy pixels and lifts. */
    private static void pull(View view, float dy) {
        // The finger starts 10 px inside the edge it pulls from, moves in ten equal steps 10 ms
        // apart and lifts at t+120. With dy = 400 it goes from y=10 through 50 and 90 up to 410;
        // with dy = -400 it goes from height-10 up to height-410.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Each of up to 500 rounds advances the main looper's clock by 20 ms, running the tasks due in
     * that time, then sleeps 20 ms so server replies can arrive. After about 10 s at most, "timed
     * out" fails the test.
     */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collectTexts(view, out);
        return out;
    }

    /**
     * Walks the views depth first and collects every TextView, buttons included, without checking
     * visibility, so hidden headers and footers are listed too.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
