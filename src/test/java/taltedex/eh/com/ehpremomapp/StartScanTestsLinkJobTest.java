/*
 * Opens the home with an ACTION_VIEW deep link for autoScanTests with pageType 3. It scans the
 * intents started afterwards until one targets OvulationAnalyzeActivity, then checks that its test
 * strip type is the hCG constant.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.taltedex.ovulation.analyze.ui.OvulationAnalyzeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A signed-in user opens the app by a link to scan a test (autoScanTests with the test's pageType, 3 for hCG): the
 * strip scanner opens for that test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartScanTestsLinkJobTest extends StartJobSupport {

    @Test
    public void theLinkOpensTheScannerForItsTest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app, new Intent(Intent.ACTION_VIEW, Uri.parse("myapp://app.example/inapp/autoScanTests?pageType=3")));

        Intent scanner = null;
        // Each pass takes the next started intent and waits up to 10; the loop ends on null, so
        // any other screens the home opens first are skipped over.
        for (Intent next; (next = awaitStartedActivity(app, 10)) != null; ) {
            if (next.getComponent() != null && OvulationAnalyzeActivity.class.getName().equals(next.getComponent().getClassName())) {
                scanner = next;
                break;
            }
        }
        assertNotNull("the scanner never opened", scanner);
        // The default of 0 makes a missing extra fail the comparison, unless the constant itself
        // is 0.
        assertEquals(OvulationAnalyzeActivity.TEST_STRIP_TYPE_HCG, scanner.getIntExtra("EXTRA_TEST_STRIP_TYPE", 0));
    }
}
