/*
 * Robolectric tests drive DailyLogsNewActivity against a local MockWebServer and freshly opened
 * stores, then read the views and stored rows it leaves. Each test points the app at its server,
 * opens the stores, sets MemData.userId to 7 and marks the splash as done, inserts any day rows,
 * calls MemData.refresh, and only then builds the screen for a date a few days back. Tests that go
 * through openDayLog also get a server that enables a single log row in the user's settings. The
 * screen controller is kept in a field so the @After method can tear it down. The tap helper sends
 * real MotionEvents through the window, so a tap reaches whichever view lies under the given
 * point.
 */
package taltedex.eh.com.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.entity.Temperature;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.home.AppResources;
import taltedex.eh.com.shop2.LocalApplication;
import taltedex.eh.com.utillibrary.adapter.FragmentPagerAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class DailyLogsNewActivityTest {

    /**
     * Assigned by each test as it builds the screen; it stays null if a test fails before that,
     * which closeScreen checks.
     */
    private ActivityController<DailyLogsNewActivity> screen;

    /** A closed screen leaves the app's event bus, so what it hears can't reach the next test. */
    @After
    public void closeScreen() {
        if (screen != null) {
            // Pause, stop and destroy walk the lifecycle back down in the order Android itself
            // uses.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void dayLogShowsTheTemperatureLoggedForThatDay() throws Exception {
        // the backend has nothing for this screen: every call is answered 404 (the default log items are shown)
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system pick a free port on the loopback address; server.url("/") then
        // yields the base URL with that port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before the screen is built, so its requests reach this server from the start.
        TestSetup.useServer(server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        // User 7 matches the user_id put on both rows below.
        MemData.userId = 7;
        // Fahrenheit display, so the stored 97.65 is expected back as that same text.
        MemData.memory_preference_tempType = MemData.TEMP_UNIT_F;
        LocalApplication.getInstance().setInitSplash(true);

        // Three days back in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000; the long literal
        // keeps the product in long arithmetic.
        long day = System.currentTimeMillis() - 3 * 24L * 60 * 60 * 1000;
        Btrecord record = new Btrecord();
        record.setUser_id(7);
        record.setRecord_id("r1");
        // SimpleDateFormat treats only letters as fields, so 12:00:00 is copied literally, giving
        // the chosen day's date at a fixed noon whatever the current time of day is.
        record.setRecord_date(new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.US).format(day));
        DBManager.getDaoInstance().getBtrecordDao().insert(record);
        Temperature temperature = new Temperature();
        temperature.setUser_id(7);
        // Same user and record_id r1 as the day record above, the keys the two rows share.
        temperature.setRecord_id("r1");
        temperature.setTemp_id("t1");
        temperature.setIs_BBT(1);
        temperature.setTemperature("97.65");
        // Measured at 06:30:00, which the day's row is expected to show as 06:30.
        temperature.setMeasure_date(new SimpleDateFormat("yyyy-MM-dd 06:30:00", Locale.US).format(day));
        DBManager.getDaoInstance().getTemperatureDao().insert(temperature);
        // Called after both inserts and before the screen is built, so the in-memory data is
        // refreshed with the new rows before the screen reads it.
        MemData.refresh();

        // The chosen day travels as a Date extra under INTENT_EXTRA_DATE.
        Intent intent = new Intent(app, DailyLogsNewActivity.class).putExtra("INTENT_EXTRA_DATE", new Date(day));
        // setup() takes the activity through create, start, resume and visible; the controller is
        // kept in screen for teardown.
        DailyLogsNewActivity activity = (screen = Robolectric.buildActivity(DailyLogsNewActivity.class, intent).setup()).get();
        // Runs the main-looper work posted during setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the pager holds the chosen day and its neighbours; only the chosen day's BBT row holds the reading
        List<String> temps = new ArrayList<>();
        List<String> times = new ArrayList<>();
        // collect walks the whole pager tree, so it also sees the neighbour days' pages.
        collect(activity.findViewById(AppResources.id.view_pager), temps, times);
        // Counting rather than testing containment means a second 97.65, for example on a
        // neighbour day, fails too; the collected list is the failure message.
        assertEquals(temps.toString(), 1, temps.stream().filter("97.65"::equals).count());
        assertEquals(times.toString(), 1, times.stream().filter("06:30"::equals).count());
        // the week strip is one row over the pager, which keeps the rest of the screen for the log rows
        View pager = activity.findViewById(AppResources.id.view_pager);
        // isShown needs the pager and all its ancestors visible, and a height above zero means
        // layout left it room.
        assertTrue("the day's log rows have no room", pager.isShown() && pager.getHeight() > 0);
        server.shutdown();
    }

    @Test
    public void aTappedSymptomIsStoredWithTheDay() throws Exception {
        // the user's log settings show the symptoms row
        View page = openDayLog("Symptoms", null);
        Activity activity = screen.get();

        // The symptoms row can appear after setup returns, so the test waits for it and then idles
        // the looper so its layout is done.
        TestSetup.await(() -> page.findViewById(AppResources.id.fl_symptoms) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // the symptom chips wrap into rows, each word on one line
        FlexboxLayout chips = page.findViewById(AppResources.id.fl_symptoms);
        assertTrue("the chips share one line", chips.getFlexLines().size() > 1);
        for (int i = 0; i < chips.getFlexItemCount(); i++) {
            TextView word = chips.getFlexItemAt(i).findViewById(com.taltedex.taltedex.common.biz.R.id.tv_flex_text);
            // A line count of 1 means the chip's label did not break onto a second line; the label
            // is the failure message.
            assertEquals(word.getText().toString(), 1, word.getLineCount());
        }
        // a tap on the first chip of the second row toggles that chip
        View chip = chips.getFlexItemAt(chips.getFlexLines().get(0).getItemCount());
        int[] at = new int[2];
        int[] list = new int[2];
        NestedScrollView scroll = page.findViewById(AppResources.id.scrollView);
        // Both positions are window coordinates, so their y difference is exactly the scroll that
        // brings the chip to the list's top.
        chip.getLocationInWindow(at);
        scroll.getLocationInWindow(list);
        scroll.scrollBy(0, at[1] - list[1]); // the user scrolls the chip up to the top of the list
        // Read again because the scroll moved the chip.
        chip.getLocationInWindow(at);
        // Tapping the chip's centre through the window makes hit testing find it, unlike calling
        // performClick on it directly.
        tap(activity, at[0] + chip.getWidth() / 2f, at[1] + chip.getHeight() / 2f);
        for (int i = 0; i < chips.getFlexItemCount(); i++) {
            // Each chip must be selected exactly when it is the tapped one; the index is the
            // failure message.
            assertEquals(String.valueOf(i), chips.getFlexItemAt(i) == chip, chips.getFlexItemAt(i).isSelected());
        }
        page.findViewById(AppResources.id.tv_submit).performClick();
        // The test inserted no day record, so it waits for any stored record whose symptoms field
        // has become non-zero after the submit.
        TestSetup.await(() -> DBManager.getDaoInstance().getBtrecordDao().loadAll().stream().anyMatch(r -> r.getSymptoms() != 0));
    }

    @Test
    public void theV2LogsChipsWrapAndATapTogglesTheOneUnderIt() throws Exception {
        MockWebServer server = new MockWebServer();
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
        LocalApplication.getInstance().setInitSplash(true);
        MemData.refresh();
        // Written after MemData.refresh and before the screen is built, so the screen opens with
        // the v2 list looked up below.
        UserInfoSp.getInstance().putString("dailylog_ab_scheme", "new_scheme");

        // Two days back: 2 × 86,400,000 = 172,800,000 ms.
        Date day = new Date(System.currentTimeMillis() - 2 * 24L * 60 * 60 * 1000);
        Intent intent = new Intent(app, DailyLogsNewActivity.class).putExtra("INTENT_EXTRA_DATE", day);
        DailyLogsNewActivity activity = (screen = Robolectric.buildActivity(DailyLogsNewActivity.class, intent).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(AppResources.id.home_dl_v2_recycler_view);
        // the user scrolls down to the first row of choice chips
        FlexboxLayout chips;
        // A RecyclerView only holds views for rows near the screen, so the test scrolls half a
        // list height at a time and idles so new rows bind, until a choice-chip row exists.
        while ((chips = list.findViewById(AppResources.id.home_dl_v2_choice_chips_fl)) == null) {
            list.scrollBy(0, list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the chips lie several to a row, each word on one line
        assertTrue("each chip takes a row", chips.getFlexLines().size() > 1 && chips.getFlexLines().size() < chips.getFlexItemCount());
        for (int i = 0; i < chips.getFlexItemCount(); i++) {
            TextView word = chips.getFlexItemAt(i).findViewById(AppResources.id.home_dl_v2_flex_chip_label);
            assertEquals(word.getText().toString(), 1, word.getLineCount());
        }
        // a tap on the second chip of the first row that holds several toggles that chip
        View chip = null;
        for (FlexLine line : chips.getFlexLines()) {
            // The null check keeps the earliest line with several chips; for a line whose first
            // index is 3, chip 4 is taken.
            if (chip == null && line.getItemCount() > 1) chip = chips.getFlexItemAt(line.getFirstIndex() + 1);
        }
        int[] at = new int[2];
        int[] top = new int[2];
        chip.getLocationInWindow(at);
        list.getLocationInWindow(top);
        // Scrolls the chip to the list's top, idles so the list settles, then reads the chip's
        // position again.
        list.scrollBy(0, at[1] - top[1]);
        shadowOf(Looper.getMainLooper()).idle();
        chip.getLocationInWindow(at);
        // The label is kept before the tap because the list can rebind its rows, so chips are
        // matched afterwards by text rather than by view.
        String tapped = ((TextView) chip.findViewById(AppResources.id.home_dl_v2_flex_chip_label)).getText().toString();
        tap(activity, at[0] + chip.getWidth() / 2f, at[1] + chip.getHeight() / 2f);
        // Advances the looper clock by 200 ms so delayed work posted by the tap also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Looked up again, since the tap may have rebound the row.
        chips = list.findViewById(AppResources.id.home_dl_v2_choice_chips_fl);
        for (int i = 0; i < chips.getFlexItemCount(); i++) {
            View each = chips.getFlexItemAt(i);
            String word = ((TextView) each.findViewById(AppResources.id.home_dl_v2_flex_chip_label)).getText().toString();
            // The check mark must be shown on the chip whose label was tapped and on no other.
            assertEquals(word, word.equals(tapped), each.findViewById(AppResources.id.home_dl_v2_flex_chip_check).isShown());
        }
        server.shutdown();
    }

    @Test
    public void aConfirmedOvulationDayShowsYesSelected() throws Exception {
        Btrecord record = new Btrecord();
        // A confirmed ovulation is stored on the day before the screen opens.
        record.setConfirm_ovulation(1);
        View page = openDayLog("Ovulation", record);
        // The ovulation row can appear after setup returns, so the test waits for its Yes view.
        TestSetup.await(() -> page.findViewById(AppResources.id.tv_ovu_day_yes) != null);
        assertTrue(page.findViewById(AppResources.id.tv_ovu_day_yes).isSelected());
        assertTrue(!page.findViewById(AppResources.id.tv_ovu_day_no).isSelected());
    }

    @Test
    public void switchingTheWeightUnitKeepsTheLoggedWeight() throws Exception {
        // the user has chosen no weight unit, so the day's 132.3 lb is shown in lb
        MemData.setUserBaseInfo(null);
        Btrecord record = new Btrecord();
        record.setPregnancyWeight(132.3f);
        // The day's record holds 132.3 with unit code 2, which is shown in lb.
        record.setPregnancyWeightUnit(2);
        View page = openDayLog("Weight", record);
        TestSetup.await(() -> page.findViewById(AppResources.id.ll_unit) != null);
        // One tap on the unit switch converts the shown value: 132.3 / 2.2046 ≈ 60.01, displayed
        // as 60.0.
        page.findViewById(AppResources.id.ll_unit).performClick();
        assertEquals("60.0", ((TextView) page.findViewById(AppResources.id.tv_weight)).getText().toString());
        page.findViewById(AppResources.id.tv_submit).performClick();
        // The stored row must carry unit 1 with the converted weight within 0.1 of 60, not the
        // original 132.3.
        TestSetup.await(() -> DBManager.getDaoInstance().getBtrecordDao().loadAll().stream()
                .anyMatch(r -> r.getPregnancyWeightUnit() == 1 && Math.abs(r.getPregnancyWeight() - 60f) < 0.1f));
    }

    /** Opens two days ago's log, holding the given record if any, with only the given row in the user's log settings. */
    private View openDayLog(String settingType, Btrecord record) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the settings request gets a body, holding one enabled item whose name and
                // settingType are both the given row; for Weight it is
                // {"items":[{"name":"Weight","enable":1,"settingType":"Weight"}]}.
                return request.getPath().startsWith("/core/dailyRecord/get/setting")
                        ? new MockResponse().setBody("{\"items\":[{\"name\":\"" + settingType + "\",\"enable\":1,\"settingType\":\"" + settingType + "\"}]}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        TestSetup.useServer(server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        MemData.userId = 7;
        LocalApplication.getInstance().setInitSplash(true);
        Date day = new Date(System.currentTimeMillis() - 2 * 24L * 60 * 60 * 1000);
        // A null record means the day has no stored row; otherwise it gets user 7, record_id r1
        // and the chosen day at noon, in the same form as the first test.
        if (record != null) {
            record.setUser_id(7);
            record.setRecord_id("r1");
            record.setRecord_date(new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.US).format(day));
            DBManager.getDaoInstance().getBtrecordDao().insert(record);
        }
        MemData.refresh();

        Intent intent = new Intent(app, DailyLogsNewActivity.class).putExtra("INTENT_EXTRA_DATE", day);
        DailyLogsNewActivity activity = (screen = Robolectric.buildActivity(DailyLogsNewActivity.class, intent).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(AppResources.id.view_pager);
        // The adapter's item at the pager's current position is the chosen day's page; its root
        // view is what the tests search.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /**
     * Sends a down and, 50 ms later by event time, an up at the same window point through the
     * decor view, so the view under that point gets a click; the idle then runs whatever the click
     * posted.
     */
    private static void tap(Activity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.getWindow().getDecorView().dispatchTouchEvent(down);
        activity.getWindow().getDecorView().dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that appends the text of each et_temp view to temps and each tv_time view
     * to times, in tree order; views with either id are cast to TextView.
     */
    private static void collect(View view, List<String> temps, List<String> times) {
        if (view.getId() == AppResources.id.et_temp) temps.add(((TextView) view).getText().toString());
        if (view.getId() == AppResources.id.tv_time) times.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), temps, times);
        }
    }
}
