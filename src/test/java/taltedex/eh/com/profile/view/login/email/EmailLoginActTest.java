/*
 * Drives the email login screen against a local HTTP server that signs in only one password and
 * refuses any other. The handler records every sign-in request body and answers with a token
 * header and a user, or with a refusal carrying a message. Each test opens the screen, waits for
 * it to settle, fills both fields and taps login. It then either waits for the home screen's
 * intent and checks the stored session, or searches the showing dialogs for the server's message.
 * Process-wide state such as the signed-in user, the ARouter context and the membership gate flag
 * is set before each test and reset after it.
 */
package taltedex.eh.com.profile.view.login.email;

import static com.taltedex.taltedex.common.biz.TestSetup.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.utils.MembershipFeatureGateManager;
import com.taltedex.taltedex.common.biz.utils.ResourceRequestUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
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
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.login.v.MyEditTextView;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * Email sign-in on the email login screen: the credentials go to the server, which either signs the user in
 * (the session is stored and the user goes on to the home screen) or refuses with a message the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class EmailLoginActTest {

    /**
     * Request bodies seen on the sign-in path, in arrival order; filled on the server's threads
     * and read by the assertions.
     */
    private HttpServer server;
    private final List<String> signInBodies = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app sets its bundled server addresses up at start; the test's server replaces them
        ResourceRequestUtil.getInstance();
        // The handler answers every path: sign-in and user data get real bodies, anything else
        // gets 200 with an empty JSON object.
        server = TestSetup.startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String body = "{}";
            if (path.equals("/user/user/sign/in")) {
                String request = read(exchange.getRequestBody());
                // The handler runs on the HTTP server's threads, not the test thread, so additions
                // go through the list's lock.
                synchronized (signInBodies) {
                    signInBodies.add(request);
                }
                // Only a body holding exactly "password":"right-horse" signs in; "wrong-horse", an
                // empty password or any other text falls to the refusal branch.
                if (request.contains("\"password\":\"right-horse\"")) {
                    // The session token travels as a response header, not in the body; the success
                    // test expects it in MemData.
                    exchange.getResponseHeaders().add("authToken", "token-77");
                    body = "{\"userId\":\"u-77\",\"init\":true}";
                } else {
                    // 510 is the refusal status here; the message in the body is the text the
                    // refusal test looks for in a dialog.
                    status = 510;
                    body = "{\"code\":\"SIGN_PASSWORD_ERROR\",\"message\":\"Email or password is incorrect.\"}";
                }
            } else if (path.endsWith("/getAllUserData")) {
                // Matched by suffix, so this user data answers under any path prefix the app puts
                // before it.
                body = "{\"code\":200,\"data\":{\"userInfo\":{\"nickName\":\"Ada\",\"cycleLen\":28,\"periodLen\":5,\"algorithmDataVersion\":2}}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length given is the exact byte count of the UTF-8 body, so the client reads a
            // fixed-length response rather than a chunked one.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Both base URLs then point at whatever App.API_BASE_URL holds once the server is up, the
        // second with a trailing slash.
        App.API_EZ_BASE_URL = App.API_BASE_URL + "/";
        // ARouter keeps the Application it was first set up with in the process; screens it opens start from this one
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        // The field is private and static, so access has to be opened and the set call takes null
        // as its target.
        context.setAccessible(true);
        context.set(null, app);
        // the stores MainApplication opens at start
        PersonalInfoSp.getInstance().init(app);
        AppSp.getInstance().init(app);
        // Marks the splash as done, as the launcher would leave it before a login screen opens.
        LocalApplication.getInstance().setInitSplash(true);
    }

    @After
    public void stopServer() throws Exception {
        server.stop(0);
        // the signed-in user and the membership gate's once-per-process cache are process state: later tests start signed out
        MemData.clear();
        // Setting the static flag back to false lets the next test's gate initialize again instead
        // of keeping this test's answer.
        java.lang.reflect.Field initialized = MembershipFeatureGateManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    @Test
    public void signingInStoresTheSessionAndGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The screen comes back only after its fixed settling steps, so its panels and fields
        // exist before they are filled.
        EmailLoginAct screen = openSignIn();

        signIn(screen, "ada@mail.example", "right-horse");

        // Waits up to 750 steps; a null result means no MainActivity intent was seen in that time.
        Intent next = awaitStartedActivity(app, MainActivity.class.getName());
        assertNotNull("the screen did not go on to the home screen", next);
        // On failure the message shows every body received, which tells a missing request from one
        // with the wrong email.
        assertTrue(signInBodies.toString(), signInBodies.get(0).contains("\"email\":\"ada@mail.example\""));
        assertEquals("token-77", MemData.getAuthToken());
        assertEquals("ada@mail.example", DataManager.getStringUserPref(app, "emailOrPhone"));
        // The user id pref must equal the in-memory id; the next assertion rules out both being
        // the default 0.
        assertEquals(MemData.userId, DataManager.getLongUserPref(app, "user_id"));
        assertTrue(MemData.userId > 0);
    }

    @Test
    public void aRefusedPasswordShowsTheServersMessageAndStays() throws Exception {
        EmailLoginAct screen = openSignIn();

        signIn(screen, "ada@mail.example", "wrong-horse");

        List<String> texts = new ArrayList<>();
        // Up to 300 steps; the text list is rebuilt from scratch each step, because the dialog
        // appears only after the server's answer arrives.
        for (int i = 0; i < 300 && !texts.contains("Email or password is incorrect."); i++) {
            step();
            texts.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // ShadowDialog keeps dialogs that were shown and later dismissed, so only those
                // still showing are searched.
                if (dialog.isShowing()) collectTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        assertTrue(texts.toString(), texts.contains("Email or password is incorrect."));
        assertFalse(screen.isFinishing());
        // No activity at all was started, so a refused sign-in neither leaves the screen nor opens
        // another.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static EmailLoginAct openSignIn() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailLoginAct.class)
                .putExtra("LOGIN_STATE", 0)
                .putExtra(EmailLoginAct.PAGE_SHOW_LOGIN, 1);
        // setup() takes the activity through create, start and resume, as the launcher's start
        // would.
        EmailLoginAct screen = Robolectric.buildActivity(EmailLoginAct.class, intent).setup().get();
        // the screen asks the server which email login it offers before it builds its panels
        for (int i = 0; i < 100; i++) step();
        return screen;
    }

    private static void signIn(EmailLoginAct screen, String email, String password) {
        ((MyEditTextView) screen.findViewById(ProfileResourceIds.id.login_email)).setText(email);
        ((MyEditTextView) screen.findViewById(ProfileResourceIds.id.login_password)).setText(password);
        View login = screen.findViewById(ProfileResourceIds.id.tv_login);
        // Fails early with a clear message when the filled fields did not turn the login button
        // on.
        assertTrue("the login button stays off", login.isEnabled());
        login.performClick();
    }

    private static Intent awaitStartedActivity(Application app, String className) throws InterruptedException {
        // getNextStartedActivity removes each intent it returns, so any other started activity is
        // consumed and skipped while the loop looks for the wanted class.
        for (int i = 0; i < 750; i++) {
            step();
            Intent next = shadowOf(app).getNextStartedActivity();
            // Intents without a component, such as implicit ones, are skipped rather than
            // dereferenced.
            if (next != null && next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the whole request stream before decoding, so a body sent in several chunks is
        // read in full.
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void collectTexts(View view, List<String> out) {
        // Buttons and other TextView subclasses are collected too; views that are both text and
        // groups are never skipped.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Recurses depth first, so texts come out in view-tree order from the decor view down.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
