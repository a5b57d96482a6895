package taltedex.eh.com.ovulation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.ovulation.analyze.service.TestStripService;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.adapter.OvulationLHAdapter;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * The ovulation tests page lists the LH strips stored for the user, and a result saved through
 * the analysis module's strip service is stored and joins the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class OvulationActivityTest {

    private final MockWebServer server = new MockWebServer();

    /** The app's server answers every call with an empty success. */
    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        TestSetup.useServer(server.url("/").toString());
        App.API_EZ_BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static void storeLhStrip(String id, String date, float t, float c) {
        TestStrip strip = new TestStrip();
        strip.setUser_id(7);
        strip.setStrip_id(id);
        strip.setTest_date(date);
        strip.setType(1);
        strip.setAutoT(t);
        strip.setAutoC(c);
        DBManager.getDaoInstance().getTestStripDao().insert(strip);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the row out at a phone's width and draws it, as the list does. */
    private static View draw(View row) {
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        assertTrue(row.getHeight() > 0);
        row.draw(new Canvas(Bitmap.createBitmap(1080, row.getHeight(), Bitmap.Config.ARGB_8888)));
        return row;
    }

    private static List<TestStrip> storedLhStrips() {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(7L))
                .where(TestStripDao.Properties.Type.eq(1)).list();
    }

    @Test
    public void listsTheStoredLhResultsAndSavesANewOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);
        storeLhStrip("lh-a", "2026-11-10 08:00:00", 0.3f, 1.0f);
        storeLhStrip("lh-b", "2026-11-12 08:00:00", 1.1f, 1.0f);

        Intent intent = new Intent(app, OvulationActivity.class).putExtra("page", "Easy");
        OvulationActivity activity = Robolectric.buildActivity(OvulationActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lh_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);

        // a row draws with its reading in each of the list's looks: plain, with analysis, and the gallery's
        OvulationLHAdapter adapter = (OvulationLHAdapter) list.getAdapter();
        for (int look = 0; look < 3; look++) {
            adapter.setAnalysisEnabled(look > 0);
            adapter.setGalleryV2Enabled(look == 2);
            View row = draw(adapter.getView(1, null, list));
            assertEquals("1.1", ((TextView) row.findViewById(R.id.tv_right_value_1)).getText().toString());
            if (look > 0) {
                // a tap on the row opens or closes its analysis under it
                int panel = look == 1 ? R.id.opk_analysis_container : R.id.gallery_panel_container;
                boolean open = row.findViewById(panel).getVisibility() == View.VISIBLE;
                row.findViewById(R.id.content).performClick();
                row = draw(adapter.getView(1, null, list));
                assertEquals(!open, row.findViewById(panel).getVisibility() == View.VISIBLE);
            }
        }

        TestStripService service = (TestStripService) ARouter.getInstance().build("/ovulation/service/test_strip").navigation();
        service.addTestStrip(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888), "Manually", new Date(),
                1, 0.9f, 1.0f, 120, 10, 200, 10, 0, false, 0f, 0f, false, null, true).subscribe();
        waitFor(() -> storedLhStrips().size() == 3);
        assertEquals(3, storedLhStrips().size());
        waitFor(() -> list.getAdapter().getCount() >= 3);
    }
}
