/*
 * Registers the test instance on the default event bus, shows the free-tests tip dialog in a bare
 * activity, and presses back. It then counts the CheckPregnancyPlanStatus messages the subscriber
 * received, expecting exactly one.
 */
package taltedex.eh.com.pregnancy_plan.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.taltedex.taltedex.common.biz.BizTestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import taltedex.eh.com.utillibrary.eventBusMsg.CheckPregnancyPlanStatus;

/**
 * The free-tests tip asks the main screen to check the guarantee status again whenever the user
 * leaves it without joining.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class GetFreeTestTipDialogTest {

    /**
     * Filled by onCheck; JUnit makes a new instance for each test, so the list starts empty.
     */
    private final List<CheckPregnancyPlanStatus> posted = new ArrayList<>();

    /**
     * The bus calls this for every posted CheckPregnancyPlanStatus while this instance is
     * registered.
     */
    @Subcriber
    private void onCheck(CheckPregnancyPlanStatus msg) {
        posted.add(msg);
    }

    @Before
    public void setUp() {
        // Registering before the dialog exists makes sure no post is missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is shared, so unregistering stops it from delivering to this instance
        // after the test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theBackKeyAsksForTheStatusCheckAsCloseDoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GetFreeTestTipDialog dialog = new GetFreeTestTipDialog(activity);
        dialog.show();
        // Runs the main-thread work queued by show() before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.onBackPressed();
        // Runs any main-thread work queued by the back press before counting.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one message: back asks for the check once.
        assertEquals(1, posted.size());
    }
}
