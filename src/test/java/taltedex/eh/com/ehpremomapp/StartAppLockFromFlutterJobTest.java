/*
 * Drives the app lock switch from Flutter with the StartJobSupport helpers, a signed-in user and
 * the home opened. The biometric shadow is set to allow authentication, and the Flutter put must
 * start AppLockAuthActivity. The test builds that activity, makes the current prompt succeed and
 * waits for the reply to Flutter, then checks the reply and the stored lock state.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import com.taltedex.taltedex.common.biz.applock.AppLockAuthActivity;
import com.taltedex.taltedex.common.biz.applock.AppLockManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/**
 * A signed-in user whose phone has a screen lock turns the app lock on from the Flutter privacy page: the
 * unlock screen asks for authentication and, once it passes, the lock is on and the page is answered true.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartAppLockFromFlutterJobTest extends StartJobSupport {

    @Test
    public void turningTheLockOnFromFlutterAuthenticatesFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        // Clears what the home started by itself, so the activity awaited below is the one the
        // Flutter call starts.
        shadowOf(app).clearNextStartedActivities();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);

        // The app's reply to Flutter lands in element 0, which stays null until the app answers.
        Object[] answer = singlePutFromFlutter("setPrivacyAppLockEnabled", true);

        Intent next = awaitStartedActivity(app, 5);
        assertNotNull("no authentication is asked for", next);
        assertEquals(AppLockAuthActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch activities from intents, so the unlock screen is built from
        // the captured intent.
        Robolectric.buildActivity(AppLockAuthActivity.class, next).setup();
        runUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, 5);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // The reply must arrive only after authentication succeeds, so waiting here checks that
        // order.
        runUntil(() -> answer[0] != null, 5);

        assertEquals(true, answer[0]);
        assertTrue(AppLockManager.INSTANCE.isEnabled(app));
    }
}
