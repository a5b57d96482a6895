/*
 * Two tests of the Pulse SDK. The first runs the public API against a JDK HttpServer on a free
 * local port. That server answers decide requests for the home_open slot with a modal@1 decision
 * and any other slot with a decision in an unsupported template, and it records every outcomes
 * body. The test checks the shown texts and the impression, clicked and render_failed events, then
 * waits for an empty queue. The second builds a ModalController by hand with stubs and a
 * same-thread executor, and checks which message holds the slot after an image fails to load. The
 * helpers poll the main looper and search view trees.
 */
package com.taltedex.pulse.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.pulse.sdk.internal.ActionExecuting;
import com.taltedex.pulse.sdk.internal.Clock;
import com.taltedex.pulse.sdk.internal.DecisionStore;
import com.taltedex.pulse.sdk.internal.HttpClient;
import com.taltedex.pulse.sdk.internal.ImagePreloading;
import com.taltedex.pulse.sdk.internal.ModalController;
import com.taltedex.pulse.sdk.internal.ModalEventSink;
import com.taltedex.pulse.sdk.internal.ModalPresenting;
import com.taltedex.pulse.sdk.internal.OutcomeEventFactory;
import com.taltedex.pulse.sdk.internal.OutcomeQueue;
import com.taltedex.pulse.sdk.internal.PulseAction;
import com.taltedex.pulse.sdk.internal.PulseDecision;
import com.taltedex.pulse.sdk.internal.PulseLogging;
import com.taltedex.pulse.sdk.internal.QueueStorage;
import com.taltedex.pulse.sdk.internal.SystemClock;
import com.taltedex.pulse.sdk.internal.TemplatePayload;
import com.taltedex.pulse.sdk.internal.TemplateRegistry;
import com.taltedex.pulse.sdk.internal.TokenStore;
import com.taltedex.pulse.sdk.internal.ValidateClient;
import com.taltedex.pulse.sdk.ui.DefaultConfigurationKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = taltedex.eh.com.shop2.LocalApplication.class)
public class PulseTest {

    /** What the server decides for the home slot: a modal@1 message, valid for an hour. */
    private static final String MODAL_DECISION = "{\"decision_id\":\"d-home\",\"template\":\"modal@1\","
            + "\"issued_at\":\"2025-03-01T08:00:00Z\",\"expires_at\":\"2025-03-01T09:00:00Z\","
            + "\"payload\":{\"title\":\"Peak day ahead\",\"body\":\"Log an LH test this evening.\","
            + "\"primary_button\":{\"label\":\"Log now\",\"action\":{\"type\":\"dismiss\"}}}}";

    /** A screen's decision in a template this SDK doesn't render. */
    private static final String UNKNOWN_TEMPLATE_DECISION = "{\"decision_id\":\"d-screen\",\"template\":\"carousel@1\","
            + "\"issued_at\":\"2025-03-01T08:00:00Z\",\"expires_at\":\"2025-03-01T09:00:00Z\",\"payload\":{}}";

