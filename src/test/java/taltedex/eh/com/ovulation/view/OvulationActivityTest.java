/*
 * Drives the ovulation tests screen in Robolectric against a MockWebServer that reports the OPK
 * gray status as enabled and answers every other path with {}. Each test opens the stores, sets
 * the splash flag and user id 7, and inserts TestStrip rows through the DAO. It then launches
 * OvulationActivity with a page extra naming the starting tab. Helpers find a tab's fragment among
 * the OvulationFragment's children, poll the main looper until a condition holds, and measure, lay
 * out and draw single adapter rows 1080 px wide.
 */
package taltedex.eh.com.ovulation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.utils.OpkAnalysisGrayPrefetcher;
import taltedex.eh.com.ovulation.R;
import taltedex.eh.com.ovulation.adapter.OvulationLHAdapter;
import taltedex.eh.com.ovulation.view.tabview.OvulationFSHFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationHCGFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationLHOtherFragment;
import taltedex.eh.com.ovulation.view.tabview.OvulationPDGFragment;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * The ovulation tests page shows the strips stored for the user on its open tab, a result saved
 * through the analysis module's strip service is stored, and a tab shows its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class OvulationActivityTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own server, started and
     * shut down around it.
     */
    private final MockWebServer server = new MockWebServer();

    /** The app's server turns the OPK analysis gray release on and answers every other call with an empty success. */
    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The match is on the exact path, which in RecordedRequest includes any query
                // string; a gray-status call with a query would get {}.
                return new MockResponse().setBody(request.getPath().equals("/core/opk/gray/status") ? "{\"enabled\":true}" : "{}");
            }
        });
        server.start();
        // App.API_EZ_BASE_URL is pointed at the same root URL, ending in a slash, so calls made
        // through it also reach the mock server.
        TestSetup.useServer(server.url("/").toString());
        App.API_EZ_BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Inserts a type 3 strip for user 7, the type storedHcgStrips filters on, with the given
     * automatic T and C readings.
     */
    private static void storeHcgStrip(String id, String date, float t, float c) {
        TestStrip strip = new TestStrip();
        strip.setUser_id(7);
        strip.setStrip_id(id);
        strip.setTest_date(date);
        strip.setType(3);
        strip.setImg_path("strips/" + id + ".jpg");
        strip.setAutoT(t);
        strip.setAutoC(c);
        strip.setImg_path("strips/" + id + ".jpg");
        DBManager.getDaoInstance().getTestStripDao().insert(strip);
    }

    /**
     * Inserts a type 1 strip for user 7 with the given T and C readings; the Easy page's LH list
     * shows these strips.
     */
    private static void storeLhStrip(String id, String date, float t, float c) {
        TestStrip strip = new TestStrip();
        strip.setUser_id(7);
        strip.setStrip_id(id);
        strip.setTest_date(date);
        strip.setType(1);
        strip.setAutoT(t);
        strip.setAutoC(c);
        strip.setImg_path("strips/" + id + ".jpg");
        DBManager.getDaoInstance().getTestStripDao().insert(strip);
    }

    /**
     * Inserts a strip of any type with a set result and a fixed date of 12 November 2026 at 08:00,
     * without T or C readings.
     */
    private static void storeStrip(String id, int type, int result) {
        TestStrip strip = new TestStrip();
        strip.setUser_id(7);
        strip.setStrip_id(id);
        strip.setTest_date("2026-11-12 08:00:00");
        strip.setType(type);
        strip.setResult(result);
        strip.setImg_path("strips/" + id + ".jpg");
        DBManager.getDaoInstance().getTestStripDao().insert(strip);
    }

    /**
     * Up to 500 rounds, each moving the main looper's clock on 100 ms and sleeping 10 ms of real
     * time so background threads progress; a final idle runs what is left. It does not assert, so
     * callers check the condition after it returns.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the row out at a phone's width and draws it, as the list does. */
    private static View draw(View row) {
        // The width is exactly 1080 and the height unspecified, so the row takes its content
        // height; the height check comes before drawing because createBitmap rejects a zero
        // height.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        assertTrue(row.getHeight() > 0);
        row.draw(new Canvas(Bitmap.createBitmap(1080, row.getHeight(), Bitmap.Config.ARGB_8888)));
        return row;
    }

    /**
     * All type 3 strips stored for user 7, read fresh from the database on each call.
     */
    private static List<TestStrip> storedHcgStrips() {
        return DBManager.getDaoInstance().getTestStripDao().queryBuilder()
                .where(TestStripDao.Properties.User_id.eq(7L))
                .where(TestStripDao.Properties.Type.eq(3)).list();
    }

    @Test
    public void listsTheStoredResultsSavesANewOneAndSwitchesTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);
        storeHcgStrip("hcg-a", "2026-11-10 08:00:00", 0.3f, 1.0f);
        storeHcgStrip("hcg-b", "2026-11-12 08:00:00", 1.1f, 1.0f);

        Intent intent = new Intent(app, OvulationActivity.class).putExtra("page", "hCG");
        OvulationActivity activity = Robolectric.buildActivity(OvulationActivity.class, intent).setup().get();
        // The tests page is the fragment in ovulation_main_activity, and each tab is one of its
        // child fragments.
        OvulationFragment page = (OvulationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ovulation_main_activity);
        ListView list = tab(page, OvulationHCGFragment.class).getView().findViewById(R.id.lh_list_view);
        // The count comes from the list's adapter, which includes header views when the list wraps
        // it, so at least two rows are awaited for the two stored strips.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // the rows are on screen, also once the multi-brand tip check has run
        long end = System.currentTimeMillis() + 1500;
        // Waits 1.5 s of real time while each round also moves the looper on 100 ms, so the page's
        // delayed work runs before the rows are checked.
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(list.isShown());
        assertTrue(list.getChildCount() > 0);

        // ARouter resolves the path to the analysis module's strip service.
        TestStripService service = (TestStripService) ARouter.getInstance().build("/ovulation/service/test_strip").navigation();
        // The strip is saved as type 3 with T 0.9 and C 1.0, so it joins the hCG strips;
        // subscribe() starts the call and ignores its result.
        service.addTestStrip(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888), "Manually", new Date(),
                3, 0.9f, 1.0f, 120, 10, 200, 10, 0, false, 0f, 0f, false, null, false).subscribe();
        // Three is the two strips stored before the screen opened plus the one just saved.
        waitFor(() -> storedHcgStrips().size() == 3);
        assertEquals(3, storedHcgStrips().size());
        // the added strip's event has come back to the page (it shows the strip's tab)
        long added = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > added);

        // the Others tab shows its page in place of the hCG list
        RadioButton others = activity.findViewById(R.id.rb_lh_other);
        others.performClick();
        waitFor(() -> !list.isShown());
        assertFalse(list.isShown());
        // The test expects the Others tab's index to be 5.
        assertEquals(5, page.getCheckTab());
        assertTrue(tab(page, OvulationLHOtherFragment.class).isVisible());
        // Checking Others must uncheck the hCG button, as the tab buttons act as a group.
        assertFalse(((RadioButton) activity.findViewById(R.id.rb_hcg)).isChecked());
    }

    /** Opens the tests page on the named tab and waits until its list holds a row. */
    private static ListView firstRowsOf(Application app, String pageName, Class<?> type) throws InterruptedException {
        // Each call builds a new activity; one row is enough because each caller stores a single
        // strip per page.
        Intent intent = new Intent(app, OvulationActivity.class).putExtra("page", pageName);
        OvulationActivity activity = Robolectric.buildActivity(OvulationActivity.class, intent).setup().get();
        OvulationFragment page = (OvulationFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ovulation_main_activity);
        ListView list = tab(page, type).getView().findViewById(R.id.lh_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
        return list;
    }

    private static Fragment tab(OvulationFragment page, Class<?> type) {
        for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // A missing tab fails with the fragment class's name, showing which tab was absent.
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void anLhRowDrawsInEachLookAndOpensItsAnalysis() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);
        storeLhStrip("lh-a", "2026-11-10 08:00:00", 0.3f, 1.0f);
        storeLhStrip("lh-b", "2026-11-12 08:00:00", 1.1f, 1.0f);

        Intent intent = new Intent(app, OvulationActivity.class).putExtra("page", "Easy");
        OvulationActivity activity = Robolectric.buildActivity(OvulationActivity.class, intent).setup().get();
        // On the Easy page, the first lh_list_view found in the activity's tree is the LH list,
        // whose adapter is cast to OvulationLHAdapter below.
        ListView list = activity.findViewById(R.id.lh_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // The list wraps its adapter in a HeaderViewListAdapter when it has headers or footers, so
        // the wrapper is unwrapped to reach the LH adapter.
        OvulationLHAdapter adapter = (OvulationLHAdapter) (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter());
        // the list, sized by the page for its rows, fills the page under the tabs
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);
        // the last row, like the others, hands the list its reading
        assertNotNull(list.getItemAtPosition(list.getHeaderViewsCount() + adapter.getCount() - 1));

        // a row draws with its reading in each of the list's looks: plain, with analysis, and the gallery's
        for (int look = 0; look < 3; look++) {
            // Look 0 has both switches off, look 1 turns analysis on, and look 2 turns on analysis
            // and the gallery style.
            adapter.setAnalysisEnabled(look > 0);
            adapter.setGalleryV2Enabled(look == 2);
            // A null convert view makes the adapter build a fresh row for position 1, which is
            // expected to show the 1.1 reading.
            View row = draw(adapter.getView(1, null, list));
            assertEquals("1.1", ((TextView) row.findViewById(R.id.tv_right_value_1)).getText().toString());
            if (look > 0) {
                // a tap on the row opens or closes its analysis under it
                int panel = look == 1 ? R.id.opk_analysis_container : R.id.gallery_panel_container;
                // The panel's state before the tap is read, not assumed, so the check holds
                // whether the row starts open or closed.
                boolean open = row.findViewById(panel).getVisibility() == View.VISIBLE;
                row.findViewById(R.id.content).performClick();
                // The row is rebuilt from the adapter after the tap, so the flipped visibility
                // must be state the adapter keeps, not only the tapped view's own.
                row = draw(adapter.getView(1, null, list));
                assertEquals(!open, row.findViewById(panel).getVisibility() == View.VISIBLE);
            }
        }
    }

    /** An hCG, PdG and FSH row draws in both looks; a negative last hCG strip offers sharing to the community. */
    @Test
    public void hcgPdgAndFshRowsDrawAndTheLastHcgOffersItsShare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);
        // One strip each of types 3, 2 and 6 with results 1, 2 and 2; the share-community
        // preference names the hCG strip's id.
        storeStrip("hcg-n", 3, 1);
        storeStrip("pdg-p", 2, 2);
        storeStrip("fsh-p", 6, 2);
        PersonalInfoSp.getInstance().saveHcgShareCommunity("hcg-n");

        String[] pages = {"hCG", "PdG", "FSH"};
        Class<?>[] tabs = {OvulationHCGFragment.class, OvulationPDGFragment.class, OvulationFSHFragment.class};
        for (int i = 0; i < pages.length; i++) {
            ListView list = firstRowsOf(app, pages[i], tabs[i]);
            Adapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                    ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
            for (boolean gallery : new boolean[] {false, true}) {
                // The tabs use different adapter classes, so the setter is called by reflection;
                // an adapter without a public setGalleryV2Enabled(boolean) fails with
                // NoSuchMethodException.
                adapter.getClass().getMethod("setGalleryV2Enabled", boolean.class).invoke(adapter, gallery);
                View row = draw(adapter.getView(0, null, list));
                assertEquals(View.VISIBLE, row.findViewById(R.id.tv_right_state).getVisibility());
                // Only the hCG page (i == 0) may show the share-community layout, in both looks.
                assertEquals(i == 0, row.findViewById(R.id.lay_popup_share_community).getVisibility() == View.VISIBLE);
            }
        }
    }

    /** The page recreated from its saved state, as after a rotation, holds one tests page. */
    @Test
    public void aRecreatedPageHoldsOneTestsPage() {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);

        Intent intent = new Intent(app, OvulationActivity.class).putExtra("page", "Easy");
        // recreate() destroys the activity and rebuilds it from its saved state; the count must be
        // one, not a restored fragment plus a newly added one.
        OvulationActivity activity = Robolectric.buildActivity(OvulationActivity.class, intent).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OvulationFragment).count());
    }

    /** An hCG and an FSH strip stored with their test day only draw their rows with the 24-hour clock on. */
    @Test
    public void aStripWithItsDayOnlyDrawsItsRowOnTheTwentyFourHourClock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);
        storeStrip("hcg-d", 3, 1);
        storeStrip("fsh-d", 6, 2);
        // Every stored strip's test date is cut to the day alone, with no time of day.
        for (TestStrip strip : DBManager.getDaoInstance().getTestStripDao().loadAll()) {
            strip.setTest_date("2026-11-12");
            DBManager.getDaoInstance().getTestStripDao().update(strip);
        }
        // clock24 is a static shared by all tests, so the finally block resets it to 0 even when
        // drawing throws.
        MemData.clock24 = 1;
        try {
            String[] pages = {"hCG", "FSH"};
            Class<?>[] tabs = {OvulationHCGFragment.class, OvulationFSHFragment.class};
            for (int i = 0; i < pages.length; i++) {
                ListView list = firstRowsOf(app, pages[i], tabs[i]);
                Adapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                        ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
                // There is no assertion here: draw's height check and any exception while the
                // day-only date is formatted decide the test.
                draw(adapter.getView(0, null, list));
            }
        } finally {
            MemData.clock24 = 0;
        }
    }

    @Test
    public void theServersGrayStateTurnsTheGalleryStyleOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);
        // UserInfoSp is initialised and given the user id u-7 before the gray state is fetched.
        UserInfoSp.getInstance().init(app);
        UserInfoSp.getInstance().saveTaltedexUserId("u-7");
        storeLhStrip("lh-a", "2026-11-10 08:00:00", 0.3f, 1.0f);

        Intent intent = new Intent(app, OvulationActivity.class).putExtra("page", "Easy");
        OvulationActivity activity = Robolectric.buildActivity(OvulationActivity.class, intent).setup().get();
        OvulationFragment tests = (OvulationFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OvulationFragment).findFirst().get();
        ListView list = activity.findViewById(R.id.lh_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
        Adapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        // The gallery look starts off before the server's gray state has been fetched.
        assertFalse(tests.isGalleryV2Enabled());

        // the home fetches the user's gray state
        OpkAnalysisGrayPrefetcher.prefetch();
        waitFor(tests::isGalleryV2Enabled);
        assertTrue(tests.isGalleryV2Enabled());
        // The switch must reach the LH adapter as well as the page fragment.
        assertTrue(((OvulationLHAdapter) adapter).isGalleryV2Enabled());
    }
}
