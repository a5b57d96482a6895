package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.taltedex.taltedex.common.biz.third.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.enums.ReminderType;
import taltedex.eh.com.ovulation.view.OvulationActivity;
import taltedex.eh.com.profile.view.reminder.worker.ReminderWorker;

/**
 * A signed-in user taps the LH test reminder's notification: its in-app link (myapp://…/inapp/testList)
 * opens the tests page on the LH tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartReminderLinkJobTest extends StartJobSupport {

    @Test
    public void theLhReminderOpensTheTestsOnItsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }

        ReminderWorker.showNotification(app, ReminderType.LH.toString(), 7, "LH test", "Time to test");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getNotification(7);
        assertNotNull("no reminder notification", reminder);
        // Signed in, the tap opens the transparent page, which hands the link on to the app.
        Intent tapped = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(TransparentActivity.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(TransparentActivity.class, tapped).setup();

        Intent next = awaitStartedActivity(app, 5);
        assertNotNull("nothing was opened", next);
        assertEquals(OvulationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Easy", next.getStringExtra("page"));
    }
}
