/*
 * Stores plan membership, two 28-day cycles, and two LH strips per cycle for user 7, then opens
 * the analysis screen. It waits until some view's text contains the cycle-day label for day 10,
 * then checks that one contains day 8. The shows helper searches the whole window for that text.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.TestStrip;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.shop2.LocalApplication;

/** The cycle report of a plan member draws her LH surge curves from the strips she logged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class AnalysisActivityTest {

    @Test
    public void aSurgeShowsTheCycleDaysOfItsStartAndPeak() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        MemData.userId = 7;
        // Joining on 2024-12-01 puts both cycles, which start on 2024-12-19, after the join date.
        PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(), true,
                java.sql.Date.valueOf("2024-12-01").getTime());
        // a 28-day cycle ovulating on 2025-01-01, with a strong strip on cycle day 8 and the peak
        // strip on cycle day 10, and the next cycle
        LocalDate start = LocalDate.of(2024, 12, 19);
        // The first pass covers 2024-12-19 to 2025-01-15; start then moves 28 days on, so the
        // second cycle starts 2025-01-16.
        for (int i = 0; i < 2; i++) {
            AlgCycle cycle = new AlgCycle();
            cycle.setCyc_user_id(7);
            cycle.setCyc_number(i + 1);
            cycle.setCyc_type(1);
            cycle.setCyc_ovulation_user_record_basis("1");
            cycle.setCyc_menstruation_start_confirm(start + " 12:00:00");
            cycle.setCyc_menstruation_end_confirm(start.plusDays(4) + " 12:00:00");
            cycle.setCyc_end(start.plusDays(27) + " 12:00:00");
            // Day offset 13 from 2024-12-19 gives the recorded ovulation date of 2025-01-01.
            cycle.setCyc_ovulation_user_record(start.plusDays(13) + " 12:00:00");
            DBManager.getDaoInstance().getAlgCycleDao().insert(cycle);
            // Offsets 7 and 9 are cycle days 8 and 10, since cycle day 1 is the start date itself.
            for (int day : new int[] {7, 9}) {
                TestStrip strip = new TestStrip();
                strip.setUser_id(7);
                // Ids such as "s07" and "s19" combine the cycle index and the offset, so all four
                // strips differ.
                strip.setStrip_id("s" + i + day);
                strip.setType(1);
                strip.setTest_date(start.plusDays(day) + " 09:00:00");
                // The offset-9 strip has the higher T of 1.5 against a C of 1, and is the only one
                // flagged as the peak below.
                strip.setAutoT(day == 7 ? 0.8f : 1.5f);
                strip.setAutoC(1f);
                strip.setLhpeak(day == 9 ? 1 : 0);
                DBManager.getDaoInstance().getTestStripDao().insert(strip);
            }
            start = start.plusDays(28);
        }

        AnalysisActivity activity = Robolectric.buildActivity(AnalysisActivity.class).setup().get();
        // The cycle-day prefix comes from the app's string resources, so the expected text follows
        // that resource.
        String cd = activity.getString(com.taltedex.taltedex.common.biz.R.string.common_cd);
        // The peak label is awaited first, and the start label is then checked once the curves are
        // drawn.
        TestSetup.await(() -> shows(activity, cd + " 10"));
        assertTrue(shows(activity, cd + " 8"));
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the search text, ignoring
        // case.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }
}
