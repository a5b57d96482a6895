package com.taltedex.taltedex.common.biz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp;
import taltedex.eh.com.datalibrary.http.client.RetrofitClientNew;

/** The set-up the screen tests share: the app's server on localhost, the stores the app opens at start, waiting. */
public final class TestSetup {

    /** Starts a server on localhost whose every path goes to handler, and points the app's API clients at it. */
    public static HttpServer startServer(HttpHandler handler) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/", handler);
        server.start();
        useServer("http://localhost:" + server.getAddress().getPort());
        return server;
    }

    /** Points App.API_BASE_URL at url and drops the clients built for an earlier base URL of the process. */
    public static void useServer(String url) throws Exception {
        App.API_BASE_URL = url;
        ServerApi.changeServerApi();
        // RetrofitClientNew keeps the client it built for the first base URL of the process
        for (String name : new String[] {"retrofit", "service"}) {
            Field field = RetrofitClientNew.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** The stores the app's MainApplication opens at start. */
    public static void openStores(Application app) {
        GlideSPUtils.getInstance().init(app);
        PersonalInfoSp.getInstance().init(app);
        AppSp.getInstance().init(app);
    }

    /** Runs the main looper and gives the server's answers time, until condition holds (about ten seconds). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Gives background work a moment, then runs the main looper 50 ms on. */
    public static void step() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
