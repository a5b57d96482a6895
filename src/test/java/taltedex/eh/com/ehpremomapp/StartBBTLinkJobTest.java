package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * A signed-in user opens the app by a link to log the temperature of a given day (logBBTDialog with its logTime):
 * the temperature log opens on the home for that day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartBBTLinkJobTest extends StartJobSupport {

    @Test
    public void theLinkOpensTheTemperatureLogForItsDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        Date day = new Date(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        openHome(app, new Intent(Intent.ACTION_VIEW,
                Uri.parse("myapp://app.example/inapp/logBBTDialog?logTime=" + day.getTime())));

        runUntil(() -> ShadowDialog.getLatestDialog() != null, 30);
        Dialog log = ShadowDialog.getLatestDialog();
        assertNotNull("the temperature log never opened", log);
        assertTrue(log.isShowing());
        assertEquals(DateUtil.formatTimestamp(day, "MMM d"), ((TextView) log.findViewById(R.id.tv_data)).getText().toString());
    }
}
