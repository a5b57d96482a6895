package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.utillibrary.util.DateUtil;

/**
 * A signed-in user opens the app by a link to log sex on a given day without leaving the page (logSex with
 * homePage=0 and its recordDate): the home's sex log opens for that day and loads the day's insemination record;
 * its sheet shows the four options by their words, and the one tapped is stored for the day on save.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartSexLinkJobTest extends StartJobSupport {

    @Test
    public void theLinkOpensTheSexLogForItsDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        Date day = new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        openHome(app, new Intent(Intent.ACTION_VIEW,
                Uri.parse("myapp://app.example/inapp/logSex?homePage=0&recordDate=" + day.getTime())));

        String dayRecord = "/core/insemination/log/date/data/get?recordDate=" + DateUtil.formatTimestamp(day, "yyyy-MM-dd");
        runUntil(() -> ShadowDialog.getLatestDialog() != null && asked.contains(dayRecord), 30);
        Dialog log = ShadowDialog.getLatestDialog();
        assertNotNull("the sex log never opened", log);
        assertTrue(log.isShowing());
        assertTrue(asked.toString(), asked.contains(dayRecord));

        for (int option : new int[]{R.id.tv_no_sex, R.id.tv_protected, R.id.tv_unprotected, R.id.tv_withdrawal}) {
            TextView words = log.findViewById(option).findViewById(R.id.tv_flex_text);
            assertFalse("an option has no words", TextUtils.isEmpty(words.getText()));
            assertTrue("an option's words have no width", words.getWidth() > 0);
        }
        log.findViewById(R.id.tv_protected).performClick();
        log.findViewById(R.id.save).performClick();
        String record = DateUtil.getSimpleDateForRecord(day);
        assertTrue("the day's sex log was not stored", runUntil(() -> DBManager.getDaoInstance().getBtrecordDao().loadAll()
                .stream().anyMatch(r -> record.equals(r.getRecord_date()) && r.getHadSex() == 4), 30));
    }
}
