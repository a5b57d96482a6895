package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.taltedex.taltedex.connect.domain.pushMessage.message.SystemPopupSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.ehpremomapp.main.dialog.logpop.LogSexDialog;

/**
 * The server pushes a daily-log pop-up over the socket while the home shows: the pop-up for its log type (sex)
 * shows on the home, and what the user logs in it is stored for the day and sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartDailyLogPopJobTest extends StartJobSupport {

    @Test
    public void aPushedSexLogIsStoredAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        runFor(3);
        StartSocketPopupJobTest.pushPopup(SystemPopupSourceType.DAILY_LOG_POP_UP_MANAGER, "log-1",
                "{\"logType\":\"LOG_SEX\",\"id\":\"cfg-7\"}");

        assertTrue("the sex log pop-up never showed", runUntil(() -> ShadowDialog.getLatestDialog() instanceof LogSexDialog, 30));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.log_protect).performClick();
        popup.findViewById(R.id.tv_apply).performClick();

        assertTrue("the log was not sent", runUntil(() -> asked.contains("/core/dailyRecord/addSignsRecords"), 10));
        Btrecord today = DBManager.getDaoInstance().getBtrecordDao().loadAll().get(0);
        assertEquals(4, today.getHadSex());
    }
}
