/*
 * Checks logging out from the profile screen against a local HTTP server that logs each request's
 * path and auth token header and answers every path with an empty JSON object. Setup points the
 * app's base URLs at that server, clears the Retrofit client cached for an earlier address, hands
 * ARouter this test's application and opens the stores. The test seeds a signed-in session, opens
 * the main screen and the profile screen over it, taps log out and waits for the next started
 * activity. It then checks the sign-out call, the cleared session, the kept e-mail and that both
 * screens are finishing.
 */
package taltedex.eh.com.profile.view.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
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

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.http.client.RetrofitClientNew;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.login.email.EmailLoginAct;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * Logging out from the profile screen: the server is told, the stored session is cleared (the account's
 * e-mail is kept for the sign-in field), the open screens close and the sign-in screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ProfileActTest {

    private HttpServer server;
    /**
     * Each entry is the request path, a space, then the authToken header; a request without the
     * header logs "null" after the space.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 means the system default; the
        // real port is read back below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        // The root context receives every path, so no request the app makes goes unanswered.
        server.createContext("/", exchange -> {
            synchronized (calls) {
                calls.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("authToken"));
            }
            byte[] bytes = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Requests are served only after start, so this comes before anything that can trigger a
        // call.
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // the app sets its bundled server addresses up at start; the test's server replaces them
        ResourceRequestUtil.getInstance();
        App.API_BASE_URL = "http://localhost:" + server.getAddress().getPort();
        App.API_EZ_BASE_URL = App.API_BASE_URL + "/";
        ServerApi.changeServerApi();
        // RetrofitClientNew keeps the client it built for the first base URL of the process
        for (String name : new String[] {"retrofit", "service"}) {
            java.lang.reflect.Field field = RetrofitClientNew.class.getDeclaredField(name);
            field.setAccessible(true);
            // Both static fields are set to null, so a client built for an earlier test's address
            // is not reused against this server.
            field.set(null, null);
        }
        // ARouter keeps the Application it was first set up with in the process; screens it opens start from this one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // the stores MainApplication opens at start
        PersonalInfoSp.getInstance().init(app);
        AppSp.getInstance().init(app);
        LocalApplication.getInstance().setInitSplash(true);
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        // The signed-in user is process state; clearing it keeps later tests from starting signed
        // in.
        MemData.clear();
        // Resets the gate's static once-per-process flag so the next test initializes it again.
        java.lang.reflect.Field initialized = MembershipFeatureGateManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what an e-mail sign-in leaves behind
        MemData.setAuthToken("token-77");
        MemData.userId = 77L;
        MemData.emailPhone = "ada@mail.example";
        DataManager.saveUserPref(app, "authToken", "token-77");
        DataManager.saveUserPref(app, "user_id", 77L);
        DataManager.saveUserPref(app, "emailOrPhone", "ada@mail.example");
        AppSp.getInstance().saveLastLoginMethod(0);
        // the main screen the profile screen opens over (created only: resuming it needs the Flutter engine MainApplication starts)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        ProfileAct profile = Robolectric.buildActivity(ProfileAct.class).setup().get();
        // Lets the profile screen finish its start-up requests before anything is asserted.
        for (int i = 0; i < 100; i++) step();
        // Drops intents started while the screens opened, so the next one seen comes from the
        // logout.
        shadowOf(app).clearNextStartedActivities();

        profile.findViewById(taltedex.eh.com.profile.R.id.tv_log_out).performClick();

        Intent next = null;
        // Up to 300 steps, stopping at the first started activity, which must be the sign-in
        // screen.
        for (int i = 0; i < 300 && next == null; i++) {
            step();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no sign-in screen opened", next);
        assertEquals(EmailLoginAct.class.getName(), next.getComponent().getClassName());
        // The sign-out request must still carry the old token, so it has to be sent before the
        // session is cleared.
        assertTrue(calls.toString(), calls.contains("/user/user/sign/out token-77"));
        assertNull(MemData.getAuthToken());
        // A cleared user id reads back as 0, the pref's value when absent.
        assertEquals(0L, DataManager.getLongUserPref(app, "user_id"));
        assertEquals("ada@mail.example", DataManager.getStringUserPref(app, "emailOrPhone"));
        // Both the profile screen and the main screen under it must be closing, not only the one
        // that was tapped.
        assertTrue(profile.isFinishing() && main.isFinishing());
    }

    private static void step() throws InterruptedException {
        // The real sleep gives the HTTP threads time to answer; idling then advances the main
        // looper's clock by 50 ms and runs whatever is due.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
