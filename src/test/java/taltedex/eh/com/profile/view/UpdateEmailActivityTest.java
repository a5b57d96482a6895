package taltedex.eh.com.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.AppResources;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateManager;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.http.client.RetrofitClientNew;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.login.LoginMethodAct;
import taltedex.eh.com.shop2.LocalApplication;
import taltedex.eh.com.shop2.R;

/**
 * Changing the account e-mail on the update screen: the new address goes to the server, which either takes it
 * (the screen confirms and leads home to refresh the e-mail banner) or refuses it as taken, with a message the
 * screen shows and a way to sign in again with the other account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class UpdateEmailActivityTest {

    private HttpServer server;
    /**
     * Filled from the server's handler thread and read by the test thread; each addition is made
     * under the list's lock.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/", exchange -> {
            // getQuery returns null when there is none, so a bare sign-out call is recorded as
            // "/user/user/sign/out?null", the literal checked later.
            String call = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            synchronized (calls) {
                calls.add(call);
            }
            int status = 200;
            String body = "{}";
            if (call.contains("email=taken@mail.example")) {
                status = 510;
                body = "{\"code\":\"SIGN_DUPLICATED_EMAIL\",\"message\":\"This e-mail belongs to another account.\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is taken from the UTF-8 bytes, not the string, so it matches what is
            // written.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // the app sets its bundled server addresses up at start; the test's server replaces them
        ResourceRequestUtil.getInstance();
        App.API_BASE_URL = "http://localhost:" + server.getAddress().getPort();
        App.API_EZ_BASE_URL = App.API_BASE_URL + "/";
        // Called after both base URLs are set, so it picks up the test server.
        ServerApi.changeServerApi();
        // RetrofitClientNew keeps the client it built for the first base URL of the process
        for (String name : new String[] {"retrofit", "service"}) {
            java.lang.reflect.Field field = RetrofitClientNew.class.getDeclaredField(name);
            field.setAccessible(true);
            // With both static fields null, the next request builds a new client against the
            // current base URL.
            field.set(null, null);
        }
        // ARouter keeps the Application it was first set up with in the process; screens it opens start from this one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        PersonalInfoSp.getInstance().init(app);
        AppSp.getInstance().init(app);
        LocalApplication.getInstance().setInitSplash(true);
        // a signed-in user with a password, as the profile info screen opens the update screen for
        MemData.setAuthToken("token-77");
        MemData.userId = 77L;
        MemData.emailPhone = "ada@mail.example";
        // Prefs mirror the MemData user; the taken-email test later expects user_id back at 0
        // after signing out.
        DataManager.saveUserPref(app, "user_id", 77L);
        DataManager.saveUserPref(app, "emailOrPhone", "ada@mail.example");
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        // Static state set in setUp would otherwise carry into the next test in the same process.
        MemData.clear();
        java.lang.reflect.Field initialized = MembershipFeatureGateManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // Cleared so the gate initialises again in the next test.
        initialized.set(null, false);
    }

    @Test
    public void aNewEmailGoesToTheServerAndTheScreenLeadsHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateEmailActivity screen = openAndSend("ada.new@mail.example");

        // The expected text is the resource string formatted with the new address.
        Dialog dialog = awaitDialogSaying(app.getString(AppResources.string.login_regist_iodqx8, "ada.new@mail.example"));
        // calls.toString() is the failure message, listing every request the server saw.
        assertTrue(calls.toString(), calls.contains("/user/user/bindEmail/apply?email=ada.new@mail.example"));
        dialog.findViewById(R.id.btn_right).performClick();
        // One step lets work posted by the click run before the started activity is read.
        step();

        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull("the screen did not lead home", home);
        assertEquals("taltedex.eh.com.ehpremomapp.main.view.MainActivity", home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("needRefreshEmailBanner", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTakenEmailShowsTheServersMessageAndOffersSigningInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateEmailActivity screen = openAndSend("taken@mail.example");

        Dialog dialog = awaitDialogSaying("This e-mail belongs to another account.");
        assertFalse(screen.isFinishing());
        dialog.findViewById(R.id.btn_right).performClick();
        List<Intent> started = new ArrayList<>();
        // Up to 300 rounds of step, stopping as soon as two starts have been collected.
        for (int i = 0; i < 300 && started.size() < 2; i++) {
            step();
            // the shadow hands the most recent start first
            int at = started.size();
            // Each round's batch comes newest first; inserting every intent at the same index
            // reverses it. Example: Login then Splash inserted at 0 gives Splash, Login.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(at, next);
        }

        // signing in again: the server is told, the session is cleared, the app starts over at the sign-in screen
        assertEquals(started.toString(), 2, started.size());
        assertEquals(SplashingActivity.class.getName(), started.get(0).getComponent().getClassName());
        // Masking keeps only the clear-task bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, started.get(0).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(LoginMethodAct.class.getName(), started.get(1).getComponent().getClassName());
        assertTrue(calls.toString(), calls.contains("/user/user/sign/out?null"));
        assertNull(MemData.getAuthToken());
        assertEquals(0L, DataManager.getLongUserPref(app, "user_id"));
    }

    private static UpdateEmailActivity openAndSend(String email) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateEmailActivity.class)
                .putExtra("INTENT_EXTRA_EMAIL", "ada@mail.example")
                .putExtra("INTENT_EXTRA_NEED_SHOW_PASSWORD", true);
        UpdateEmailActivity screen = Robolectric.buildActivity(UpdateEmailActivity.class, intent).setup().get();
        View field = screen.findViewById(ProfileResourceIds.id.cl_email);
        // The first child of the cl_email container is the text field.
        EditText edit = (EditText) ((android.view.ViewGroup) field).getChildAt(0);
        assertEquals("ada@mail.example", edit.getText().toString());
        edit.setText(email);
        View send = screen.findViewById(ProfileResourceIds.id.tv_send);
        // The message shows if the button did not become clickable after the address changed.
        assertTrue("the save button stays off", send.isClickable());
        send.performClick();
        return screen;
    }

    private static Dialog awaitDialogSaying(String message) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            step();
            // Cleared every round so the failure message lists only the texts of the last pass.
            seen.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Only dialogs still showing are read; dismissed ones left in the shown list are
                // skipped.
                TextView text = dialog.isShowing() ? dialog.findViewById(R.id.tv_message) : null;
                if (text != null && message.equals(text.getText().toString())) return dialog;
                if (text != null) seen.add(text.getText().toString());
            }
        }
        throw new AssertionError("no dialog says " + message + "; shown: " + seen);
    }

    private static void step() throws InterruptedException {
        // A real sleep gives the server thread time to answer, then the main looper runs tasks due
        // within the next 50 ms of simulated time.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
