/*
 * Opens ShowAuthQRCodeActivity against a local server that issues one auth code, then checks the
 * QR tab and the camera permission flow of the scan menu item. Before each test, openScreen starts
 * the server, opens the screen and drains the main looper. The QR test waits for the image to hold
 * a bitmap, then decodes it with ZXing and expects a link built from the app's API base URL that
 * carries the server's code. tapScanAndAnswer drives the permission request, which Robolectric
 * records as a started activity, and answers it as granted or denied. A grant starts
 * QRCodeScanActivity; a denial shows a dialog whose right button opens the app's system settings
 * page.
 */
package taltedex.eh.com.consultation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.consultation.utils.CustomRGBLuminanceSource;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ShowAuthQRCodeActivityTest {

    private HttpServer server;
    private ShowAuthQRCodeActivity activity;

    /** The app's server hands this user the auth code X7K2P9 and answers every other request 404. */
    @Before
    public void openScreen() throws Exception {
        server = TestSetup.startServer(exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/consultation/authCode/user/add")) {
                // A length of -1 sends no body at all, and closing ends the exchange before the
                // handler returns.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] bytes = "{\"code\":\"X7K2P9\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        LocalApplication.getInstance().setInitSplash(true);
        activity = Robolectric.buildActivity(ShowAuthQRCodeActivity.class).setup().get();
        // Drains the tasks that setup posted to the main thread before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void theQrTabShowsAQrCodeOfTheLinkWithTheServersAuthCode() throws Exception {
        ImageView qr = activity.findViewById(R.id.iv_qr_code);
        // Polls up to 500 times, 20 ms apart, while the code request completes. Nothing is
        // asserted here, so if no bitmap comes, the test fails further down when it reads one.
        for (int i = 0; i < 500 && !(qr.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Switching to the QR tab must show its panel and the code text.
        activity.findViewById(R.id.tv_qr_code_tab).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_qr_code).getVisibility());
        assertEquals("X7K2P9", ((TextView) activity.findViewById(R.id.tv_code)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap passes through the app's own luminance source and a hybrid binarizer into
        // ZXing's reader, which throws and fails the test if it finds no code.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new CustomRGBLuminanceSource(bitmap)))).getText();
        // The server's code appears both as the text checked above and inside the encoded link.
        assertEquals(App.API_BASE_URL + "/easyhome/tp/app.html?platform=Android&taltedex_auth_code=X7K2P9", text);
    }

    @Test
    public void theScannerOpensOnceTheUserGrantsTheCamera() {
        tapScanAndAnswer(PackageManager.PERMISSION_GRANTED);

        assertEquals(QRCodeScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCameraRefusedForGoodLeadsToTheAppSettings() {
        // the system will not ask again (no rationale to show): the app explains and offers its settings
        tapScanAndAnswer(PackageManager.PERMISSION_DENIED);

        // On denial nothing is started; the prompt intent was already consumed in
        // tapScanAndAnswer.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String tip = activity.getString(com.taltedex.taltedex.common.biz.R.string.common_permission_open_tip_camera);
        // The dialog's message only needs to contain the camera tip, so other wording may surround
        // it.
        assertTrue(((TextView) dialog.findViewById(com.taltedex.taltedex.common.biz.R.id.tv_message)).getText().toString().contains(tip));
        dialog.findViewById(com.taltedex.taltedex.common.biz.R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The settings intent targets this app's own details page through a "package:" Uri.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    /** The user taps the scan icon and answers the system's camera prompt. */
    private void tapScanAndAnswer(int answer) {
        // Taps the scan item in the options menu, which asks for the camera at runtime.
        shadowOf(activity).clickMenuItem(R.id.menu_1);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric turns the permission request into a started activity, which is taken here so
        // that its result can be answered.
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        // The grant is made before the result arrives, so any permission check the activity makes
        // agrees with the answer; on denial the camera stays ungranted.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the permission names and the answer in the extras that a permission request
        // result uses.
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {answer}));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
