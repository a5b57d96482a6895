/*
 * Edits the first name on the profile details screen against a local server that answers the
 * profile read with Ada and any update with Augusta. The test seeds MemData with the same Ada
 * profile, waits for the screen to fill the field from the server, types the new name and presses
 * Done. It then steps until MemData's user info reports the new first name, or up to 100 steps.
 */
package taltedex.eh.com.profile.view.profile;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.datalibrary.entity.UserBaseInfo;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.shop2.LocalApplication;

/** The profile details screen: the user changes her first name, and the name the app shows elsewhere follows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ProfileInfoActTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        MemData.clear();
    }

    @Test
    public void aChangedFirstNameReachesTheAppsUserInfo() throws Exception {
        // The server is started inside the test, not before it; tearDown stops it afterwards.
        server = TestSetup.startServer(exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The update answer is fixed: Augusta is returned whatever the request body holds.
            String body = path.equals("/user/profile/get") ? "{\"firstName\":\"Ada\",\"lastName\":\"Byron\",\"fullName\":\"Ada Byron\"}"
                    : path.equals("/user/profile/update") ? "{\"firstName\":\"Augusta\",\"lastName\":\"Byron\",\"fullName\":\"Augusta Byron\"}"
                    : "{}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        TestSetup.openStores(RuntimeEnvironment.getApplication());
        LocalApplication.getInstance().setInitSplash(true);
        UserBaseInfo info = new UserBaseInfo();
        info.setFirstName("Ada");
        info.setLastName("Byron");
        info.setFullName("Ada Byron");
        // The app's in-memory user starts as the same Ada the server returns.
        MemData.setUserBaseInfo(info);

        ProfileInfoAct screen = Robolectric.buildActivity(ProfileInfoAct.class).setup().get();
        EditText firstName = screen.findViewById(taltedex.eh.com.profile.R.id.et_first_name);
        // The field is filled only after the profile read comes back, so typing before this point
        // could be overwritten.
        TestSetup.await(() -> "Ada".equals(firstName.getText().toString()));

        firstName.setText("Augusta");
        // Sends the Done editor action as the keyboard would; this is what submits the change.
        firstName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Up to 100 steps, stopping as soon as MemData's first name reads Augusta.
        for (int i = 0; i < 100 && !"Augusta".equals(MemData.getUserBaseInfo().getFirstName()); i++) {
            TestSetup.step();
        }

        assertEquals("Augusta", MemData.getUserBaseInfo().getFirstName());
    }
}
