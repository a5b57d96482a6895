/*
 * Walks the cancellation of an order through OrderDetailsActivity against a local server that
 * records every request path. Only a path ending in /order/cancelInfo gets a real body: a
 * firstInfo with a title, content and CONFIRM and CLOSE buttons. Every other path gets {}. The
 * test clicks cancel, waits for a dialog that holds a confirm button, and checks the title and
 * that btn_ok is hidden. It then clicks confirm and waits for a request to /order/confirmCancel.
 */
package com.taltedex.taltedex.order.view;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.order.R;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.shop2.LocalApplication;

/** Cancelling a consultation from its order: the server's terms are shown in a dialog, and confirming cancels it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class OrderDetailsActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void aConsultationIsCancelledFromItsOrder() throws Exception {
        // A copy-on-write list because the handler adds paths on the server's thread while the
        // test thread streams over it.
        List<String> calls = new CopyOnWriteArrayList<>();
        server = TestSetup.startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            calls.add(path);
            String body = "{}";
            // Matched with endsWith so any base-path prefix in front of the route still matches.
            if (path.endsWith("/order/cancelInfo")) {
                body = "{\"firstInfo\":{\"title\":\"Cancel this consultation?\",\"content\":\"The fee is refunded.\","
                        + "\"buttons\":[{\"type\":\"CONFIRM\"},{\"type\":\"CLOSE\"}]}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        LocalApplication.getInstance().setInitSplash(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("INTENT_EXTRA_ORDER_ID", "o1");
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_cancel).performClick();
        // Waits for a dialog that actually has btn_confirm, not just any latest dialog, since the
        // checks below read that dialog's views.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cancel this consultation?", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The reply lists only CONFIRM and CLOSE buttons, and the test expects btn_ok to stay
        // GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_ok).getVisibility());

        dialog.findViewById(R.id.btn_confirm).performClick();
        await(() -> calls.stream().anyMatch(p -> p.endsWith("/order/confirmCancel")));
        // Repeats the awaited condition as an assertion, so the test fails here if the wait ended
        // without the call.
        assertTrue(calls.stream().anyMatch(p -> p.endsWith("/order/confirmCancel")));
    }
}
