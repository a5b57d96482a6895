package taltedex.eh.com.profile.view.login;

import static com.taltedex.taltedex.common.biz.TestSetup.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.profile.R;
import taltedex.eh.com.shop2.LocalApplication;
import taltedex.eh.com.utillibrary.util.SysUtil;

/**
 * A new user agrees on the privacy screen: the agreed protocols go to the server anonymously, under the install id,
 * through WorkManager; a server error leaves the upload queued for a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class PrivacyPolicyProtocolActTest {

    private HttpServer server;
    private final LinkedBlockingQueue<String[]> uploads = new LinkedBlockingQueue<>();
    private int uploadStatus = 200;

    @Before
    public void startServer() throws Exception {
        server = TestSetup.startServer(exchange -> {
            boolean upload = exchange.getRequestURI().getPath().equals("/user/protocol/anonymous/agree");
            if (upload) {
                uploads.add(new String[] {exchange.getRequestHeaders().getFirst("InstallId"),
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)});
            }
            byte[] bytes = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(upload ? uploadStatus : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // what the launcher leaves: the store MainApplication opens, the install id from the server, the splash done
        Application app = RuntimeEnvironment.getApplication();
        AppSp.getInstance().init(app);
        SysUtil.InstallId = "install-5";
        LocalApplication.getInstance().setInitSplash(true);
        // What Android does and Robolectric leaves out: the app's process is named after its package (WorkManager
        // runs work only there) and the manifest's providers start with the app, so androidx.startup's provider
        // initializes WorkManager (once per process: later tests keep the first one).
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    @After
    public void stopServer() {
        server.stop(0);
        SysUtil.InstallId = "";
    }

    @Test
    public void agreeingUploadsTheAgreedProtocols() throws Exception {
        agree();

        String[] upload = awaitUpload();
        assertEquals("install-5", upload[0]);
        long at = LoginUtils.INSTANCE.getAgreeProtocolList().get(0).agreedAt;
        assertEquals("{\"protocolInfo\":[{\"protocolType\":\"TERMS_OF_SERVICE\",\"version\":40,\"agreedAt\":" + at + "},"
                + "{\"protocolType\":\"PRIVACY_POLICY\",\"version\":78,\"agreedAt\":" + at + "}]}", upload[1]);
    }

    @Test
    public void aServerErrorQueuesTheUploadAgain() throws Exception {
        uploadStatus = 500;
        agree();

        awaitUpload();
        WorkInfo work = null;
        for (int i = 0; i < 250 && (work == null || work.getRunAttemptCount() == 0 || work.getState() == WorkInfo.State.RUNNING); i++) {
            step();
            work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                    .getWorkInfosForUniqueWork("t243_protocol_anonymous_agree").get().get(0);
        }
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertEquals(1, work.getRunAttemptCount());
    }

    /** Opens the screen as the launcher does for a new user, accepts all and taps Next. */
    private static void agree() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PrivacyPolicyProtocolAct.class).putExtra("type", 1).putExtra("fromNew", true);
        PrivacyPolicyProtocolAct screen = Robolectric.buildActivity(PrivacyPolicyProtocolAct.class, intent).setup().get();
        // the screen falls back to its bundled protocols when the CDN copy does not come; then Next waits for the ticks
        for (int i = 0; i < 200 && screen.findViewById(R.id.tv_next_new).isEnabled(); i++) step();
        screen.findViewById(R.id.tv_accept_all).performClick();
        screen.findViewById(R.id.fl_next).performClick();
    }

    private String[] awaitUpload() throws InterruptedException {
        for (int i = 0; i < 500 && uploads.isEmpty(); i++) step();
        assertFalse("nothing was uploaded", uploads.isEmpty());
        return uploads.poll();
    }
}
