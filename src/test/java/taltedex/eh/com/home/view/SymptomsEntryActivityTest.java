/*
 * Robolectric tests open SymptomsEntryActivity for a fixed day, slide each listed symptom's bar,
 * and check the Btrecord stored for that day. Each test starts a JDK HttpServer through
 * TestSetup.startServer, whose handler answers the symptom list path with 200 and a JSON list and
 * any other path with 404 and {}; the @After method stops it. The list is measured and laid out so
 * its rows exist before slideTo sends a drag to each bar. Tapping Done stores the degrees and
 * finishes the screen, which the tests wait for before querying.
 */
package taltedex.eh.com.home.view;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.home.R;
import taltedex.eh.com.shop2.LocalApplication;

/** The symptoms log: the user slides each symptom's bar to a degree, taps Done, and the day's record holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class SymptomsEntryActivityTest {

    /**
     * Sent as the recordDate extra and then used as the exact key the stored row is looked up by.
     */
    private static final String DAY = "2024-03-05 00:00:00";
    /** The server's symptoms of the day, none felt yet. */
    private static final String SYMPTOMS = "{\"items\":["
            + "{\"category\":\"Body\",\"categoryName\":\"Body\",\"lv\":\"No\",\"name\":\"Acne\",\"type\":\"Acne\"},"
            + "{\"category\":\"Body\",\"categoryName\":\"Body\",\"lv\":\"No\",\"name\":\"Backache\",\"type\":\"Backache\"}]}";

    /**
     * Kept in a field so stopServer can stop it even when an assertion fails.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    @Test
    public void theDegreesSlidToAreStoredForTheDay() throws Exception {
        server = TestSetup.startServer(exchange -> {
            boolean symptoms = exchange.getRequestURI().getPath().equals("/core/symptom/get");
            // The body is encoded first because the content length sent must be its byte count.
            byte[] bytes = (symptoms ? SYMPTOMS : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(symptoms ? 200 : 404, bytes.length);
            // Closing the response body ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });

        LocalApplication.getInstance().setInitSplash(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SymptomsEntryActivity.class).putExtra("recordDate", DAY);
        SymptomsEntryActivity activity = Robolectric.buildActivity(SymptomsEntryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.view_symptoms);
        // The rows come from the server's reply, so the test waits for both before measuring.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // An exact 1080 × 1920 measure and layout give the list a size, so it binds its rows and
        // getChildAt finds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // the bar's four stops are none, mild, moderate and severe: acne to mild, backache to severe
        View acneBar = list.getChildAt(0).findViewById(R.id.sb_degree);
        View backacheBar = list.getChildAt(1).findViewById(R.id.sb_degree);
        // A third of the bar's width aims at mild and the full width at severe.
        slideTo(acneBar, acneBar.getWidth() / 3f);
        slideTo(backacheBar, backacheBar.getWidth());
        activity.findViewById(R.id.tv_done).performClick();
        await(activity::isFinishing);

        List<Btrecord> records = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.Record_date.eq(DAY)).list();
        assertEquals(1, records.size());
        // Expected as 1 + 2 = 3, with both symptoms given a degree.
        assertEquals(1 + 2, records.get(0).getSymptoms());
        // Degrees are joined with commas in list order, acne first.
        assertEquals("Mild,Severe", records.get(0).getSymptomLv());
    }

    @Test
    public void theDegreeOfTheOnlySymptomListedIsStored() throws Exception {
        server = TestSetup.startServer(exchange -> {
            boolean symptoms = exchange.getRequestURI().getPath().equals("/core/symptom/get");
            byte[] bytes = (symptoms ? "{\"items\":[{\"category\":\"Body\",\"categoryName\":\"Body\",\"lv\":\"No\",\"name\":\"Acne\",\"type\":\"Acne\"}]}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(symptoms ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });

        LocalApplication.getInstance().setInitSplash(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SymptomsEntryActivity.class).putExtra("recordDate", DAY);
        SymptomsEntryActivity activity = Robolectric.buildActivity(SymptomsEntryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.view_symptoms);
        // The reply lists a single symptom, so the test waits for one row.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View acneBar = list.getChildAt(0).findViewById(R.id.sb_degree);
        slideTo(acneBar, acneBar.getWidth() / 3f);
        activity.findViewById(R.id.tv_done).performClick();
        await(activity::isFinishing);

        Btrecord record = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.Record_date.eq(DAY)).unique();
        // With a single symptom, the degree is stored without any comma.
        assertEquals("Mild", record.getSymptomLv());
    }

    /**
     * Presses at x 0, moves to x / 2 and lifts at x, all at y 10 and 50 ms apart, so the bar sees
     * a drag and not a lone touch; for x 300 the points are 0, 150 and 300.
     */
    private static void slideTo(View bar, float x) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x / 2, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 10, 0));
    }
}
