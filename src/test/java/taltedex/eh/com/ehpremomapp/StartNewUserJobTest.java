/*
 * Starts the launcher screen without calling storeSignedInUser, then asserts that the first
 * activity it starts is PrivacyPolicyProtocolAct.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.profile.view.login.PrivacyPolicyProtocolAct;

/**
 * The app starts (MainApplication.onCreate runs through its SDK set-up) and the launcher screen sends a
 * new user, after the intro, to the first onboarding screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartNewUserJobTest extends StartJobSupport {

    @Test
    public void aNewUserIsSentToTheOnboardingPrivacyScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fails early if the Config annotation did not take effect, so the launch below runs
        // against the app's own Application class.
        assertEquals(MainApplication.class, app.getClass());

        // ACTION_MAIN with CATEGORY_LAUNCHER is the same intent a device launcher uses to open the
        // app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LoadingPageActivity.class, launcher).setup();

        // The limit of 30 is longer than the other waits in these tests because the launcher goes
        // through the app's startup before it redirects.
        Intent next = awaitStartedActivity(app, 30);
        assertNotNull("LoadingPageActivity started nothing", next);
        assertEquals(PrivacyPolicyProtocolAct.class.getName(), next.getComponent().getClassName());
    }
}
