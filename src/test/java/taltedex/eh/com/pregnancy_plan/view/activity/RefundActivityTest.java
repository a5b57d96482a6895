/*
 * Drives the money-back refund flow from end to end against a local `MockWebServer`.
 * `memberWithCycles` writes the plan join time, the cycles and the sex records that the guarantee
 * screen counts. The guarantee screen then opens either the refund form or the progress view.
 * `choose` feeds the chooser's answers back into the form. The dispatcher records the submitted
 * refund body, and the status it reports depends on whether that body has been seen. Each test
 * points the app's base URLs at this server and clears the cached Retrofit objects before any
 * screen is built. `waitFor` pumps the main looper while the background HTTP calls complete.
 */
package taltedex.eh.com.pregnancy_plan.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.time.LocalDate;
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
import org.robolectric.annotation.Config;

import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.http.client.RetrofitClientNew;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.pregnancy_plan.R;
import taltedex.eh.com.shop2.LocalApplication;

/**
 * A plan member asks for the money-back refund: the guarantee screen counts her cycles from the
 * database, the refund form is offered after nine cycles with ovulation and sex, and its request
 * goes to a local server (OkHttp's MockWebServer) whose answer the status screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class RefundActivityTest {

    /**
     * A new server per test instance; `startServer` starts it on a free port and `stopServer`
     * shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's dispatcher thread and read on the test thread, hence `volatile`. It
     * stays null until a `/refund` request arrives.
     */
    private volatile String refundBody;

    @Before
    public void startServer() throws Exception {
        // Routes by path suffix, so any path prefix the app adds still matches.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/refund")) {
                    // Keeps the raw UTF-8 body so the test can compare the exact JSON the form
                    // sent.
                    refundBody = request.getBody().readUtf8();
                    return new MockResponse().setBody("{\"code\":200}");
                }
                if (path.endsWith("/getRefundInfo")) {
                    // no request yet: status 0; after it, accepted (3) with a reply within 4 days
                    return new MockResponse().setBody(refundBody == null ? "{\"code\":200,\"data\":{\"status\":0}}"
                            : "{\"code\":200,\"data\":{\"status\":3,\"responseDays\":4,\"orderIds\":[\"A-77\"],"
                            + "\"productType\":[\"Easy@Home ovulation tests\"],\"purchasedFrom\":[\"Amazon.com\"]}}");
                }
                // Any other call gets an empty JSON object, which keeps unrelated startup requests
                // from failing.
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        // The base URLs are set before `changeServerApi` and before the cached clients are
        // cleared, so the next client is built against this server.
        App.API_BASE_URL = server.url("/").toString();
        ServerApi.changeServerApi();
        App.API_EZ_BASE_URL = server.url("/").toString();
        // RetrofitClientNew keeps the client it built for the first base URL of the process
        for (String name : new String[] {"retrofit", "service"}) {
            // Both static fields are nulled by name through reflection; `set(null, …)` works only
            // because they are static.
            java.lang.reflect.Field field = RetrofitClientNew.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, running queued main-looper work
     * each round. It does not fail on timeout, so each caller asserts afterwards.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle so work posted by the final background result runs before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A member who joined the plan on 2025-01-01, then logged cycles with a BBT rise and sex on ovulation day. */
    private static void memberWithCycles(int cycles) {
        // Runs before any screen is built, because the screens read these stores and this user
        // state when they start.
        Application app = RuntimeEnvironment.getApplication();
        // the stores the app's MainApplication opens at start
        GlideSPUtils.getInstance().init(app);
        PersonalInfoSp.getInstance().init(app);
        AppSp.getInstance().init(app);
        LocalApplication.getInstance().setInitSplash(true);
        // User 7 matches the user id stamped on every cycle and record below.
        MemData.userId = 7;
        MemData.emailPhone = "ann@example.com";
        LocalDate start = LocalDate.of(2025, 1, 2);
        // Sets the join time to the day before the first cycle starts, so every generated cycle
        // falls after joining.
        PersonalInfoSp.getInstance().saveJoinPregnantPlanStatusAndTime(MemData.getUserId(), true,
                java.sql.Date.valueOf(start.minusDays(1)).getTime());
        // Each cycle is 28 days long: ovulation on day 14, the BBT rise on day 15, the end on day
        // 27, and the next start on day 28. Nine cycles therefore span 252 days with no overlap.
        for (int i = 0; i < cycles; i++) {
            LocalDate ovulation = start.plusDays(14);
            AlgCycle cycle = new AlgCycle();
            cycle.setCyc_user_id(7);
            cycle.setCyc_number(i + 1);
            cycle.setCyc_type(1);
            cycle.setCyc_ovulation_user_record_basis("1");
            cycle.setCyc_menstruation_start_confirm(start + " 12:00:00");
            cycle.setCyc_end(start.plusDays(27) + " 12:00:00");
            cycle.setCyc_ovulation_user_record(ovulation + " 12:00:00");
            cycle.setCyc_ovulation_BBT_rise(ovulation.plusDays(1) + " 12:00:00");
            DBManager.getDaoInstance().getAlgCycleDao().insert(cycle);
            Btrecord record = new Btrecord();
            record.setUser_id(7);
            // Record ids `r0`, `r1`, … keep each sex record distinct; each one sits on its cycle's
            // ovulation day with `hadSex` set to 1.
            record.setRecord_id("r" + i);
            record.setRecord_date(ovulation + " 12:00:00");
            record.setHadSex(1);
            DBManager.getDaoInstance().getBtrecordDao().insert(record);
            start = start.plusDays(28);
        }
    }

    /** Opens the chooser from the form row, checks the label and saves; the form gets the chooser's answer. */
    private static void choose(RefundActivity form, int row, String label) {
        // Clicking the row starts the chooser; its intent is then built by hand, because
        // Robolectric records the intent without launching the activity.
        form.findViewById(row).performClick();
        Intent intent = shadowOf(form).getNextStartedActivity();
        Activity chooser = Robolectric.buildActivity(RefundChooseActivity.class, intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.view_choose);
        // Only rows the `RecyclerView` has laid out as children are searched. A label that matches
        // no box leaves the choice empty without failing.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.cb_choose);
            if (box.getText().toString().equals(label)) {
                box.performClick();
            }
        }
        // Saving sets the chooser's result, which `receiveResult` then hands to the form as if it
        // came back from `startActivityForResult` with the same intent.
        chooser.findViewById(R.id.tv_right).performClick();
        shadowOf(form).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void aMemberWithNineCyclesRequestsTheRefundAndSeesItAccepted() throws Exception {
        memberWithCycles(9);
        PregnancyGuaranteeActivity guarantee = Robolectric.buildActivity(PregnancyGuaranteeActivity.class).setup().get();
        guarantee.findViewById(R.id.ll_privilege2).performClick();
        // The wait is needed because the guarantee screen may start the refund screen only after
        // background work has finished.
        waitFor(() -> shadowOf(guarantee).peekNextStartedActivity() != null);
        Intent next = shadowOf(guarantee).getNextStartedActivity();
        assertEquals(RefundActivity.class.getName(), next.getComponent().getClassName());

        RefundActivity form = Robolectric.buildActivity(RefundActivity.class, next).setup().get();
        // With nine qualifying cycles the form section is shown; the eight-cycle test expects
        // `GONE` here instead.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_meet).getVisibility());
        choose(form, R.id.ll_product_type, "Easy@Home ovulation tests");
        choose(form, R.id.ll_purchased_from, "Amazon.com");
        RecyclerView ids = form.findViewById(R.id.view_ids);
        ((EditText) ids.getChildAt(0).findViewById(R.id.ed_order_id)).setText("A-77");
        form.findViewById(R.id.ll_submit_explain).performClick();
        // Advances the main looper's clock by 800 ms, so delayed work posted by that click runs
        // before the submit button's state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        TextView submit = form.findViewById(R.id.tv_submit);
        assertTrue(submit.isEnabled());
        submit.performClick();

        waitFor(form::isFinishing);
        // The exact string also fixes the field order: product type, then purchase source, then
        // order ids.
        assertEquals("{\"productType\":[\"Easy@Home ovulation tests\"],\"purchasedFrom\":[\"Amazon.com\"],"
                + "\"orderIds\":[\"A-77\"]}", refundBody);
        // After submitting, the form finishes and starts the status screen.
        next = shadowOf(form).getNextStartedActivity();
        assertEquals(RefundStatusActivity.class.getName(), next.getComponent().getClassName());
        RefundStatusActivity status = Robolectric.buildActivity(RefundStatusActivity.class, next).setup().get();
        TextView statusText = status.findViewById(R.id.tv_refund_status);
        String submitted = status.getString(com.taltedex.taltedex.common.biz.R.string.guarantee_your_request_submit);
        // The status screen fetches `/getRefundInfo` in the background. Because `refundBody` is
        // now set, the dispatcher answers with status 3.
        waitFor(() -> submitted.equals(statusText.getText().toString()));
        assertEquals(submitted, statusText.getText().toString());
        // The `responseDays` value of 4 from the server is formatted into the progress string as
        // the text "4".
        assertEquals(status.getString(com.taltedex.taltedex.common.biz.R.string.guarantee_dr52geq4, "4"),
                ((TextView) status.findViewById(R.id.tv_refund_progress)).getText().toString());
    }

    /** One cycle short of nine: the refund screen shows the way to the cycle progress instead of the form. */
    @Test
    public void eightCyclesShowTheProgressInsteadOfTheForm() throws Exception {
        memberWithCycles(8);
        // the guarantee screen counts the cycles when it shows
        Robolectric.buildActivity(PregnancyGuaranteeActivity.class).setup();

        // Built without an intent, so its content depends only on the count the guarantee screen
        // just made.
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class).setup().get();
        assertEquals(View.GONE, refund.findViewById(R.id.ll_meet).getVisibility());
        assertEquals(View.VISIBLE, refund.findViewById(R.id.ll_un_meet).getVisibility());
        // The progress link leads back to the guarantee screen rather than to the form.
        refund.findViewById(R.id.tv_progress).performClick();
        assertEquals(PregnancyGuaranteeActivity.class.getName(),
                shadowOf(refund).getNextStartedActivity().getComponent().getClassName());
    }
}
