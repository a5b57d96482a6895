/*
 * Queries the app's identity content provider as the shop app would and checks that it returns the
 * signed-in user's id and a code from the server. The setup runs in order. First a local server
 * answers the code and partner-identity paths. Then the stores and user prefs are filled, and the
 * partner check must finish as owner. Next both packages get the same signature. Last, the query
 * runs on a background thread with the calling package set to the shop.
 */
package taltedex.eh.com.ehpremomapp.shopsso;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;
import com.taltedex.taltedex.common.biz.shopsso.ShopSsoProtocol;
import com.taltedex.taltedex.common.biz.utils.PartnerModelUtils;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.configure.UserInfoSp;
import taltedex.eh.com.datalibrary.main.DataManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ShopSsoIdentityProviderTest {

    private static final String SHOP = "taltedex.eh.com.ehpremomapp.shop";

    @Test
    public void theShopAppSignedWithTheAppsKeyGetsTheSignedInUserAndACode() throws Exception {
        HttpServer server = TestSetup.startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The code path answers code-1 and the partner path says the user is owner; any other
            // path gets "{}".
            byte[] body = (path.equals("/user/sso/app/code") ? "{\"code\":\"code-1\"}"
                    : path.equals("/user/partner/binding/getPartnerIdentity") ? "{\"isOwner\":true}" : "{}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        TestSetup.openStores(app);
        UserInfoSp.getInstance().init(app);
        DataManager.saveUserPref(app, "user_id", 42L);
        DataManager.saveUserPref(app, "authToken", "token-42");
        UserInfoSp.getInstance().saveTaltedexUserId("u-42");
        // the server says the user is the owner, not a partner
        PartnerModelUtils.getInstance().checkPartner(null);
        TestSetup.await(() -> PartnerModelUtils.getInstance().isOwner());

        // the shop app is installed and signed with the app's own key
        Signature key = new Signature(new byte[] {1, 2, 3});
        // The app's own package info is changed in place so its signature equals the shop's.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {key};
        PackageInfo shop = new PackageInfo();
        shop.packageName = SHOP;
        shop.signatures = new Signature[] {key};
        shadowOf(app.getPackageManager()).installPackage(shop);

        // it asks by the protocol's authority, off its main thread (the host tells the provider who calls)
        Uri uri = Uri.parse("content://" + ShopSsoProtocol.identityAuthority(app.getPackageName()));
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(uri);
        // Sets what the provider reads as its calling package, so the query appears to come from
        // the shop.
        shadowOf(client.getLocalContentProvider()).setCallingPackage(SHOP);
        AtomicReference<Object> answer = new AtomicReference<>();
        // The query runs on its own thread; its result or exception goes into the AtomicReference
        // so the test thread sees it, and an exception turns into text in the assertion.
        Thread query = new Thread(() -> {
            try (Cursor cursor = client.query(uri, null, null, null, null)) {
                // Columns 0 and 1 are joined with a space, and "no row" stands for an empty
                // cursor.
                answer.set(cursor.moveToFirst() ? cursor.getString(0) + " " + cursor.getString(1) : "no row");
            } catch (Exception e) {
                answer.set(e);
            }
        });
        query.start();
        TestSetup.await(() -> answer.get() != null);
        // "u-42" is the id saved in UserInfoSp and "code-1" is the server's code.
        assertEquals("u-42 code-1", String.valueOf(answer.get()));
        server.stop(0);
    }
}
