/*
 * Drives a shop sign-in request from start to finish against a local HTTP server. The server's
 * handler gives the SSO code path the code "code-1" and the partner identity path isOwner true,
 * and answers every other path with an empty JSON object. The test first makes the user an owner,
 * gives the app and the shop package the same signature, and opens a session with
 * ShopSsoLoginSession.begin. It then reports a successful sign-up from an activity that carries
 * the returned request id. The intent that gets launched must carry result=success and that code
 * in its data URI.
 */
package com.taltedex.taltedex.common.biz.shopsso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.MemData;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ShopSsoLoginSessionTest {

    /**
     * The same package name is installed with the shared key below and passed to begin, so the two
     * must stay equal.
     */
    private static final String SHOP = "taltedex.eh.com.ehpremomapp.shop";

    @Test
    public void aNewAccountSignedUpForTheShopGoesBackWithACode() throws Exception {
        HttpServer server = TestSetup.startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Chooses the reply by request path: a call to /user/sso/app/code gets
            // {"code":"code-1"}, which is the value asserted at the end.
            byte[] body = (path.equals("/user/sso/app/code") ? "{\"code\":\"code-1\"}"
                    : path.equals("/user/partner/binding/getPartnerIdentity") ? "{\"isOwner\":true}" : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count of the body, and the headers have to go out
            // before any body bytes are written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        UserInfoSp.getInstance().init(app);
        // the server says the user is the owner, not a partner
        PartnerModelUtils.getInstance().checkPartner(null);
        // The owner flag comes back through the server reply, so the test waits for isOwner before
        // going on.
        TestSetup.await(() -> PartnerModelUtils.getInstance().isOwner());
        // the shop app is installed and signed with the app's own key
        Signature key = new Signature(new byte[] {1, 2, 3});
        // Writes the key into the app's own package info in place, so the app and the shop package
        // hold identical signatures.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {key};
        PackageInfo shop = new PackageInfo();
        shop.packageName = SHOP;
        shop.signatures = new Signature[] {key};
        shadowOf(app.getPackageManager()).installPackage(shop);

        // the shop asked for a sign-in; the user made a new account on the sign-up page it opened
        String requestId = ShopSsoLoginSession.begin(app, SHOP, "premomshop://sso", "s-1", new ShopSsoCodeRequest());
        // The request id from begin rides on the activity's intent under "shopSsoRequestId"; that
        // activity is what onLoginSucceeded receives.
        Activity signUp = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("shopSsoRequestId", requestId)).setup().get();
        MemData.setAuthToken("token-new");
        UserInfoSp.getInstance().saveTaltedexUserId("u-new");

        assertTrue(ShopSsoLoginSession.onLoginSucceeded(signUp, true));
        // The peek leaves the started intent in the queue, so the getNextStartedActivity call on
        // the next line can still take it.
        TestSetup.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Uri back = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("success", back.getQueryParameter("result"));
        assertEquals("code-1", back.getQueryParameter("code"));
        server.stop(0);
    }
}
