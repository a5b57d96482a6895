/*
 * Three tests on the main calendar's data. The first stores three period days, opens the activity,
 * makes its calendar fragment visible and waits until MemData.flowDataStates fills. It then draws
 * every MonthSingleView on a legacy-mode canvas and counts calendar_medium in the recorded draw
 * calls. The second inserts a forecast-only AlgCycle and checks MemData's predicted-period lookup,
 * and the third saves ovulation day and LH peak in one call and polls the database for both flags.
 * The tests share state through MemData statics and the DBManager DAO instance.
 */
package taltedex.eh.com.maincalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.db.greendao.BtrecordDao;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.maincalendar.contract.MainCalendarContract;
import taltedex.eh.com.maincalendar.model.MainCalendarModel;
import taltedex.eh.com.maincalendar.presenter.MainCalendarPresenter;
import taltedex.eh.com.maincalendar.widget.MonthSingleView;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * Period days stored for the signed-in user appear on the main calendar's month: each one is
 * drawn with the flow mark of its stored flow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MainCalendarActivityTest {

    /**
     * These are bit flags OR'd into period_property: PERIOD | MEDIUM_FLOW is 64 | 16 = 80, a
     * period day with medium flow.
     */
    private static final int PERIOD = 64;
    private static final int MEDIUM_FLOW = 16;

    /**
     * Inserts one Btrecord at noon of the given day; the id comes from the day of the month, so
     * ids differ only within one month, and the caller's Calendar is not changed.
     */
    private static void storePeriodDay(long userId, Calendar day) {
        Btrecord record = new Btrecord();
        record.setUser_id(userId);
        record.setRecord_id("period-" + day.get(Calendar.DAY_OF_MONTH));
        // SimpleDateFormat uses the default time zone, the same one Calendar.getInstance uses, so
        // the stored date is the calendar's own day.
        record.setRecord_date(new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.US).format(day.getTime()));
        record.setPeriod_property(PERIOD | MEDIUM_FLOW);
        DBManager.getDaoInstance().getBtrecordDao().insert(record);
    }

    /**
     * Adds every MonthSingleView found depth-first and does not look inside a MonthSingleView's
     * own children.
     */
    private static void collect(View view, List<MonthSingleView> out) {
        if (view instanceof MonthSingleView) {
            out.add((MonthSingleView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Counts occurrences that may overlap, since the search resumes one character past each match;
     * for example, "aa" occurs twice in "aaa".
     */
    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    @Test
    public void showsTheStoredPeriodDaysOfTheMonth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);
        // the first three days of this month are a stored period with medium flow
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 3; i++) {
            storePeriodDay(7L, day);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        MainCalendarActivity activity = Robolectric.buildActivity(MainCalendarActivity.class).setup().get();
        // the main tabs show the calendar page to the user, which loads its month data
        activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).setUserVisibleHint(true);
        // Polls up to 300 rounds, idling the main looper and sleeping 10 ms of real time so
        // background loading can finish; the flow data map filling in marks the month data as
        // loaded.
        for (int i = 0; i < 300 && MemData.flowDataStates.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs the UI work posted after the data arrived.
        shadowOf(Looper.getMainLooper()).idle();
        // Shows that the activity read the stored user_id preference into MemData.
        assertEquals(7L, MemData.userId);

        List<MonthSingleView> months = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), months);
        String drawn = "";
        for (MonthSingleView month : months) {
            // Each month draws into its own 1080 by 1500 bitmap; in LEGACY graphics mode the
            // shadow canvas keeps a text description of its draw calls, and the marks are counted
            // in that text.
            Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1500, Bitmap.Config.ARGB_8888));
            month.draw(canvas);
            drawn += shadowOf(canvas).getDescription();
        }
        // Three stored days must give exactly three medium-flow marks; the joined description is
        // the failure message.
        assertEquals(drawn, 3, count(drawn, "calendar_medium"));
    }

    @Test
    public void theLastPredictedCycleIsShownAsPredicted() {
        // Only the database is set up here, since no activity is opened.
        DBManager.setupDatabase(RuntimeEnvironment.getApplication());
        MemData.userId = 7;
        MemData.cycleLen = 28;
        // the one predicted cycle starts on 1 April and has no end yet
        AlgCycle cycle = new AlgCycle();
        cycle.setCyc_user_id(7);
        cycle.setCyc_number(1);
        // With the confirmed start and the end empty, the cycle carries only its forecast start of
        // 1 April.
        cycle.setCyc_menstruation_start_confirm("");
        cycle.setCyc_menstruation_start_forecast("2026-04-01 12:00:00");
        cycle.setCyc_ovulation_user_record_basis("0");
        cycle.setCyc_end("");
        DBManager.getDaoInstance().getAlgCycleDao().insert(cycle);

        // The predicted list is rebuilt after the insert, then 10 April, nine days after the
        // forecast start, is looked up.
        MemData.initPredictedCyclePeriodList();

        assertTrue(MemData.isInPredictedCyclePeriod("2026-04-10 12:00:00"));
    }

    @Test
    public void aDaySavedAsBothOvulationDayAndLhPeakKeepsBothMarks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's server answers nothing for the uploads that follow a save
        HttpServer server = TestSetup.startServer(exchange -> exchange.sendResponseHeaders(404, -1));
        DBManager.setupDatabase(app);
        MemData.userId = 7;
        // a stored period on 1 to 3 April starts the cycle that holds the 14th
        Calendar day = Calendar.getInstance();
        day.set(2026, Calendar.APRIL, 1);
        for (int i = 0; i < 3; i++) {
            storePeriodDay(7L, day);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        AlgCycle cycle = new AlgCycle();
        cycle.setCyc_user_id(7);
        cycle.setCyc_number(1);
        cycle.setCyc_menstruation_start_confirm("2026-04-01 12:00:00");
        cycle.setCyc_ovulation_user_record_basis("0");
        // The 14th lies between the confirmed start on 1 April and the forecast next start on 29
        // April, inside this cycle.
        cycle.setCyc_ovulation_BBT_rise("2026-04-16 12:00:00");
        cycle.setCyc_next_menstruation_start_forecast("2026-04-29 12:00:00");
        cycle.setCyc_end("");
        DBManager.getDaoInstance().getAlgCycleDao().insert(cycle);
        // A no-op view, because the result is read from the database and not from view callbacks.
        MainCalendarContract.View view = new MainCalendarContract.View() {
            public void showTipsDialog(String tips) { }
            public void showTipsDialog() { }
            public void refreshView() { }
            public void ovulationRefresh() { }
            public void noStateChange() { }
        };

        // neither mark was set on the 14th; both are ticked in one save
        new MainCalendarModel(app, new MainCalendarPresenter(app, view)).updateData("2026-04-14 12:00:00", false, true, true);
        Btrecord saved = null;
        // Polls up to 500 times at 10 ms, about five seconds, re-reading the record for the 14th
        // until confirm_ovulation is 1; greenDAO's unique() returns null while no row matches.
        for (int i = 0; i < 500 && (saved == null || saved.getConfirm_ovulation() != 1); i++) {
            Thread.sleep(10);
            saved = DBManager.getDaoInstance().getBtrecordDao().queryBuilder()
                    .where(BtrecordDao.Properties.Record_date.eq("2026-04-14 12:00:00")).unique();
        }

        // The server is stopped before the assertions so that a failing assertion does not skip
        // it.
        server.stop(0);
        assertEquals(1, saved.getConfirm_ovulation());
        // The LH mark must survive the ovulation-day save made in the same call.
        assertEquals(1, saved.getLH_surge());
    }
}
