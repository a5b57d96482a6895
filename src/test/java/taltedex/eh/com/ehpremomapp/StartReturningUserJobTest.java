/*
 * Stores a signed-in user, runs the launcher and expects MainActivity as the next screen, with
 * MemData.userId restored to 4242. The main screen is then built from that intent and polled until
 * it either finishes or has a current tab fragment.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;

/**
 * A returning user whose sign-in is stored: the launcher screen restores the session, checks it and goes to
 * the home screen (/app/MainActivity), which opens with its current tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartReturningUserJobTest extends StartJobSupport {

    @Test
    public void aReturningSignedInUserReachesTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LoadingPageActivity.class, launcher).setup();

        Intent next = awaitStartedActivity(app, 30);
        assertNotNull("LoadingPageActivity started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must have put the stored user's id into MemData before it started the main
        // screen.
        assertEquals(4242L, MemData.userId);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Stopping on either outcome means a finishing screen does not wait out the full limit;
        // the asserts below then tell which outcome happened, and a finish fails the test.
        runUntil(() -> main.isFinishing() || main.getCurrentTabFragment() != null, 30);
        assertFalse(main.isFinishing());
        assertNotNull(main.getCurrentTabFragment());
    }
}
