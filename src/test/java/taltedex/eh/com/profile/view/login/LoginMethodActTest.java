/*
 * Opens the login method screen with LOGIN_STATE 0 against a local server that answers every
 * request with 404 and no body. It lays the decor view out at 1080x1920 and runs pending
 * main-looper tasks before tapping tv_login. The test then expects the next started activity to be
 * EmailLoginAct with PAGE_SHOW_LOGIN set to 2. The server is started inside the test, so
 * stopServer checks for null.
 */
package taltedex.eh.com.profile.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.profile.ProfileResourceIds;
import taltedex.eh.com.profile.view.login.email.EmailLoginAct;
import taltedex.eh.com.shop2.LocalApplication;

/** The login method screen (drawn at full size) hands a user who picks the switch on to email login, sign-up mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class LoginMethodActTest {
    private HttpServer server;

    @After
    public void stopServer() {
        // server stays null if the test failed before starting it.
        if (server != null) server.stop(0);
    }

    @Test
    public void theSwitchOpensEmailSignUp() throws Exception {
        // A length of -1 sends the headers with no body.
        server = TestSetup.startServer(exchange -> exchange.sendResponseHeaders(404, -1));
        Application app = RuntimeEnvironment.getApplication();
        PersonalInfoSp.getInstance().init(app);
        AppSp.getInstance().init(app);
        LocalApplication.getInstance().setInitSplash(true);

        Intent intent = new Intent(app, LoginMethodAct.class).putExtra("LOGIN_STATE", 0);
        LoginMethodAct screen = Robolectric.buildActivity(LoginMethodAct.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Measuring and laying out at full size before the tap, then idling, lets any
        // layout-posted work run first.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(ProfileResourceIds.id.tv_login).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(EmailLoginAct.class.getName(), next.getComponent().getClassName());
        // The default 0 differs from the expected 2, so a missing extra fails the assertion.
        assertEquals(2, next.getIntExtra(EmailLoginAct.PAGE_SHOW_LOGIN, 0));
    }
}
