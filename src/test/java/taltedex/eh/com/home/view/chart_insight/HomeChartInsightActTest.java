/*
 * Opens the daily insights activity in Robolectric against a local HTTP server that answers every
 * request with an empty JSON object, then checks its calendar area. The test waits for the
 * calendar view to appear and searches its view tree for a HomePageV2WeekView that is shown. It
 * then expects the seven-label week row to carry the localized today string in one of its columns.
 */
package taltedex.eh.com.home.view.chart_insight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.widget.HomePageV2WeekView;
import taltedex.eh.com.shop2.LocalApplication;

/** The daily insights page shows the days of the week as the home's week strip, today's column labelled Today. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class HomeChartInsightActTest {

    @Test
    public void theWeekStripShowsTodaysWeek() throws Exception {
        // Every request gets status 200 and the two-byte body {}, whatever its path; the length
        // given to sendResponseHeaders matches the bytes written.
        HttpServer server = TestSetup.startServer(exchange -> {
            byte[] bytes = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // The stores are opened and the splash flag is set before the activity is built, because
        // setup() runs its creation at once.
        TestSetup.openStores(RuntimeEnvironment.getApplication());
        LocalApplication.getInstance().setInitSplash(true);
        // The date extra is the current time, so the week shown is the one that holds today.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeChartInsightAct.class)
                .putExtra("INTENT_EXTRA_DATE", System.currentTimeMillis());
        HomeChartInsightAct activity = Robolectric.buildActivity(HomeChartInsightAct.class, intent).setup().get();
        TestSetup.await(() -> activity.findViewById(R.id.calendar_view) != null);

        // the calendar shows the week, drawn by the home's week view
        View week = find(activity.findViewById(R.id.calendar_view), HomePageV2WeekView.class);
        assertTrue(week != null && week.isShown());

        LinearLayout labels = activity.findViewById(R.id.ll_week);
        assertEquals(7, labels.getChildCount());
        String today = activity.getString(com.taltedex.taltedex.common.biz.R.string.common_today);
        boolean todayShown = false;
        // The |= keeps the flag true once any label matches, so a match in any of the seven
        // columns passes.
        for (int i = 0; i < 7; i++) todayShown |= today.contentEquals(((TextView) labels.getChildAt(i)).getText());
        assertTrue(todayShown);
        server.stop(0);
    }

    /**
     * Depth-first search that returns the view itself if it is an instance of type, otherwise the
     * first match among its children in order; a null view or a leaf with no match gives null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
