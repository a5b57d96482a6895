/*
 * Drives the period-logging screen under Robolectric by tapping day cells of the calendar's top
 * month, then checks three things: what lands in user prefs, what is in
 * ProfileApp.registerDaysList, and which cells are selected. setUp resets MemData.periodLen to 5
 * and registers this instance on the default EventBus, so the subscriber collects any
 * LogPeriodActivityMsg posted on Next; tearDown unregisters it. topMonthDays forces a 1080x1920
 * layout so the RecyclerView creates its first month, and dayCell picks a cell by its text. Times
 * in prefs are seconds and are converted to and from DateDay millis by 1000.
 */
package taltedex.eh.com.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.BizTestApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.datalibrary.entity.DateDay;
import taltedex.eh.com.datalibrary.entity.SelectedDays;
import taltedex.eh.com.datalibrary.eventBusMsg.LogPeriodActivityMsg;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.ProfileApp;
import taltedex.eh.com.profile.ProfileResourceIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class LogPeriodActivityTest {

    /**
     * JUnit makes a new instance for each test method, so this list starts empty in every test.
     */
    private final List<LogPeriodActivityMsg> posted = new ArrayList<>();

    /**
     * EventBus finds this method by the annotation and adds each posted message while the instance
     * is registered.
     */
    @Subcriber
    private void onLogged(LogPeriodActivityMsg msg) {
        posted.add(msg);
    }

    @Before
    public void setUp() {
        MemData.periodLen = 5; // the app's starting length (a Next tap in another test changes it)
        // Registration happens before any activity is built, so a message posted by the Next tap
        // is not missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aTappedStartDayIsStoredAsAFullPeriodAndNextMovesOn() {
        LogPeriodActivity activity = Robolectric.buildActivity(LogPeriodActivity.class).setup().get();
        List<TextView> days = topMonthDays(activity);
        TextView next = activity.findViewById(ProfileResourceIds.id.tv_next);
        assertFalse(next.isClickable());

        dayCell(days, "1").performClick();

        // firstPS holds seconds; times 1000 gives the millis Date needs. With periodLen 5, start
        // day 1 ends at plusDay(4), day 5, so days 1 to 5 inclusive.
        DateDay start = new DateDay(new Date(DataManager.getLongUserPref(activity, "firstPS") * 1000));
        assertEquals(1, start.getDay());
        assertEquals(start.plusDay(4).timeMills / 1000, DataManager.getLongUserPref(activity, "firstEndPS"));
        assertEquals(1, ProfileApp.registerDaysList.size());
        days = topMonthDays(activity);
        // Checks days 1 to 5 selected and day 6 not, covering both the period's last day and the
        // first day after it.
        for (int d = 1; d <= 6; d++) assertEquals("day " + d, d <= 5, dayCell(days, String.valueOf(d)).isSelected());

        assertTrue(next.isClickable());
        next.performClick();
        // Length in days: a period from the 1st to the 5th stores 5.
        assertEquals(5, DataManager.getIntUserPref(activity, "firstPSLen"));
        assertEquals(1, posted.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTapWithinFiveDaysAfterThePeriodStretchesItInsteadOfStartingAnother() {
        LogPeriodActivity activity = Robolectric.buildActivity(LogPeriodActivity.class).setup().get();
        dayCell(topMonthDays(activity), "1").performClick();
        // Day 7 falls two days after the period 1 to 5 ends; the test expects it to stretch that
        // same period rather than add a second entry.
        dayCell(topMonthDays(activity), "7").performClick();

        assertEquals(1, ProfileApp.registerDaysList.size());
        DateDay start = new DateDay(new Date(DataManager.getLongUserPref(activity, "firstPS") * 1000));
        // plusDay(6) from day 1 is day 7, the new end, so Next later stores a length of 7.
        assertEquals(start.plusDay(6).timeMills / 1000, DataManager.getLongUserPref(activity, "firstEndPS"));
        List<TextView> days = topMonthDays(activity);
        for (int d = 1; d <= 8; d++) assertEquals("day " + d, d <= 7, dayCell(days, String.valueOf(d)).isSelected());

        activity.findViewById(ProfileResourceIds.id.tv_next).performClick();
        assertEquals(7, DataManager.getIntUserPref(activity, "firstPSLen"));
    }

    @Test
    public void aPeriodOverTheSpringClockChangeCountsAllItsDays() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone affects every date built afterwards, so the old one is restored in
        // finally even when an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            LogPeriodActivity activity = Robolectric.buildActivity(LogPeriodActivity.class).setup().get();
            // 6 to 10 March 2026; the clocks go forward on the 8th
            SelectedDays period = new SelectedDays();
            period.setFirst(new DateDay(2026, 2, 6));
            period.setLast(new DateDay(2026, 2, 10));
            Map<String, SelectedDays> selected = new HashMap<>();
            selected.put(period.getFirst().stringDate, period);
            // Hands the range straight to the activity's callback, keyed by the first day's
            // stringDate, without tapping cells. The 6th to the 10th counts five days even though
            // one of them has only 23 hours.
            activity.onDateRangeSelectedList(selected);

            activity.findViewById(ProfileResourceIds.id.tv_next).performClick();
            assertEquals(5, DataManager.getIntUserPref(activity, "firstPSLen"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The day cells of the month at the top of the list (the current month, where the screen opens). */
    private static List<TextView> topMonthDays(LogPeriodActivity activity) {
        RecyclerView calendar = activity.findViewById(ProfileResourceIds.id.dpv_calendar);
        View root = calendar.getRootView();
        // The root is measured and laid out at a phone size so the RecyclerView binds its
        // children; the height check confirms the calendar got real space.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(calendar.getHeight() > 1000);
        ViewGroup month = (ViewGroup) calendar.getChildAt(0);
        TextView title = activity.findViewById(ProfileResourceIds.id.tvTitle);
        // A month's first child is its title; matching it with the screen title confirms this is
        // the top month.
        assertEquals(title.getText(), ((TextView) month.getChildAt(0)).getText());
        List<TextView> days = new ArrayList<>();
        // Rows start at index 1 after the title; all seven cells of each row are collected and
        // dayCell picks among them by text.
        for (int r = 1; r < month.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) month.getChildAt(r);
            assertEquals(7, row.getChildCount());
            for (int c = 0; c < 7; c++) days.add((TextView) row.getChildAt(c));
        }
        return days;
    }

    private static TextView dayCell(List<TextView> days, String number) {
        // Returns the first cell whose text matches, so if two cells had the same text the earlier
        // one wins.
        for (TextView day : days) if (day.getText().toString().equals(number)) return day;
        throw new AssertionError("no day " + number + " in the month");
    }
}
