/*
 * Opens a doctor chat from a Flutter route request and checks that ChatActivity receives the
 * requested dialog. Canned server answers supply a QuickBlox session and user, and dialog-7 with
 * one message is stored before the home opens. The test waits for QuickBlox init and chat login,
 * drains the activities the home started on its own, sends the route through the FlutterBoost
 * delegate and checks the started intent.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.view.activity.chat.ChatActivity;
import taltedex.eh.com.datalibrary.App;

/**
 * A signed-in user's chat with a doctor is listed on a Flutter page; tapping it asks the app for the chat detail
 * page (QBChatDetailPage with the dialog id), and the chat with that doctor opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartChatDetailPageJobTest extends StartJobSupport {

    @Test
    public void theChatDetailPageOpensTheChat() throws Exception {
        // Canned reply bodies keyed by request path, for the QuickBlox session token and for the
        // user's info, which gives QuickBlox id 11.
        answers.put("/message/qb/session/token", "{\"token\":\"qb-session\",\"appId\":\"75\",\"accountKey\":\"qb-key\"}");
        answers.put("/message/qb/user/getInfo", "{\"userId\":\"4242\",\"quickBloxId\":\"11\",\"name\":\"patient-4242\",\"password\":\"secret\"}");
        // the doctor's chat, as QuickBlox holds it
        QBChatDialog dialog = new QBChatDialog("dialog-7");
        // A private dialog whose occupants are 11, the signed-in user's QuickBlox id, and 22.
        dialog.setType(QBDialogType.PRIVATE);
        dialog.setOccupantsIds(new ArrayList<>(Arrays.asList(11, 22)));
        QBChatMessage hello = new QBChatMessage();
        hello.setBody("Hello");
        // Registers dialog-7 with its one message before the app starts.
        QBRestChatService.store(dialog, hello);
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        // The route is sent only once QuickBlox init has finished and the chat helper reports a
        // login.
        runUntil(() -> App.isInitQuickBloxFinish && ChatHelper.getInstance().isLogged(), 30);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }

        Map<String, Object> arguments = new HashMap<>();
        arguments.put("type", "QBChatDetailPage");
        arguments.put("id", "dialog-7");
        // Sends the request that the Flutter page would send: page openNativePage with type
        // QBChatDetailPage and the dialog id.
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(
                new FlutterBoostRouteOptions.Builder().pageName("openNativePage").arguments(arguments).build());

        Intent next = awaitStartedActivity(app, 30);
        assertNotNull("the chat never opened", next);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The extra holds the whole serialized QBChatDialog rather than the bare id string, so the
        // id is read from the dialog object.
        assertEquals("dialog-7", ((QBChatDialog) next.getSerializableExtra(ChatActivity.EXTRA_DIALOG_ID)).getDialogId());
    }
}
