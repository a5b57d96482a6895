/*
 * Drives the temperature link end to end on a signed-in home screen: the link goes through
 * AppUtils.tryOpenModule, the intent it starts is checked and then handed back to the same
 * MainActivity as a new intent, and the test waits for a showing dialog that holds the et_temp
 * field. Intents from startup are drained first, so the intent awaited afterwards is the one the
 * link caused.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.taltedex.taltedex.common.biz.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;

/**
 * The temperature reminder's link (inapp/logBBT) takes the main screen to the home (main_action logBBT),
 * which opens the temperature dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartLogBBTJobTest extends StartJobSupport {

    @Test
    public void theLogBBTLinkOpensTheTemperatureDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        ActivityController<MainActivity> main = openHome(app);
        // getNextStartedActivity removes each queued intent, so this loop empties the queue of
        // whatever the home opened at start; without it the next awaited intent could be one of
        // those.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }

        AppUtils.tryOpenModule(main.get(), "myapp://" + app.getString(R.string.scheme_url) + "/inapp/logBBT");
        Intent next = awaitStartedActivity(app, 5);
        assertNotNull("nothing was opened", next);
        assertEquals("logBBT", next.getStringExtra("main_action"));
        // Delivers the intent to the running main screen through onNewIntent instead of starting a
        // second MainActivity.
        main.newIntent(next);

        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_temp) != null, 10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertTrue(dialog.isShowing());
        assertNotNull("not the temperature dialog", dialog.findViewById(R.id.et_temp));
    }
}
