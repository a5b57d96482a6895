/*
 * Tests the provider-choosing page's banner and its loading dialog against a local HTTP server.
 * The first test serves a two-entry banner list whose cover URLs point back at the same server,
 * along with two solid-colour PNGs. It waits until both banner pages show them, then checks that
 * tapping the blue one starts WebViewActivity with that entry's link plus a locale query. The
 * second test answers only the expect path and leaves other requests open. It then advances the
 * main looper by 15 seconds and checks that the loading dialog is gone. Both tests init
 * GlideSPUtils and AppSp before building the page.
 */
package taltedex.eh.com.consultation.view.activity;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.activity.WebViewActivity;
import com.taltedex.taltedex.common.glide.util.GlideSPUtils;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.datalibrary.configure.AppSp;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ChooseProviderActivityTest {

    /**
     * Two distinct opaque colours; PNG is lossless, so a decoded centre pixel can be compared
     * exactly with these constants.
     */
    private static final int RED = 0xFFCC2233;
    private static final int BLUE = 0xFF2233CC;

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void theBannerShowsTheServersPicturesAndATapOpensThatBannersLink() throws Exception {
        byte[] red = png(RED);
        byte[] blue = png(BLUE);
        server = TestSetup.startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The base is built inside the handler because the server field is only assigned after
            // startServer returns; by the time a request arrives it holds the bound port.
            String base = "http://localhost:" + server.getAddress().getPort();
            byte[] bytes = path.equals("/consultation/banner/all")
                    ? ("[{\"coverUrl\":\"" + base + "/red.png\",\"url\":\"https://example.org/week-one\"},"
                    + "{\"coverUrl\":\"" + base + "/blue.png\",\"url\":\"https://example.org/week-two\"}]").getBytes(StandardCharsets.UTF_8)
                    : path.equals("/red.png") ? red : path.equals("/blue.png") ? blue : null;
            exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // HEAD requests get the status and length but no body.
                if (bytes != null && !"HEAD".equals(exchange.getRequestMethod())) out.write(bytes);
            }
        });
        LocalApplication.getInstance().setInitSplash(true);
        // the stores MainApplication opens at start
        GlideSPUtils.getInstance().init(RuntimeEnvironment.getApplication());
        AppSp.getInstance().init(RuntimeEnvironment.getApplication());
        // ARouter starts pages from the Application it was first set up with, which is an earlier test's
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        // The target is null because the field is static.
        context.set(null, RuntimeEnvironment.getApplication());

        ChooseProviderActivity activity = Robolectric.buildActivity(ChooseProviderActivity.class).setup().get();
        View banner = activity.findViewById(R.id.bga_banner);
        List<ImageView> pages = new ArrayList<>();
        await(() -> {
            pages.clear();
            collectImages(banner, pages);
            // The page order is not fixed, so the check accepts either order. colour() returns 0
            // until a bitmap is loaded, which keeps the poll going until both pictures have
            // arrived.
            return pages.size() == 2 && Arrays.asList(colour(pages.get(0)), colour(pages.get(1))).containsAll(Arrays.asList(RED, BLUE));
        });
        // Picks the blue page whichever index it landed at.
        ImageView bluePage = colour(pages.get(0)) == BLUE ? pages.get(0) : pages.get(1);

        bluePage.performClick();
        // The page is started from the Application, so the application's shadow is polled rather
        // than the activity's.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // startsWith, because a locale parameter is appended to the banner's link.
        assertTrue(next.getStringExtra("WEB_URL"), next.getStringExtra("WEB_URL").startsWith("https://example.org/week-two?locale="));
    }

    /** The banner answers at once, the doctor and category requests never do: the loading dialog goes at the timeout. */
    @Test
    public void theLoadingDialogGoesAtTheTimeoutWhenOnlyTheBannerAnswers() throws Exception {
        server = TestSetup.startServer(exchange -> {
            // Other requests are left unanswered with the exchange open, so their clients keep
            // waiting.
            if (!exchange.getRequestURI().getPath().equals("/consultation/expect/get")) return; // no answer
            byte[] bytes = "{\"urls\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        LocalApplication.getInstance().setInitSplash(true);
        GlideSPUtils.getInstance().init(RuntimeEnvironment.getApplication());
        AppSp.getInstance().init(RuntimeEnvironment.getApplication());

        ChooseProviderActivity activity = Robolectric.buildActivity(ChooseProviderActivity.class).setup().get();
        // The instructions list staying GONE shows the page is still waiting for data, while the
        // loading dialog is up.
        await(() -> activity.findViewById(R.id.rv_consultation_instructions).getVisibility() == View.GONE);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // idleFor runs every main-looper task due within the next 15 seconds, including delayed
        // ones, so a timeout shorter than that dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(loading.isShowing());
    }

    private static byte[] png(int colour) {
        // A 40x20 bitmap of one colour, encoded losslessly.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The colour at the centre of the picture the page shows. */
    private static int colour(ImageView page) {
        // 0 means "no bitmap yet"; it is transparent black and matches neither RED nor BLUE.
        if (!(page.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // The centre pixel, e.g. (20, 10) for the 40x20 source, so scaling at the edges does not
        // change the result.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Depth-first walk that collects every ImageView under the banner view.
     */
    private static void collectImages(View view, List<ImageView> out) {
        if (view instanceof ImageView) out.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectImages(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
