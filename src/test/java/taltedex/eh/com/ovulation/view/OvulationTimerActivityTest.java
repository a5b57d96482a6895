/*
 * Opens the ovulation timer through its ARouter path, takes the intent the shadow application
 * recorded, and builds the activity from it. The test then checks that the music label names the
 * alarm sound, after a default ringtone has been provided.
 */
package taltedex.eh.com.ovulation.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ovulation.AppResourceIds;
import taltedex.eh.com.shop2.LocalApplication;

/** The ovulation test timer opens by its route and names the alarm sound it will play. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class OvulationTimerActivityTest {

    @Test
    public void theTimerOpensWithTheDefaultAlarmSound() {
        Application app = RuntimeEnvironment.getApplication();
        // The timer names the sound it will play, so a default ringtone is provided before the
        // screen opens.
        TestSetup.giveDefaultRingtone(app);
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);

        ARouter.getInstance().build("/ovulation/OvulationTimerActivity").navigation(app);
        // Navigating with the application context only records the start; the recorded intent is
        // what the activity is then built from.
        Intent timer = shadowOf(app).getNextStartedActivity();
        assertEquals(OvulationTimerActivity.class.getName(), timer.getComponent().getClassName());
        OvulationTimerActivity activity = Robolectric.buildActivity(OvulationTimerActivity.class, timer).setup().get();
        // The expected label has two spaces before the arrow and must match exactly.
        assertEquals("Alarm  >", ((TextView) activity.findViewById(AppResourceIds.id.tv_ovulation_music)).getText().toString());
    }
}
