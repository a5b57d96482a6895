/*
 * Opens the home, switches to the last tab, pushes a sex log pop-up and checks that it stays
 * hidden there. It then checks that the pop-up shows on returning to the first tab. Next, it
 * dismisses that dialog, pauses, pushes a second pop-up, checks that nothing new shows, and
 * expects it after resume. Dialogs are compared by identity with the first one so that the second
 * pop-up is told apart from it.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;

import com.taltedex.taltedex.connect.domain.pushMessage.message.SystemPopupSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.ehpremomapp.main.dialog.logpop.LogSexDialog;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;

/**
 * The server pushes a daily-log pop-up over the socket while the More tab shows: the pop-up waits for the
 * home tab, and shows once the user goes back to it. One pushed while the app is paused shows when the main
 * screen resumes on the home tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartHeldPopupJobTest extends StartJobSupport {

    @Test
    public void aPopupHeldForTheHomeTabShowsWhenTheHomeTabShowsAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        ActivityController<MainActivity> controller = openHome(app);
        MainActivity main = controller.get();
        runFor(3);
        ViewGroup tabs = main.findViewById(R.id.ll_parent);
        // The last child of ll_parent is the More tab that the pop-up must not show over.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        StartSocketPopupJobTest.pushPopup(SystemPopupSourceType.DAILY_LOG_POP_UP_MANAGER, "log-1",
                "{\"logType\":\"LOG_SEX\",\"id\":\"cfg-7\"}");

        // runUntil returns false when its state never holds within the wait, so a false result
        // here means no LogSexDialog appeared over the More tab.
        assertFalse("the pop-up showed over the More tab",
                runUntil(() -> ShadowDialog.getLatestDialog() instanceof LogSexDialog, 3));
        // Child 0 is the home tab, where the held pop-up is released.
        tabs.getChildAt(0).performClick();
        assertTrue("the held pop-up never showed on the home tab",
                runUntil(() -> ShadowDialog.getLatestDialog() instanceof LogSexDialog, 30));

        Dialog first = ShadowDialog.getLatestDialog();
        // Dismissing before the pause leaves the first dialog as the latest one, so any different
        // latest dialog must come from the second push.
        first.dismiss();
        controller.pause();
        // A distinct id, log-2 with cfg-8, so the second push is not mistaken for the first.
        StartSocketPopupJobTest.pushPopup(SystemPopupSourceType.DAILY_LOG_POP_UP_MANAGER, "log-2",
                "{\"logType\":\"LOG_SEX\",\"id\":\"cfg-8\"}");
        assertFalse("the pop-up showed while the app was paused",
                runUntil(() -> ShadowDialog.getLatestDialog() != first, 3));
        // Resuming on the home tab is what lets the held second pop-up show.
        controller.resume();
        assertTrue("the held pop-up never showed when the main screen resumed",
                runUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof LogSexDialog, 30));
    }
}