    /**
     * Created by the first test and stopped with no delay after each test; it stays null for the
     * second test, which starts no server.
     */
    private HttpServer server;
    /**
     * The server's handler threads add bodies while the test thread iterates over them in sent, so
     * this is a copy-on-write list.
     */
    private final List<String> outcomes = new CopyOnWriteArrayList<>();

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void aDecidedModalIsShownAndItsOutcomesAreSent_anUnknownTemplateIsNotShown() throws Exception {
        InetAddress localhost = InetAddress.getByName("localhost");
        // Port 0 makes the system choose a free port, read back through getAddress when the SDK is
        // configured; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(localhost, 0), 0);
        // One context covers every path under /v1/client/, and the handler tells requests apart by
        // their path suffix. Any other path gets "{}".
        server.createContext("/v1/client/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer = "{}";
            if (exchange.getRequestURI().getPath().endsWith("/decide")) {
                // The decision depends on the slot in the request body, so homeOpen receives the
                // modal and the later screenEnter for "calendar" receives the unknown template.
                answer = body.contains("\"slot\":\"home_open\"") ? MODAL_DECISION : UNKNOWN_TEMPLATE_DECISION;
            } else if (exchange.getRequestURI().getPath().endsWith("/outcomes")) {
                outcomes.add(body);
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The exact length is sent before the body is written, and closing the stream
            // completes the exchange.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();

        Pulse.configure(RuntimeEnvironment.getApplication(), "http://localhost:" + server.getAddress().getPort(), "taltedex");
        // The token provider answers at once with a fixed token, so decide requests never wait for
        // one.
        Pulse.setTokenProvider(onResult -> onResult.invoke(new PulseToken("session-token", 3600)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // the home slot's decision is fetched, then shown on the host
        Pulse.homeOpen();
        // The decision is fetched on SDK threads, so the dialog may not appear yet; await polls
        // until the latest dialog exists and is showing, and returns it.
        Pulse.presentIfReady(activity);
        Dialog dialog = await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        });
        List<String> texts = new ArrayList<>();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Peak day ahead"));
        assertTrue(texts.toString(), texts.contains("Log an LH test this evening."));
        // The impression must be sent with this decision's id; sent returns null until some
        // recorded body contains both parts.
        await(() -> sent("\"type\":\"impression\"", "\"decision_id\":\"d-home\""));

        // tapping the primary button closes the message and records the click
        ((View) findText(dialog.getWindow().getDecorView(), "Log now").getParent()).performClick();
        await(() -> sent("\"type\":\"clicked\"", "\"button_index\":0"));
        assertFalse(dialog.isShowing());

        // a decision in an unknown template is not shown; render_failed is reported instead
        Pulse.screenEnter(activity, "calendar");
        // Requires the reason template_unsupported for the calendar decision. The latest dialog
        // being the same object shows that no new dialog was opened.
        await(() -> sent("\"type\":\"render_failed\"", "\"decision_id\":\"d-screen\"", "\"reason\":\"template_unsupported\""));
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // delivered events leave the queue
        await(() -> Pulse.getDiagnostics().getQueuedEvents() == 0 ? true : null);
    }

    @Test
    public void aMessageShownOnIdleAfterAFailedImageHoldsTheSlot() {
        // The base URL points at port 1, where nothing answers; the logger below discards every
        // message.
        PulseConfiguration config = DefaultConfigurationKt.defaultConfiguration(RuntimeEnvironment.getApplication(), "http://localhost:1", "taltedex");
        Clock clock = new SystemClock();
        PulseLogging logger = (level, message) -> { };
        HttpClient http = new HttpClient(config, new OkHttpClient(), new TokenStore(clock, 60_000L, 15_000L), logger, clock);
        // Storage starts empty and accepts every save, so the queue begins with no events and
        // nothing is persisted.
        QueueStorage storage = new QueueStorage() {
            @Override public String load() { return null; }
            @Override public boolean save(String data) { return true; }
        };
        // Every preload returns null, so the image decision's picture counts as not loaded.
        ImagePreloading noImages = new ImagePreloading() {
            @Override public byte[] preload(String url, long maxBytes) { return null; }
            @Override public byte[] preloadAnimation(String url, long timeoutMs) { return null; }
        };
        ActionExecuting noActions = new ActionExecuting() {
            @Override public void execute(PulseAction action, PulseActionContext context, Object payload) { }
            @Override public void requestPushPermission(Function1<? super PulsePushPermission, Unit> result, Object payload) { }
        };
        TemplateRegistry registry = TemplateRegistry.Companion.standard();
        // Runnable::run runs the controller's work on the calling thread. presentNow, the failure
        // and the onIdle hook therefore all finish before the assertions below run.
        ModalController controller = new ModalController(config, new DecisionStore(clock), registry,
                new OutcomeEventFactory(config, "install-1", clock), new OutcomeQueue(config, http, storage, clock, logger),
                noImages, new ValidateClient(config, http, logger), noActions, logger, Runnable::run, clock);
        List<TemplatePayload> shown = new ArrayList<>();
        ModalPresenting presenter = new ModalPresenting() {
            @Override public void present(TemplatePayload model, byte[] imageBytes, PulseAnimationRequest motion, ModalEventSink eventSink) { shown.add(model); }
            @Override public void dismissModal() { }
            @Override public Object getHostHandle() { return null; }
            @Override public boolean getRendersAnimation() { return false; }
        };
        String button = "\"primary_button\":{\"label\":\"OK\",\"action\":{\"type\":\"dismiss\"}}";
        PulseDecision withImage = decision(registry, clock, "d-image", "modal_image@1",
                "{\"image\":{\"url\":\"https://cdn.example/card.png\"}," + button + "}");
        PulseDecision next = decision(registry, clock, "d-next", "modal@1", "{\"body\":\"Next\"," + button + "}");
        // the host presents the next message as soon as the controller is idle
        controller.setOnIdle(() -> {
            if (shown.isEmpty()) controller.presentNow(next, presenter, null, null, null);
            return Unit.INSTANCE;
        });

        // the first message's image can't be loaded: it fails, and the next one is shown in its place
        controller.presentNow(withImage, presenter, null, null, null);
        // The only payload shown is the next message's: the image decision failed before it
        // reached present, and the idle hook filled the slot.
        assertSame(next.getPayload(), shown.get(0));
        assertTrue(controller.isPresenting());
    }

    /**
     * Parses the payload JSON with the renderer that the registry gives for the template, and
     * passes the slot home_open and clock.monotonic(). The remaining constructor values are fixed
     * and the same for every decision.
     */
    private static PulseDecision decision(TemplateRegistry registry, Clock clock, String id, String template, String payload) {
        JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
        return new PulseDecision(id, template, "home_open", registry.rendererFor(template).parse(json), null, false,
                3_600_000L, clock.monotonic(), 0L, false);
    }

    /**
     * Returns true when a single recorded body contains every part, and null otherwise rather than
     * false, so await keeps polling. For example, a body holding "clicked" but another button
     * index does not match.
     */
    private Boolean sent(String... parts) {
        for (String body : outcomes) {
            boolean all = true;
            for (String part : parts) all &= body.contains(part);
            if (all) return true;
        }
        return null;
    }

    /** Runs the main looper until [condition] yields a value; the SDK works on its own threads. */
    private static <T> T await(Supplier<T> condition) throws InterruptedException {
        // At most 500 rounds, each idling the main looper and sleeping 20 ms, about ten seconds or
        // more in all; after that the test fails with "timed out".
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Depth-first and parent before children, so the list follows the order of the view tree.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares with the view's CharSequence, which may be styled text. The first
        // match in depth-first order is returned, or null if there is none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
