/*
 * Builds the calendar activity with a stored user id against a server that answers every request
 * with 404 and no body. Before any day is picked, it posts an upSelectedInseminationLog event on
 * the default EventBus. After the main looper drains, the activity must not be finishing. The
 * activity is then taken through pause, stop and destroy, and the server is stopped.
 */
package taltedex.eh.com.maincalendar.view;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.datalibrary.eventBusMsg.upSelectedInseminationLog;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.ehpremomapp.main.view.CalendarAct;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * The calendar screen opened with no day picked stays open when a sync brings in an insemination log.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class CalendarFragmentTest {

    @Test
    public void anInseminationLogSyncedBeforeADayIsPickedLeavesTheCalendarOpen() throws Exception {
        // the server has nothing for this screen
        HttpServer server = TestSetup.startServer(exchange -> {
            // A length of -1 tells the exchange no response body follows, and close ends it.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        DataManager.saveUserPref(app, "user_id", 7L);
        ActivityController<CalendarAct> screen = Robolectric.buildActivity(CalendarAct.class).setup();
        // Idling runs the main-thread work queued by setup, so the screen is settled before the
        // event arrives.
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.getDefault().post(new upSelectedInseminationLog());
        // A second idle lets anything the event queued on the main thread run before the finishing
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.get().isFinishing());
        screen.pause().stop().destroy();
        server.stop(0);
    }
}
