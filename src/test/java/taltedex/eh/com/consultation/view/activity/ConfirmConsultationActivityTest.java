/*
 * Checks the Razorpay payment path of ConfirmConsultationActivity from end to end inside
 * Robolectric. A local server returns an order detail with the amount and a Razorpay pay config,
 * and "{}" for any other path. The activity opens with that order id and waits for the amount, and
 * its pay button must then start Razorpay's CheckoutActivity for a result. The test builds that
 * checkout and makes its WebView report a connection error. It then hands the checkout's result
 * back to the activity, which must toast the error, start nothing else and store no pending
 * payment.
 */
package taltedex.eh.com.consultation.view.activity;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.razorpay.Checkout;
import com.razorpay.CheckoutActivity;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ConfirmConsultationActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        // The field is null when the test failed before the server started; stop(0) closes the
        // server without waiting for open exchanges.
        if (server != null) server.stop(0);
    }

    /** The user pays the consultation with Razorpay: its checkout opens, can't reach Razorpay and ends unpaid. */
    @Test
    public void razorpaysCheckoutOpensAndEndsUnpaid() throws Exception {
        server = TestSetup.startServer(exchange -> {
            // Only the exact order-detail path gets the order JSON, and its amount of 25 is what
            // the screen is later awaited to show.
            byte[] bytes = (exchange.getRequestURI().getPath().equals("/order/order/detail/user")
                    ? "{\"id\":\"ord-1\",\"amount\":25.0,\"amountMark\":\"Rs 25\",\"orderAmount\":25.0,\"orderAmountMark\":\"Rs 25\","
                    + "\"payConfig\":{\"keyId\":\"rzp_test_key\",\"paymentChannel\":\"RAZORPAY\",\"thirdPartyOrderId\":\"order_rzp_1\"}}"
                    : "{}").getBytes(StandardCharsets.UTF_8);
            // The body length must be sent before the body is written, and closing the stream at
            // the end of the try completes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        TestSetup.openStores(App.getInstance());
        LocalApplication.getInstance().setInitSplash(true);
        shadowOf(App.getInstance()).checkActivities(true); // as a device, refuse activities the manifest doesn't declare
        ConfirmConsultationActivity activity = Robolectric.buildActivity(ConfirmConsultationActivity.class,
                new Intent().putExtra("INTENT_EXTRA_ORDER_ID", "ord-1")).setup().get();
        TextView toPay = activity.findViewById(ConsultationResources.id.tv_need_to_pay);
        await(() -> toPay.getText().toString().contains("25"));

        activity.findViewById(ConsultationResources.id.btn_pay).performClick();
        // Runs the work that the click posted to the main thread, so the checkout start is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the checkout did not open", checkout);
        assertEquals(CheckoutActivity.class.getName(), checkout.intent.getComponent().getClassName());
        // Building the checkout from the captured intent lets the test drive Razorpay's own
        // screen, as the system would after the start.
        CheckoutActivity screen = Robolectric.buildActivity(CheckoutActivity.class, checkout.intent).setup().get();

        // what the WebView reports when the checkout page's server can't be reached
        WebView page = screen.getWebView(1);
        // Calls the client's four-argument error callback with a connection failure on the page
        // that the checkout last loaded.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_CONNECT, "net::ERR_ADDRESS_UNREACHABLE",
                shadowOf(page).getLastLoadedUrl());
        assertTrue(screen.isFinishing());
        assertEquals(Checkout.NETWORK_ERROR, shadowOf(screen).getResultCode());
        // Delivers the checkout's result code and data intent to the activity, as the system does
        // when a screen started for a result finishes.
        shadowOf(activity).receiveResult(checkout.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // the failure callback tells the user; nothing is paid and no payment is left pending
        assertEquals("net::ERR_ADDRESS_UNREACHABLE", ShadowToast.getTextOfLatestToast());
        // Robolectric also records a for-result start in the plain started list, so the checkout
        // intent appears here once more; the next line then proves that no other screen was
        // started.
        assertEquals(CheckoutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty "razorpay_pending" preferences file means the failure left no payment marked as
        // waiting.
        assertTrue(activity.getSharedPreferences("razorpay_pending", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
