package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ehpremomapp.main.receiver.AlarmReceiver;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.ovulation.view.OvulationActivity;

/**
 * A signed-in user whose last strip test is days old gets the reminder's notification to keep testing;
 * tapping it (main_action gotoTestStrip) takes the main screen on to the tests page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartStripHintJobTest extends StartJobSupport {

    @Test
    public void theStripHintNotificationOpensTheTests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        ActivityController<MainActivity> main = openHome(app);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }

        // What the tests page leaves when the last strip is two days old and a hint is due.
        MemData.isShowStrip = true;
        MemData.showStripTimes = 0;
        MemData.showStripHintsTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - 2 * 86400000L));
        new AlarmReceiver().onReceive(app, new Intent());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification hint = null;
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            if (app.getString(R.string.util_keep_test_corner_title).equals(shadowOf(n).getContentTitle().toString())) {
                hint = n;
            }
        }
        assertNotNull("no strip hint notification", hint);
        Intent tapped = shadowOf(hint.contentIntent).getSavedIntent();
        // The notification asks for the main screen on top (single top): the running one gets it.
        main.newIntent(tapped);

        Intent next = awaitStartedActivity(app, 5);
        assertNotNull("nothing was opened", next);
        assertEquals(OvulationActivity.class.getName(), next.getComponent().getClassName());
    }
}
