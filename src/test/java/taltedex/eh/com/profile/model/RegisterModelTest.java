/*
 * Checks that signing up with e-mail and password does not leave the typed password in plain form,
 * either in memory or in the device's login table. A local `HttpServer`, started through
 * `TestSetup`, answers the sign-up and partner-identity calls. `RegisterModel` sends the request
 * and reports back through the presenter's view. The test waits first for the success callback and
 * then for the stored login row before comparing the passwords.
 */
package taltedex.eh.com.profile.model;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.api.entity.response.user.RespUserSignIn;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.Login;
import taltedex.eh.com.datalibrary.db.greendao.LoginDao;
import taltedex.eh.com.datalibrary.http.postreq.RegisterReq;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.profile.contract.RegisterContract;
import taltedex.eh.com.profile.presenter.RegisterPresenter;

/** Signing up with e-mail and password: the account is made on the server and kept on the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class RegisterModelTest {
    /**
     * Stays null if starting the server fails; `stopServer` checks for that.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    @Test
    public void theTypedPasswordIsNotKeptOnTheDevice() throws Exception {
        server = TestSetup.startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The sign-up path returns a user id flagged as a new user, and the partner-identity
            // path returns owner status. Every other path gets an empty JSON object.
            byte[] bytes = (path.equals("/user/user/sign/up") ? "{\"userId\":\"u7\",\"newUser\":true}"
                    : path.equals("/user/partner/binding/getPartnerIdentity") ? "{\"isOwner\":true}" : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            // The content length is the exact byte count, so the client reads a complete,
            // fixed-length body.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        // A one-element array, so the anonymous view can set a flag that the test thread reads.
        boolean[] signedUp = new boolean[1];
        // Only the view is real; the other two constructor arguments are null.
        RegisterPresenter presenter = new RegisterPresenter(null, new RegisterContract.View() {
            @Override
            public void onSuccess(RespUserSignIn resp) {
                signedUp[0] = true;
            }

            @Override
            public void showError(String error) {
            }

            @Override
            public void onNoUserInfo(RespUserSignIn resp) {
            }

            @Override
            public void onSuccess2Home() {
            }
        }, null);
        RegisterReq req = new RegisterReq();
        req.setEmailOrPhone("ada@mail.example");
        req.setPassword("Secret-pass1");

        // The last two arguments are a `false` flag and an empty list.
        new RegisterModel().sendRegisterRequest(req, presenter, false, Collections.emptyList());
        // Two separate waits are used, because the success callback and the stored login row may
        // finish at different times.
        TestSetup.await(() -> signedUp[0]);
        TestSetup.await(() -> DBManager.getDaoInstance().getLoginDao().queryBuilder()
                .where(LoginDao.Properties.Email.eq("ada@mail.example")).unique() != null);

        // what the sign-in preferences are later saved from, and the device's login row
        assertNotEquals("Secret-pass1", MemData.userPswd);
        Login login = DBManager.getDaoInstance().getLoginDao().queryBuilder()
                .where(LoginDao.Properties.Email.eq("ada@mail.example")).unique();
        // Checks the stored row itself, independently of the in-memory `MemData` value checked
        // just above.
        assertNotEquals("Secret-pass1", login.getPassword());
    }
}
