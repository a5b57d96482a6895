/*
 * Turns discreet notifications on through the same path a Flutter page call takes, and waits for
 * that call's answer. It then delivers a Firebase messaging intent to PushListenerService and
 * reads the single posted notification. Because the setting comes first, the notification's text
 * must be the discreet body string, not the push's own body.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.taltedex.taltedex.common.biz.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.fcm.PushListenerService;

/**
 * A signed-in user turns discreet notifications on from the Flutter privacy page: the page is answered true
 * and the next push shows the discreet text instead of what it says.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartDiscreetNotificationsFromFlutterJobTest extends StartJobSupport {

    @Test
    public void discreetNotificationsFromFlutterHideWhatAPushSays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);

        // answer[0] stays null until the reply arrives, so the wait polls it.
        Object[] answer = singlePutFromFlutter("setPrivacyDiscreetNotificationsEnabled", true);
        runUntil(() -> answer[0] != null, 5);
        assertEquals(true, answer[0]);

        // gcm.n.e "1" marks this as a notification message, and the title and body are the text
        // the discreet setting must hide.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Your cycle report")
                .putExtra("gcm.n.body", "Your new cycle report is ready.");
        // create() then startCommand delivers the push intent as a started service would receive
        // it.
        Robolectric.buildService(PushListenerService.class, push).create().startCommand(0, 1);
        // Idling the main looper runs any notification posting the service queued there.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.profile_privacy_discreet_notification_body),
                shadowOf(posted.get(0)).getContentText().toString());
    }
}
