/*
 * Opens the pairing screen twice in one test and reads the shown-dialog count after each launch,
 * so the first launch must show exactly one dialog and the second must add none. The stores are
 * opened once before both launches, which lets whatever the first launch stores be read by the
 * second.
 */
package taltedex.eh.com.ehpremomapp.ble.view;

import static org.junit.Assert.assertEquals;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The pairing screen offers its video tip on the first visit only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class PairDeviceActivityTest {

    @Test
    public void thePairingTipShowsOnce() {
        TestSetup.openStores(RuntimeEnvironment.getApplication());

        Robolectric.buildActivity(PairDeviceActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // The second launch reuses the same stores, so the count must still be 1 here; a second
        // tip would make it 2.
        Robolectric.buildActivity(PairDeviceActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
