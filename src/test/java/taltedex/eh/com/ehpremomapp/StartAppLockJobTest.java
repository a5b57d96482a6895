package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.taltedex.taltedex.common.biz.applock.AppLockAuthActivity;
import com.taltedex.taltedex.common.biz.applock.AppLockManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;

/**
 * A signed-in user turns the app lock on, leaves the app and comes back a minute later: the home is covered
 * and the unlock screen opens.
 */
@RunWith(RobolectricTestRunner.class)
// the lock reads the time through System.currentTimeMillis, which Robolectric runs on its clock once instrumented
@Config(application = MainApplication.class, instrumentedPackages = "com.taltedex.taltedex.common.biz.applock")
public class StartAppLockJobTest extends StartJobSupport {

    @Test
    public void theLockShowsWhenTheUserComesBackAfterAMinute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        ActivityController<MainActivity> main = openHome(app);
        shadowOf(app).clearNextStartedActivities();

        // the privacy settings store the lock once the user has authenticated
        AppLockManager.INSTANCE.setEnabled(app, true);
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        main.restart().resume();

        assertNotNull("the home is not covered",
                main.get().findViewById(android.R.id.content).findViewWithTag("taltedex_app_lock_cover"));
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !next.getComponent().getClassName().equals(AppLockAuthActivity.class.getName()));
        assertNotNull("the unlock screen is not opened", next);
    }
}
