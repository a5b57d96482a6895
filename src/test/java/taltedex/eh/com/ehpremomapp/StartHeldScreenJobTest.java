/*
 * Keeps a LanguageActivity reachable after running it through its whole lifecycle. It then steps
 * the main looper until the app starts a service, and checks that the service is LeakCanary's
 * HeapAnalyzerService.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.squareup.leakcanary.internal.HeapAnalyzerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.LanguageActivity;

/**
 * A screen that is closed while something still holds it: the LeakCanary that MainApplication installs finds it
 * still there, dumps the heap and starts its analysis, and the app goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartHeldScreenJobTest extends StartJobSupport {

    /**
     * Stays set for the whole test, so the destroyed activity remains reachable; this reference is
     * what makes the screen held.
     */
    private Activity held;

    @Test
    public void aClosedScreenStillHeldIsHandedToTheLeakAnalysis() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LanguageActivity> screen = Robolectric.buildActivity(LanguageActivity.class).setup();
        // Taken before destroy, so the field keeps the instance that is then closed.
        held = screen.get();
        screen.pause().stop().destroy();

        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the service intent it takes. Each step consumes
        // one intent, which is why it is stored rather than read again. The 300 real seconds leave
        // room for the heap dump.
        runUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null, 300);
        Intent analysis = started[0];
        // If time ran out, analysis is null, so this assertion guards the getComponent call below.
        assertNotNull("no leak analysis was started", analysis);
        assertEquals(HeapAnalyzerService.class.getName(), analysis.getComponent().getClassName());
    }
}
