/*
 * Robolectric tests enter a basal temperature on HomeEnterBBTActivity for a day three days back
 * and check the stored day row, the BBT table and the out-of-range tip. setUp starts a
 * MockWebServer that answers every call with 404, points the app at it, opens the stores, sets
 * user 7 with Fahrenheit display and marks the splash done; tearDown shuts the server down. enter
 * types the digits and taps save, storedDay reads the day's row back from the store, and
 * collectTexts gathers the text in a view tree for assertions.
 */
package taltedex.eh.com.home.view;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class HomeEnterBBTActivityTest {

    /** Three days ago, the day the user logs for. */
    private final long day = System.currentTimeMillis() - 3 * 24L * 60 * 60 * 1000;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // the backend has nothing for these screens: every call is answered 404
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        TestSetup.useServer(server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        MemData.userId = 7;
        MemData.memory_preference_tempType = MemData.TEMP_UNIT_F;
        LocalApplication.getInstance().setInitSplash(true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private HomeEnterBBTActivity enter(String digits) {
        // The day goes in as a long under the date extra, the same millisecond value storedDay
        // formats.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeEnterBBTActivity.class).putExtra("date", day);
        HomeEnterBBTActivity activity = Robolectric.buildActivity(HomeEnterBBTActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(AppResources.id.et_temp)).setText(digits);
        activity.findViewById(AppResources.id.tv_save).performClick();
        return activity;
    }

    private Btrecord storedDay() {
        String recordDate = new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.US).format(day);
        // Rows are matched on user 7 and the day's noon date string; greenDAO's unique() returns
        // null when nothing matches, which the out-of-range test relies on.
        return DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                .where(BtrecordDao.Properties.User_id.eq(7), BtrecordDao.Properties.Record_date.eq(recordDate)).unique();
    }

    @Test
    public void savedTemperatureIsStoredForTheDayAndListedInTheBbtTable() throws Exception {
        HomeEnterBBTActivity activity = enter("9765");
        // Saving finishes the activity, so waiting for isFinishing waits for the save to complete.
        await(activity::isFinishing);

        Btrecord record = storedDay();
        assertNotNull(record);
        assertEquals(1, record.getTemperatureList().size());
        assertEquals("97.65", record.getTemperatureList().get(0).getTemperature());
        // The reading is stored flagged as a BBT reading.
        assertEquals(1, record.getTemperatureList().get(0).getIs_BBT());

        BBTTableActivity table = Robolectric.buildActivity(BBTTableActivity.class).setup().get();
        RecyclerView list = table.findViewById(AppResources.id.swipe_recycler_view);
        // An exact 1080 × 1920 measure and layout give the list a size, so it binds its rows and
        // they can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("97.65 °F"));
        // The table shows the day as month/day without zero padding, formatted the same way here.
        assertTrue(texts.toString(), texts.contains(new SimpleDateFormat("M/d", Locale.US).format(day)));
    }

    @Test
    public void secondTemperatureOfASyncedDayMarksTheStoredDayForSync() throws Exception {
        HomeEnterBBTActivity first = enter("9765");
        await(first::isFinishing);
        Btrecord record = storedDay();
        record.setSyncType(1); // as after a sync
        DBManager.getDaoInstance().getBtrecordDao().update(record);

        // A second reading, 98.02, on the same day after it was marked as synced.
        HomeEnterBBTActivity second = enter("9802");
        await(second::isFinishing);

        DBManager.getDaoInstance().clear(); // read the rows, not the objects held in memory
        // Two readings on the one row, and sync type back from 1 to 0, show the second save both
        // appended the reading and reset the day's sync state.
        assertEquals(2, storedDay().getTemperatureList().size());
        assertEquals(0, storedDay().getSyncType());
    }

    @Test
    public void outOfRangeTemperatureShowsTheInvalidTipAndStoresNothing() throws Exception {
        // 80.00 °F is below the lowest temperature the app takes
        HomeEnterBBTActivity activity = enter("8000");
        // There is no finishing to wait on here, so the looper is idled to let the tip dialog
        // show.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(tip);
        assertTrue(tip.isShowing());
        List<String> texts = new ArrayList<>();
        collectTexts(tip.getWindow().getDecorView(), texts);
        // The expected text is the Fahrenheit invalid-temperature string from the common biz
        // resources.
        assertTrue(texts.toString(), texts.contains(activity.getString(com.taltedex.taltedex.common.biz.AppResources.string.home_temp_invaild_f)));
        assertFalse(activity.isFinishing());
        // Not even an empty day row is stored.
        assertNull(storedDay());
    }

    private static void collectTexts(View view, List<String> out) {
        // EditText and button classes extend TextView, so their text is gathered too.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
