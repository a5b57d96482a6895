/*
 * Seeds a doctor's dialog and message, then lets the launcher screen start its next activity. That
 * intent gets the goto-chat extras for doctor user 77 and is used to build MainActivity. The test
 * then reads each started activity until ChatActivity appears or none comes. The answers map
 * doctor 77 to chat id 22 and to "dialog-77", so the opened chat must carry that dialog id.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.consultation.view.activity.chat.ChatActivity;
import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.profile.view.LoadingPageActivity;
import taltedex.eh.com.utillibrary.constant.IntentExtras;

/**
 * A doctor's message notification tapped on a cold start: the main screen comes up asked for the chat
 * with that doctor while its chat set-up has only begun, and opens the chat once chat has signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartChatNotificationJobTest extends StartJobSupport {

    @Test
    public void theMainScreenOpensTheDoctorsChatOnceChatIsSetUp() throws Exception {
        answers.put("/message/qb/session/token", "{\"token\":\"qb-session\",\"appId\":\"75\",\"accountKey\":\"qb-key\"}");
        answers.put("/message/qb/user/getInfo", "{\"userId\":\"4242\",\"quickBloxId\":\"11\",\"name\":\"patient-4242\",\"password\":\"secret\"}");
        // These two answers let doctor user 77 be resolved to chat id 22 and then to the dialog id
        // "dialog-77".
        answers.put("/message/qb/user/get", "{\"userId\":\"77\",\"quickBloxId\":\"22\"}");
        answers.put("/message/qb/dialogId/byUserId", "{\"dialogId\":\"dialog-77\"}");
        // the chat the doctor wrote in
        QBChatDialog dialog = new QBChatDialog("dialog-77");
        dialog.setType(QBDialogType.PRIVATE);
        dialog.setOccupantsIds(new ArrayList<>(Arrays.asList(11, 22)));
        QBChatMessage message = new QBChatMessage();
        message.setBody("Your results are in");
        // Stored ahead so the dialog already has the doctor's message when the app asks for it.
        QBRestChatService.store(dialog, message);
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        Robolectric.buildActivity(LoadingPageActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Reusing the intent the launcher screen started keeps whatever it put there and adds only
        // the chat extras.
        Intent main = awaitStartedActivity(app, 30);
        main.putExtra("main_action", IntentExtras.INTENT_EXTRA_GOTO_CHAT_VALUE)
                .putExtra(IntentExtras.INTENT_EXTRA_DOCTOR_USER_ID, "77");
        Robolectric.buildActivity(MainActivity.class, main).setup();

        // Each wait lasts up to 10; other activities the main screen starts first are skipped. A
        // null ends the loop, and the assert below then fails.
        Intent next;
        do {
            next = awaitStartedActivity(app, 10);
        } while (next != null && !ChatActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("the doctor's chat did not open", next);
        // The dialog id is read back from the serialized extra that ChatActivity is opened with.
        assertEquals("dialog-77", ((QBChatDialog) next.getSerializableExtra(ChatActivity.EXTRA_DIALOG_ID)).getDialogId());
    }
}
