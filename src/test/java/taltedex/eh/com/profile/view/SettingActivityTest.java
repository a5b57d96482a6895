/*
 * Opens the settings screen against a local HTTP server that answers every request with an empty
 * JSON object. A user row for id 7 is inserted and MemData.userId is set to match before the
 * screen opens. One test checks which activity and extra the privacy row launches. The other
 * checks that the temperature unit switches both in memory and, after a wait, in the stored user.
 */
package taltedex.eh.com.profile.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.R;

/** The settings rows: one opens its page, one stores the user's choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class SettingActivityTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // every call is answered with an empty object
        server = TestSetup.startServer(exchange -> {
            // 2 is the byte length of "{}", the body written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static SettingActivity openSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // The stores are opened before the DAO is used; the inserted user's id matches
        // MemData.userId so the screen finds that row.
        TestSetup.openStores(app);
        MemData.userId = 7;
        User user = new User();
        user.setUser_id(7);
        DBManager.getDaoInstance().getUserDao().insert(user);
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void thePrivacyRowOpensThePrivacyPolicy() {
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.item_privacy).performClick();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(TermActivity.class.getName(), next.getComponent().getClassName());
        // The default of 1 differs from the expected 2, so a missing extra fails the assertion.
        assertEquals(2, next.getIntExtra("arg", 1));
    }

    @Test
    public void theTemperatureRowStoresCelsius() throws Exception {
        // Starting from Fahrenheit makes the switch to Celsius observable.
        MemData.memory_preference_tempType = MemData.TEMP_UNIT_F;
        SettingActivity settings = openSettings();

        settings.findViewById(R.id.item_temp_unit).findViewById(R.id.ll_unit).performClick();

        assertEquals(MemData.TEMP_UNIT_C, MemData.memory_preference_tempType);
        // The stored user is polled with TestSetup.await instead of read once, since its update
        // may land after the click returns.
        TestSetup.await(() -> DBManager.getDaoInstance().getUserDao().loadAll().get(0).getTemp_unit() == MemData.TEMP_UNIT_C);
    }
}
