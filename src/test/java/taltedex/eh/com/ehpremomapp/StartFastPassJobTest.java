package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.viewpager2.widget.ViewPager2;

import com.taltedex.taltedex.common.biz.utils.NineCycleWarningUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;

/**
 * A signed-in user who has moved the home's top to another day joins the fast-pass programme (the programme's page
 * has the app ask for the fast-pass state): once the state comes, the home's top shows today again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartFastPassJobTest extends StartJobSupport {

    @Test
    public void theFastPassStateBringsTheHomeBackToToday() throws Exception {
        answers.put("/markting/fast/pass/status", "{\"fastPassJoined\":true}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        MainActivity main = openHome(app).get();
        runFor(3);
        ViewPager2 top = main.getCurrentTabFragment().getView().findViewById(R.id.vp2);
        assertNotNull("the home shows no day pager", top);
        int today = top.getCurrentItem();
        top.setCurrentItem(today - 2, false);
        long asks = countFastPassAsks();

        NineCycleWarningUtil.getInstance().queryFastPassStatus();
        runUntil(() -> countFastPassAsks() > asks && top.getCurrentItem() == today, 30);
        assertTrue("the fast-pass state was not asked for", countFastPassAsks() > asks);
        assertEquals(today, top.getCurrentItem());
    }

    private long countFastPassAsks() {
        return asked.stream().filter(path -> path.startsWith("/markting/fast/pass/status")).count();
    }
}
