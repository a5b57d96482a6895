/*
 * Serves two endpoints from a MockWebServer: a badge text and refund info with status 1 and money
 * 129.5; any other path gets 404. The first test waits for the badge, taps the refund entry,
 * expects RefundStatusActivity with refundType 1, and opens it to check the approved text and the
 * amount. The second sets up the Flutter starter and route replacers, taps free consultation, and
 * expects the Flutter container with the bare page name as its url extra. waitFor polls the main
 * looper for either test.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.taltedex.common.flutter.FlutterStarter;
import com.taltedex.common.flutter.v3_0.TaltedexFlutterAct;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.ehpremomapp.main.util.ManualRegisterManager;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * The money-back guarantee screen asks the server for its badge and, when the user taps the
 * refund entry, for the refund's state; the server here is OkHttp's MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class PregnancyGuaranteeActivityTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Matching on the path's end ignores whatever base path the client puts in front.
                if (path.endsWith("/user/guarantee/products/badge/getBadge")) {
                    return new MockResponse().setBody("{\"badgeText\":\"2 cycles to go\"}");
                }
                if (path.endsWith("/getRefundInfo")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"status\":1,\"money\":129.5,"
                            + "\"responseDays\":3,\"orderIds\":[\"A-77\"],\"productType\":[\"OPK\"],\"purchasedFrom\":[\"Shop\"]}}");
                }
                // Any request the tests do not expect gets a 404 instead of a made-up body.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // url("/") is the server's base address with a trailing slash; both the shared setup and
        // the EZ base URL point at it.
        TestSetup.useServer(server.url("/").toString());
        App.API_EZ_BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks up to 500 times, idling the main looper and sleeping 10 ms between checks, so it
        // waits about 5 seconds at most. It does not fail on timeout; the assertions after it do.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs work posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheBadgeAndTheRefundStateTheServerAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        ActivityController<PregnancyGuaranteeActivity> controller =
                Robolectric.buildActivity(PregnancyGuaranteeActivity.class).setup();
        PregnancyGuaranteeActivity activity = controller.get();

        TextView badge = activity.findViewById(R.id.tv_badge);
        // The badge must be visible and non-empty, since the screen may show the view before the
        // text arrives.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().length() > 0);
        assertEquals("2 cycles to go", badge.getText().toString());

        activity.findViewById(R.id.ll_privilege2).performClick();
        // peek leaves the intent in place, so the call below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(RefundStatusActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check rather than pass as 0.
        assertEquals(1, next.getIntExtra("refundType", -1));

        // the status page opened with that answer says the refund went through, and to which order
        RefundStatusActivity status = Robolectric.buildActivity(RefundStatusActivity.class, next).setup().get();
        TextView statusText = status.findViewById(R.id.tv_refund_status);
        assertEquals(status.getString(com.taltedex.taltedex.common.biz.R.string.guarantee_your_request_has_been_approved),
                statusText.getText().toString());
        TextView progress = status.findViewById(R.id.tv_refund_progress);
        // 129.5 is the money field of the refund answer.
        assertTrue(progress.getText().toString().contains("129.5"));
    }

    /** A user not in the plan taps free consultation: its Flutter page, named bare, opens in the Flutter container. */
    @Test
    public void freeConsultationOutsideThePlanOpensItsFlutterPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        LocalApplication.getInstance().setInitSplash(true);
        // what MainApplication sets up at start
        FlutterStarter.INSTANCE.setup(app);
        ManualRegisterManager.registerRoutePathReplacers();
        PregnancyGuaranteeActivity activity = Robolectric.buildActivity(PregnancyGuaranteeActivity.class).setup().get();

        // With the Flutter starter set up and the route replacers registered, this tap goes to the
        // Flutter container.
        activity.findViewById(R.id.ll_privilege1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent container = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaltedexFlutterAct.class.getName(), container.getComponent().getClassName());
        // The url extra holds the page name alone, with no scheme or path in front.
        assertEquals("guarantee_free_consultation", container.getStringExtra("url"));
    }
}
