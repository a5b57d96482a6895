/*
 * The test server answers "true" with 200 at /user/member/showTypeform and "{}" with 404 on any
 * other path. The test calls initShowMemberFeedBack with a callback and waits until the callback
 * has been given Boolean.TRUE. The server is kept in a field so that the @After method stops it
 * whatever the test's outcome.
 */
package com.taltedex.taltedex.common.biz.presenter;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ShowTypeFormPresenterTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // The field is null if startServer threw before the server was assigned.
        if (server != null) server.stop(0);
    }

    /** The server says to offer the membership feedback, and the caller is told so. */
    @Test
    public void theCallerGetsTheServersAnswer() throws Exception {
        server = TestSetup.startServer(exchange -> {
            boolean asked = exchange.getRequestURI().getPath().equals("/user/member/showTypeform");
            byte[] bytes = (asked ? "true" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(asked ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });

        // Null means the presenter has not answered yet. An atomic reference lets the callback set
        // the answer from another thread while await reads it.
        AtomicReference<Boolean> answer = new AtomicReference<>();
        new ShowTypeFormPresenter().initShowMemberFeedBack(answer::set);

        // Polls with the main looper running, for about ten seconds.
        await(() -> answer.get() != null);
        assertEquals(Boolean.TRUE, answer.get());
    }
}
