/*
 * Checks that tapping a FastPass task opens the ovulation tests page. The server answers a home
 * config with a single MyFastPass module, plus FastPass status and pledge data. The test opens the
 * home as a signed-in user and back-dates the module refresh time, then pauses and resumes to make
 * the home refetch. It polls the home list until the module row's task list has children, clicks
 * the first task's check button, and polls started activities for one aimed at OvulationActivity.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils;
import taltedex.eh.com.ovulation.view.OvulationActivity;

/**
 * A module button on the home opens its page: the FastPass module's OPK task button opens the tests page
 * through the app's own in-app link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartHomeModuleLinkJobTest extends StartJobSupport {

    @Test
    public void theFastPassOpkButtonOpensTheTestsPage() throws Exception {
        answers.put("/misc/homepage/manager/App/viewModulesNew", "[{\"id\":\"m1\",\"moduleStyle\":\"MyFastPass\",\"moduleTitle\":\"My FastPass\"}]");
        answers.put("/markting/fast/pass/status", "{\"status\":\"JOINED\"}");
        answers.put("/markting/fast/pass/getHomePagePledgeData", "{\"cycleStatus\":true,\"activityStatus\":\"JOINED\","
                + "\"taskOpk\":{\"testingStartDate\":\"2026-12-10 00:00:00\",\"testingEndDate\":\"2026-12-14 00:00:00\"}}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        ActivityController<MainActivity> controller = openHome(app);
        runFor(5);
        // two hours later she comes back to the app, and the home asks for its modules again
        HomeModuleUtils.INSTANCE.setLastRefreshTime(System.currentTimeMillis() - 2 * 3600_000L - 1);
        // Reuses the controller from openHome, so the same MainActivity instance goes through
        // pause and resume.
        controller.pause().resume();
        MainActivity main = controller.get();
        // her FastPass tasks, once the module and its tasks have come
        RecyclerView[] tasks = new RecyclerView[1];
        // Each step scrolls to position 1 again, because the module row may not be laid out yet.
        // findViewByPosition returns null until it is, hence the null check. The box carries the
        // inner list out of the lambda. The state holds only once that list has at least one
        // child.
        assertTrue("no FastPass tasks on the home", runUntil(() -> {
            RecyclerView list = main.getCurrentTabFragment().getView().findViewById(R.id.rv);
            list.scrollToPosition(1);
            View module = list.getLayoutManager().findViewByPosition(1);
            tasks[0] = module == null ? null : module.findViewById(R.id.rv_fast_pass);
            return tasks[0] != null && tasks[0].getChildCount() > 0;
        }, 30));
        // The first child is the first task row; its tv_check view is the button the user taps.
        tasks[0].getChildAt(0).findViewById(R.id.tv_check).performClick();
        Intent[] started = new Intent[1];
        // Each step consumes one started activity. An intent for another component does not end
        // the wait; the next step takes the next one. The loop stops at the first intent whose
        // package and class match OvulationActivity.
        assertTrue("the button did not open the tests page", runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && new ComponentName(app, OvulationActivity.class).equals(started[0].getComponent()), 10));
    }
}
