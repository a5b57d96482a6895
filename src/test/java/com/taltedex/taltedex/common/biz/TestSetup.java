package com.taltedex.taltedex.common.biz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.api.ServerApi;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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

    /** What a device has and Robolectric has not: a default alarm sound in the media store's internal volume, which plays. */
    public static void giveDefaultRingtone(Context context) {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(SystemSounds.class).create(info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, SystemSounds.ALARM), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_ALARM, 6, 0); // a device's default
    }

    /** The media store's internal audio: one alarm sound. */
    public static class SystemSounds extends ContentProvider {
        static final Uri ALARM = ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 1);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.toString().startsWith(MediaStore.Audio.Media.INTERNAL_CONTENT_URI.toString())) return cursor;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = projection[i].equals(MediaStore.Audio.Media._ID) ? (Object) 1L
                        : projection[i].equals(MediaStore.Audio.Media.TITLE) ? "Alarm"
                        : projection[i].equals(MediaStore.Audio.Media.TITLE_KEY) ? "alarm" : null;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "audio/ogg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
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
