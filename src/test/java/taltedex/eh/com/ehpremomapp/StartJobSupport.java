package taltedex.eh.com.ehpremomapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.User;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Test equipment for the start jobs, which run with the real Application (MainApplication, whose set-up is
 * once per process, so each job class runs in its own JVM: see the pom's start-jobs execution). The app's
 * server is a local one that answers a path put in {@link #answers} with its body, every other call with an
 * empty object; the partner identity it answers is the owner's. The message list's answer waits until
 * openHome has set the main screen up, as on a device, where the window's first layout comes before any answer.
 */
public abstract class StartJobSupport {

    private HttpServer server;
    /** Bodies the server answers, by request path. */
    protected final Map<String, String> answers = new HashMap<>();
    /** What the app asked the server, path and query, in order. */
    protected final List<String> asked = new CopyOnWriteArrayList<>();
    /** Opened once openHome has set the main screen up (or the job is over); the message list's answer waits for it. */
    private static volatile CountDownLatch homeSetUp = new CountDownLatch(0);

    @Before
    public void startServer() throws Exception {
        // the signed-in user owns the account (a test may answer otherwise)
        answers.put("/user/partner/binding/getPartnerIdentity", "{\"isOwner\":true}");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().toString());
            if (exchange.getRequestURI().getPath().equals("/message/message/systemMessage/getAppMsgList")) {
                try {
                    homeSetUp.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] bytes = answers.getOrDefault(exchange.getRequestURI().getPath(), "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        App.API_BASE_URL = "http://localhost:" + server.getAddress().getPort();
        ServerApi.changeServerApi();
    }

    @After
    public void stopServer() {
        homeSetUp.countDown();
        server.stop(0);
    }

    /** What a finished sign-in leaves behind: the session in the user preferences and the user's row. */
    static void storeSignedInUser(Application app) {
        DataManager.saveUserPref(app, "user_id", 4242L);
        DataManager.saveUserPref(app, "authToken", "token-4242");
        DataManager.saveUserPref(app, "emailOrPhone", "ada@mail.example");
        User user = new User();
        user.setUser_id(4242L);
        user.setLanguage(LocaleUtil.getAppLanguageName());
        DBManager.getDaoInstance().getUserDao().insert(user);
    }

    /**
     * Runs the main looper on in steps of virtual time, giving the app's worker threads and the server real
     * time between the steps, until the state holds or the given real seconds are over; tells whether it holds.
     * The state is asked once a step, so it may take what it reads (a started activity or service).
     */
    static boolean runUntil(BooleanSupplier state, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        boolean holds;
        do {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            holds = state.getAsBoolean();
        } while (!holds && System.currentTimeMillis() < end);
        return holds;
    }

    /** The next activity started within the given real seconds, or null. */
    static Intent awaitStartedActivity(Application app, int seconds) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /**
     * A signed-in user's start from the launcher (the user is stored first): the loading screen opens the main
     * screen and, finishing, is destroyed, as on a device; the main screen is set up.
     */
    static ActivityController<MainActivity> openHome(Application app) throws InterruptedException {
        return openHome(app, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** As openHome, with the app opened by the given intent (a tapped link's VIEW intent, say). */
    static ActivityController<MainActivity> openHome(Application app, Intent launch) throws InterruptedException {
        CountDownLatch setUp = homeSetUp = new CountDownLatch(1);
        ActivityController<LoadingPageActivity> loading = Robolectric.buildActivity(LoadingPageActivity.class, launch).setup();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity(app, 30));
        if (loading.get().isFinishing()) {
            loading.pause().stop().destroy();
        }
        main.setup();
        setUp.countDown();
        return main;
    }

    /** A singlePut call of the Flutter pages on the app's channel; its answer lands in the returned box once given. */
    static Object[] singlePutFromFlutter(String type, Object value) {
        Map<String, Object> put = new HashMap<>();
        put.put("type", type);
        put.put("value", value);
        Object[] answer = new Object[1];
        FlutterBoost.instance().getEngine().getDartExecutor().handleMessageFromDart(
                "com.taltedex.lib_flutter/native_flutter",
                StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("singlePut", put)),
                reply -> answer[0] = StandardMethodCodec.INSTANCE.decodeEnvelope(reply));
        return answer;
    }

    /** The main screen drawer's row with the given title, or null. */
    static View drawerRow(Activity main, int title) {
        ViewGroup rows = main.findViewById(R.id.ll_item);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && main.getString(title).contentEquals(((TextView) row).getText())) {
                return row;
            }
        }
        return null;
    }

    /** Lets the main looper run for the given virtual seconds. */
    static void runFor(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
