package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;
import com.taltedex.taltedex.common.biz.third.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ovulation.view.OvulationActivity;

/**
 * A signed-in user taps a notification whose in-app link opens the tests page with openCamera=1: the page
 * opens on the link's tab and then the strip camera for that tab's strips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartTestsCameraLinkJobTest extends StartJobSupport {

    @Test
    public void theCameraLinkOpensTheStripCameraForItsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        shadowOf(app).clearNextStartedActivities();

        Robolectric.buildActivity(TransparentActivity.class, new Intent(app, TransparentActivity.class)
                .putExtra("isFromNotification", true)
                .putExtra("deepLink", "myapp://app.example/inapp/ovulationTests?page=hCG&openCamera=1")).setup();
        Intent next = awaitStartedActivity(app, 5);
        assertNotNull("nothing was opened", next);
        assertEquals(OvulationActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(OvulationActivity.class, next).setup();

        Intent camera = awaitStartedActivity(app, 10);
        assertNotNull("the strip camera is not opened", camera);
        assertEquals(OvulationAnalyzeActivity.class.getName(), camera.getComponent().getClassName());
        // the hCG tab's strip type, as its add-test button starts it
        assertEquals(3, camera.getIntExtra("EXTRA_TEST_STRIP_TYPE", 0));
    }
}
