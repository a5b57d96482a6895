/*
 * Runs a local server whose analysis-list endpoint returns two cycles, only the second marked
 * current, and opens the report in Analysis mode. The test checks the date range and the shown
 * cycle number of the current cycle, and that the content view reaches the bottom of its parent.
 * It then edits the current cycle's end date, posts FamAlgorithmFinishedMsg, and waits until the
 * page shows the new dates.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.eventBusMsg.FamAlgorithmFinishedMsg;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.shop2.LocalApplication;

/** The cycle analysis report heads its page with the cycle the server lists as current and that cycle's dates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class CycleReportActivityTest {

    @Test
    public void theAnalysisReportShowsTheCurrentCycleAndItsDates() throws Exception {
        // Kept in a one-element array so the handler always reads the latest text, which the test
        // replaces later.
        String[] current = {"{\"id\":\"c7\",\"cycleNumber\":7,\"displayCycleNum\":3,\"startDate\":\"Mar 2\",\"endDate\":\"Mar 31\",\"curCycle\":true}"};
        HttpServer server = TestSetup.startServer(exchange -> {
            // Only the analysis-list path gets the two cycles; every other request gets an empty
            // JSON object.
            String body = exchange.getRequestURI().getPath().endsWith("/core/cycle/report/get/analysis/list")
                    ? "{\"hasBenefit\":true,\"items\":["
                    + "{\"id\":\"c8\",\"cycleNumber\":8,\"displayCycleNum\":4,\"startDate\":\"Apr 1\",\"endDate\":\"Apr 28\"},"
                    + current[0] + "]}"
                    : "{}";
            // The length is taken from the UTF-8 bytes, so it always matches what is written.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);

        Intent intent = new Intent(app, CycleReportActivity.class).putExtra("cycleReportType", "Analysis");
        CycleReportActivity activity = Robolectric.buildActivity(CycleReportActivity.class, intent).setup().get();
        TextView dates = activity.findViewById(R.id.tv_date_range);
        TestSetup.await(() -> dates.getText().length() > 0);

        // The range comes from the item with curCycle set (c7, Mar 2 to Mar 31), not from the
        // first item listed.
        assertEquals("Mar 2-Mar 31", dates.getText().toString());
        TextView cycle = activity.findViewById(R.id.tv_cycle_range);
        // The ending " 3" is displayCycleNum, not cycleNumber 7; the label's text is used as the
        // failure message.
        assertTrue(cycle.getText().toString(), cycle.isShown() && cycle.getText().toString().endsWith(" 3"));
        // the report takes the screen under the bar, its feedback row at the bottom
        View page = activity.findViewById(R.id.viewContent);
        assertEquals(((View) page.getParent()).getHeight(), page.getBottom());

        // the algorithm reworks the cycles and the current one now ends a day earlier: the page shows it
        current[0] = current[0].replace("Mar 31", "Mar 30");
        // The posted message makes the page request the list again.
        EventBus.getDefault().post(new FamAlgorithmFinishedMsg());
        TestSetup.await(() -> dates.getText().toString().equals("Mar 2-Mar 30"));
        // Reached only when every check above passes.
        server.stop(0);
    }
}
