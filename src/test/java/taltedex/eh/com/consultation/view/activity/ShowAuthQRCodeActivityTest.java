package taltedex.eh.com.consultation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.api.ServerApi;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.utils.CustomRGBLuminanceSource;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ShowAuthQRCodeActivityTest {

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void theQrTabShowsAQrCodeOfTheLinkWithTheServersAuthCode() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/", exchange -> {
            boolean code = exchange.getRequestURI().getPath().equals("/consultation/authCode/user/add");
            byte[] bytes = (code ? "{\"code\":\"X7K2P9\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code ? 200 : 404, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        App.API_BASE_URL = "http://localhost:" + server.getAddress().getPort();
        ServerApi.changeServerApi();
        LocalApplication.getInstance().setInitSplash(true);

        ShowAuthQRCodeActivity activity = Robolectric.buildActivity(ShowAuthQRCodeActivity.class).setup().get();
        ImageView qr = activity.findViewById(ConsultationResources.id.iv_qr_code);
        await(() -> qr.getDrawable() instanceof BitmapDrawable);
        activity.findViewById(ConsultationResources.id.tv_qr_code_tab).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(ConsultationResources.id.ll_qr_code).getVisibility());
        assertEquals("X7K2P9", ((TextView) activity.findViewById(ConsultationResources.id.tv_code)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new CustomRGBLuminanceSource(bitmap)))).getText();
        assertEquals(App.API_BASE_URL + "/easyhome/tp/app.html?platform=Android&taltedex_auth_code=X7K2P9", text);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
