/*
 * Runs PaymentProvider's membershipPay call with StandInPlayStore installed through a Robolectric
 * shadow of BillingClient.Builder, and with a MockWebServer that answers every path with {}. The
 * reply helper sends one call with an order id and the store's product id, then polls until
 * exactly one result arrives. With no purchase prepared, the first call must answer 0 and report
 * to /order/pay/fail/info/add. After payNextPurchaseWith, the second call must answer 1 and post
 * its order id and purchase token to the subscription info endpoint.
 */
package com.taltedex.taltedex.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;
import com.taltedex.taltedex.payment.utils.PaymentProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.utillibrary.util.ActivityManagerUtil;

/**
 * A Flutter page asks the payment bridge for a monthly subscription. The Play Store here is the
 * stand-in: its purchase sheet stays unpaid, so the page hears "not purchased"; once the test puts
 * a purchase in the store, the same request ends purchased after the server has taken the order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GooglePlaySubscriptionTest.TestApp.class,
        shadows = StandInPlayStore.ShadowBuilder.class,
        instrumentedPackages = "com.android.billingclient.api.BillingClient$Builder")
public class GooglePlaySubscriptionTest {

    /** The app's Application base with the stores MainApplication opens at start. */
    public static class TestApp extends App {
        /**
         * Opens GlideSPUtils, PersonalInfoSp and AppSp before any test code runs, and sets the
         * splash flag so later screens are not sent back to it.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            GlideSPUtils.getInstance().init(this);
            PersonalInfoSp.getInstance().init(this);
            AppSp.getInstance().init(this);
            setInitSplash(true);
        }

        /**
         * Left empty, so start-up does nothing for this call in the test app.
         */
        @Override
        public void initCrashlyticsUserId() {
        }
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // A dispatcher instead of queued replies, so any number of requests on any path each get
        // {}.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        // A static base URL, set before the provider is created, so the app's requests go to this
        // server.
        App.API_BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Sends one membershipPay call for orderId and returns the single reply it gets; an error is
     * turned into the string "error <code>" so it shows up in the assertion message.
     */
    private static Object reply(PaymentProvider provider, String orderId) throws InterruptedException {
        List<Object> replies = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                replies.add(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                replies.add("error " + code);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        };
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("orderId", orderId);
        arguments.put("productId", StandInPlayStore.PRODUCT_ID);
        provider.onMethodCall(new MethodCall("membershipPay", arguments), result);
        // At most 500 rounds of 10 ms, about 5 seconds. Idling the main looper lets posted
        // callbacks deliver the reply.
        for (int i = 0; i < 500 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one reply is required; a second answer to the same call fails here.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    public void aSubscriptionStaysUnpaidUntilTheStoreHoldsAPurchase() throws Exception {
        StandInPlayStore store = StandInPlayStore.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The provider is built with no arguments; the started activity is registered in
        // ActivityManagerUtil before any call is made.
        ActivityManagerUtil.addActivity(activity);
        PaymentProvider provider = new PaymentProvider();

        assertEquals(0, reply(provider, "1001"));
        // the unpaid attempt is reported as such, and no order goes to the server
        RecordedRequest failure = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/order/pay/fail/info/add", failure.getPath());

        // The purchase JSON carries purchaseToken token-1002 and 1002 as its profile id, matching
        // the order id requested next.
        store.payNextPurchaseWith(new Purchase("{\"orderId\":\"GPA.3301\",\"packageName\":\"taltedex.eh.com.ehpremomapp\","
                + "\"productId\":\"" + StandInPlayStore.PRODUCT_ID + "\",\"purchaseTime\":1765843200000,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1002\",\"obfuscatedProfileId\":\"1002\",\"acknowledged\":false}", "signature"));
        assertEquals(1, reply(provider, "1002"));

        // takeRequest removes requests in arrival order, so this is the next one after the failure
        // report.
        RecordedRequest order = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/order/google/play/app/subscription/info", order.getPath());
        String body = order.getBody().readUtf8();
        // The body itself is the failure message, so a mismatch shows what was actually posted.
        assertTrue(body, body.contains("1002") && body.contains("token-1002"));
    }
}
