/*
 * Attaches a test-list fragment of type 5 for user 7 and waits until its first load is ready. The
 * test then posts a list refresh on the event bus and expects at least one more dialog to be
 * shown, the loading spinner of the reload.
 */
package taltedex.eh.com.ovulation.view.tabview.test_list;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.OvulationListRefreshMsg;
import taltedex.eh.com.datalibrary.main.MemData;

/**
 * Runs under Robolectric with the shared test application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class CommonOvulationTestFragmentTest {

    @Test
    public void aListRefreshReloadsAPageAddedVisible() throws Exception {
        TestSetup.openStores(RuntimeEnvironment.getApplication());
        MemData.userId = 7;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built with an empty argument map and given type 5 before it is attached, so the first
        // load runs with that type.
        CommonOvulationTestFragment page = CommonOvulationTestFragment.newInstance(new HashMap<>());
        page.setType(5);
        // commitNow attaches the fragment at once, so its first load has begun before the wait
        // below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the first load finds no strips and shows the empty page
        TestSetup.await(page::isInitialContentReady);
        // Robolectric keeps every dialog shown so far, so the reload is detected as growth beyond
        // this count, not as a fixed number.
        int shown = ShadowDialog.getShownDialogs().size();

        // a strip changed elsewhere: the shown list reloads, with its loading spinner
        EventBus.getDefault().post(new OvulationListRefreshMsg());
        TestSetup.await(() -> ShadowDialog.getShownDialogs().size() > shown);
        // Detaches the page before the test ends.
        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }
}
