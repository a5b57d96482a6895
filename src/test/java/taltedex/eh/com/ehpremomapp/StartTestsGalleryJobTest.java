package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taltedex.taltedex.common.biz.utils.TestStripGrayStateStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.ovulation.view.OvulationActivity;
import taltedex.eh.com.ovulation.view.OvulationFragment;

/**
 * The server releases the OPK analysis gallery and strip style recognition to the signed-in user: the
 * home fetches both as it loads, and the tests page opened from the home shows its gallery style.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartTestsGalleryJobTest extends StartJobSupport {

    @Test
    public void theServersGrayStateTurnsTheTestsGalleryOn() throws Exception {
        answers.put("/user/user/getUserBaseInfo", "{\"userId\":\"u-4242\"}");
        answers.put("/core/opk/gray/status", "{\"enabled\":true}");
        answers.put("/core/testStrip/gray/status", "{\"styleRecognizeEnabled\":true}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        MainActivity main = openHome(app).get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }

        main.gotoScanTest();
        Intent next = awaitStartedActivity(app, 5);
        assertEquals(OvulationActivity.class.getName(), next.getComponent().getClassName());
        OvulationActivity tests = Robolectric.buildActivity(OvulationActivity.class, next).setup().get();
        OvulationFragment page = (OvulationFragment) tests.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OvulationFragment).findFirst().get();
        runUntil(page::isGalleryV2Enabled, 30);
        assertTrue(page.isGalleryV2Enabled());
        assertTrue(TestStripGrayStateStore.isStyleRecognizeEnabledFor("u-4242"));
    }
}
