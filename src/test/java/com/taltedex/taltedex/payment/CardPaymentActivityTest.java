/*
 * Checks that pressing back in CardPaymentActivity asks before leaving. A local server answers
 * every request with {}, and the activity starts for order o1. onBackPressed must show a dialog,
 * and clicking its btn_leave must close that dialog and finish the activity.
 */
package com.taltedex.taltedex.payment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.shop2.LocalApplication;

/** Leaving the card payment: back asks first, and leaving closes the payment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class CardPaymentActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = TestSetup.startServer(exchange -> {
            // The no-argument getBytes uses the platform charset, which is harmless for the ASCII
            // text "{}".
            byte[] bytes = "{}".getBytes();
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        LocalApplication.getInstance().setInitSplash(true);
        Intent intent = new Intent(app, CardPaymentActivity.class).putExtra("INTENT_EXTRA_ORDER_ID", "o1");
        CardPaymentActivity activity = Robolectric.buildActivity(CardPaymentActivity.class, intent).setup().get();

        activity.onBackPressed();
        // Runs the main looper's posted work so the dialog is shown before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // R here resolves to this package's resources, since no other R is imported.
        ask.findViewById(R.id.btn_leave).performClick();
        // Idled again so whatever the click posts, the dismissal and finish, has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ask.isShowing());
        assertTrue(activity.isFinishing());
    }
}
