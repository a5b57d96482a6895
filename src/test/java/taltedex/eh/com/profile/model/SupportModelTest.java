/*
 * Checks that a feedback upload includes the picture URLs handed to `uploadSuggestion`. A local
 * `HttpServer` from `TestSetup` captures the `/uploadFeedback` body and answers 200 to every
 * request. The presenter's view sets a done flag on success, on failure and on a network error
 * alike. The test therefore waits for any outcome and leaves the pass or fail decision to the body
 * check.
 */
package taltedex.eh.com.profile.model;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.http.postreq.SupportReq;
import taltedex.eh.com.profile.contract.SupportContract;
import taltedex.eh.com.profile.presenter.SupportPresenter;

/** Feedback sent through uploadSuggestion reaches the server with the pictures the user added. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class SupportModelTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void theFeedbackCarriesItsPictures() throws Exception {
        // A one-element array, so the handler running on the server's thread can hand the body to
        // the test.
        String[] sent = new String[1];
        server = TestSetup.startServer(exchange -> {
            // Only the feedback upload's body is kept; other calls still get the same 200 answer.
            if (exchange.getRequestURI().getPath().endsWith("/uploadFeedback")) {
                sent[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] bytes = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Points the second base URL at `App.API_BASE_URL` plus a trailing slash, so calls built
        // on `API_EZ_BASE_URL` reach the same host.
        App.API_EZ_BASE_URL = App.API_BASE_URL + "/";
        // Every outcome callback sets this flag, so `await` also returns on failure and the body
        // assertion reports the real result.
        boolean[] done = new boolean[1];
        SupportPresenter presenter = new SupportPresenter(new SupportContract.View() {
            @Override
            public void showUploadSuccess() {
                done[0] = true;
            }

            @Override
            public void showUploadFailure() {
                done[0] = true;
            }

            @Override
            public void showNetError() {
                done[0] = true;
            }

            @Override
            public void showUploadDlg() {
            }
        });

        // An empty `SupportReq` carries only the single picture URL, which makes that URL's
        // presence in the body the sole thing tested.
        new SupportModel(presenter).uploadSuggestion(new SupportReq(),
                Collections.singletonList("https://img.example/screen.jpg"));
        TestSetup.await(() -> done[0]);

        // The captured body is the failure message. It is null if no `/uploadFeedback` request
        // arrived, and then `contains` throws.
        assertTrue(sent[0], sent[0].contains("https://img.example/screen.jpg"));
    }
}
