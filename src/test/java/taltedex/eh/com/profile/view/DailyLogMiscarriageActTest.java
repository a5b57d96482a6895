package taltedex.eh.com.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * A miscarriage whose dates overlap a stored pregnancy is not saved: the conflict dialog shows instead.
 * One that fits is saved, and the screen closes with OK so the date screen before it closes too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class DailyLogMiscarriageActTest {

    @After
    public void tearDown() {
        MemData.clear();
    }

    @Test
    public void anOverlappingMiscarriageShowsTheConflictDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        MemData.userId = 7L;
        // a pregnancy from 60 to 20 days ago is stored
        long now = System.currentTimeMillis();
        PregnancyInfo stored = new PregnancyInfo();
        stored.setUser_id(7L);
        stored.setClient_unique_id("p-1");
        stored.setLast_menstrual_period_datetime((now - 60 * DateUtils.DAY_IN_MILLIS) / 1000);
        stored.setState_datetime((now - 20 * DateUtils.DAY_IN_MILLIS) / 1000);
        stored.setState(2);
        DBManager.getDaoInstance().getPregnancyInfoDao().insert(stored);

        // the user logs a miscarriage from 40 days ago, ending on the daily log's day (10 days ago)
        Intent intent = new Intent(app, DailyLogMiscarriageAct.class)
                .putExtra("actType", 2)
                .putExtra("selectTime", now - 40 * DateUtils.DAY_IN_MILLIS)
                .putExtra("time", now - 10 * DateUtils.DAY_IN_MILLIS);
        DailyLogMiscarriageAct activity = Robolectric.buildActivity(DailyLogMiscarriageAct.class, intent).setup().get();
        View next = activity.findViewById(R.id.btn_confirm);
        TestSetup.await(() -> {
            next.performClick(); // the stored pregnancies load in the background after the screen starts
            return ShadowDialog.getLatestDialog() != null;
        });

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.pregnant_jtf4a4s),
                ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(1, DBManager.getDaoInstance().getPregnancyInfoDao().loadAll().size());
    }

    @Test
    public void savingANewLossClosesTheScreenWithOk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        MemData.userId = 7L;
        // continued from the date screen with a pregnancy from 40 days ago, lost 10 days ago
        long now = System.currentTimeMillis();
        Intent intent = new Intent(app, DailyLogMiscarriageAct.class)
                .putExtra("actType", 2)
                .putExtra("selectTime", now - 40 * DateUtils.DAY_IN_MILLIS)
                .putExtra("time", now - 10 * DateUtils.DAY_IN_MILLIS);
        DailyLogMiscarriageAct activity = Robolectric.buildActivity(DailyLogMiscarriageAct.class, intent).setup().get();

        activity.findViewById(R.id.btn_confirm).performClick();

        TestSetup.await(() -> DBManager.getDaoInstance().getPregnancyInfoDao().loadAll().size() == 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
