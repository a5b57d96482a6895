/*
 * Hands the push service an intent shaped like a Firebase messaging delivery while the app's
 * process is reported as in the background. It then reads the notification through the shadow
 * notification manager and the intent behind its tap through the shadow pending intent. No device
 * or real messaging service is involved.
 */
package taltedex.eh.com.ehpremomapp.main.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.profile.view.LoadingPageActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class PushListenerServiceTest {

    @Test
    public void pushWithANotificationShowsItAndItsTapOpensTheAppAtTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        // the app is in the background
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // The shadow's process list is replaced with this single entry, so any foreground check
        // the service makes sees only this cached importance.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // a push as the messaging service hands it over: the notification part under "gcm.n."
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "Your cycle report")
                .putExtra("gcm.n.body", "Your new cycle report is ready.")
                .putExtra("gcm.n.link", "taltedex://app.taltedex.com/report")
                .putExtra("pushId", "p-17");

        // create must run before startCommand; flags 0 and start id 1 are what a first delivery
        // would carry.
        Robolectric.buildService(PushListenerService.class, push).create().startCommand(0, 1);
        // Draining the main looper runs any work the service posted before the notifications are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification: a duplicate post would also fail here.
        assertEquals(1, posted.size());
        assertEquals("Your cycle report", shadowOf(posted.get(0)).getContentTitle().toString());
        assertEquals("Your new cycle report is ready.", shadowOf(posted.get(0)).getContentText().toString());
        // the tap starts it at its launch screen with the push's link
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(LoadingPageActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("taltedex://app.taltedex.com/report", opens.getStringExtra("deepLink"));
        // The default false means a missing extra fails the check rather than passing.
        assertTrue(opens.getBooleanExtra("isPushNotification", false));
        assertEquals("p-17", opens.getStringExtra("pushId"));
    }
}
