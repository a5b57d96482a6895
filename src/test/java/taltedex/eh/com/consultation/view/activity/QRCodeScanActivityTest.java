/*
 * Feeds QRCodeScanActivity both picked pictures and scanned text and checks where each one leads.
 * MediaStoreProvider, registered under the "media" authority, answers any query with a one-row
 * cursor whose data column holds the static path, so a picked content Uri resolves to a file the
 * test wrote. startDoctorServer answers the doctor-info path with a fixed doctor and records each
 * query, so tests can assert which code the app sent. A picture with an encoded code must lead to
 * one doctor lookup and DoctorInfoActivity, and a text file must toast that no code was found. In
 * profile-scan mode, a link carrying taltedex_auth_code must be looked up whole, while a plain web
 * link opens in a browser with no lookup.
 */
package taltedex.eh.com.consultation.view.activity;

import static com.taltedex.taltedex.common.biz.TestSetup.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.api.entity.response.consultation.ScanCodeDoctorResponse.ScanCodeDoctor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class QRCodeScanActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;

    /** The device's media store: the picked picture's row names the file it is in. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The path is static because Robolectric creates the provider instance itself; each test
         * sets it before registering the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Projection, selection and the Uri's id are all ignored, so every query gets this
            // single row.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    /** The app's server, which knows Dr. Ada Lin by any code; returns the queries it is asked for a doctor with. */
    private List<String> startDoctorServer() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server = TestSetup.startServer(exchange -> {
            boolean doctor = exchange.getRequestURI().getPath().equals("/consultation/authCode/user/getDoctorInfo");
            // Only doctor lookups are recorded, so the list counts exactly those requests.
            if (doctor) asked.add(exchange.getRequestURI().getQuery());
            byte[] bytes = (doctor ? "{\"codeStatus\":\"NOT_BIND\",\"nickName\":\"Dr. Ada Lin\",\"userId\":\"d1\"}" : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            // Any other path gets a 404 with a "{}" body.
            exchange.sendResponseHeaders(doctor ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return asked;
    }

    @Test
    public void aPickedPictureOfADoctorsCodeOpensThatDoctor() throws Exception {
        List<String> asked = startDoctorServer();
        LocalApplication.getInstance().setInitSplash(true);

        File picture = folder.newFile("code.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // Encodes the code at 400 px in black with no logo and writes it as a PNG; the quality
            // argument has no effect because PNG is lossless.
            QRCodeEncoder.syncEncodeQRCode("AB12CD", 400, Color.BLACK, null).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreProvider.path = picture.getAbsolutePath();
        // The authority must match the host of the Uri handed to onActivityResult below, or the
        // resolver would find no provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        // the phone is on silent, so the scan does not beep
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        // Calls the picker's result handler directly with the request code the activity expects;
        // the Uri's trailing id plays no part, since the provider ignores it.
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // The list's string form proves exactly one lookup, with the decoded text sent as
        // authCode.
        assertEquals("[authCode=AB12CD]", asked.toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AB12CD", next.getStringExtra("qr_code"));
        // The doctor object arrives as a serializable extra built from the server's JSON, so its
        // nickname matches the reply.
        assertEquals("Dr. Ada Lin", ((ScanCodeDoctor) next.getSerializableExtra("scanCodeDoctor")).getNickName());
        assertTrue(activity.isFinishing());
    }

    /** A picked file that is no picture (here a text file) is told to hold no code. */
    @Test
    public void aPickedFileThatIsNoPictureShowsNoCodeFound() throws Exception {
        LocalApplication.getInstance().setInitSplash(true);
        // The .png name and the provider's image/png type stay the same, so only the file's
        // content differs from a real picture.
        File notes = folder.newFile("notes.png");
        try (OutputStream out = new FileOutputStream(notes)) {
            out.write("shopping list".getBytes(StandardCharsets.UTF_8));
        }
        MediaStoreProvider.path = notes.getAbsolutePath();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        activity.onActivityResult(101, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        // The toast is polled for instead of checked at once, as it may come after the call
        // returns.
        await(() -> ShadowToast.showedToast("Can't find the QR code"));
    }
    /**
     * The profile's scanner: a doctor's sign-in link (its query carries taltedex_auth_code among other pairs) opens
     * that doctor, found by the whole link; a plain web link opens in the browser.
     */
    @Test
    public void theProfileScannerTellsADoctorsLinkFromAWebLink() throws Exception {
        List<String> asked = startDoctorServer();
        LocalApplication.getInstance().setInitSplash(true);
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The same intent with the profileScan extra starts both scanners below, and each is a
        // fresh activity.
        Intent profileScan = new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class).putExtra("profileScan", true);

        String doctorLink = "https://doctor.app.example/login?lang=en&taltedex_auth_code=AB12";
        QRCodeScanActivity scanner = Robolectric.buildActivity(QRCodeScanActivity.class, profileScan).setup().get();
        // Calls the scan callback directly, which skips the camera.
        scanner.onScanQRCodeSuccess(doctorLink);
        await(() -> shadowOf(scanner).peekNextStartedActivity() != null);
        assertEquals(1, asked.size());
        // Only the start of the query is compared: the lookup carries the whole link, scheme and
        // path included, not just the code after taltedex_auth_code.
        assertTrue(asked.get(0).startsWith("authCode=https://doctor.app.example/login"));
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(DoctorInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(doctorLink, next.getStringExtra("qr_code"));

        QRCodeScanActivity webScanner = Robolectric.buildActivity(QRCodeScanActivity.class, profileScan).setup().get();
        webScanner.onScanQRCodeSuccess("https://app.example/inapp/guaranteeMore?from=qr");
        // No wait is needed here, because the browser intent is already queued when the callback
        // returns.
        Intent browser = shadowOf(webScanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://app.example/inapp/guaranteeMore?from=qr", browser.getDataString());
        assertTrue(webScanner.isFinishing());
        // The count is still one, so the web link sent nothing to the server.
        assertEquals(1, asked.size());
    }
}
