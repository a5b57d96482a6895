/*
 * Starts the home screen for a stored signed-in user and waits for chat login. It then checks that
 * the stored chat user carries the chat id from the user-info answer and that a LoginService start
 * was recorded. Last, it sends a message in a private dialog and expects it in the message list.
 * The chat screen is built only after login is confirmed, because sending before the session
 * exists would have nothing to go through.
 */
package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import taltedex.eh.com.consultation.ConsultationResources;
import taltedex.eh.com.consultation.services.LoginService;
import taltedex.eh.com.consultation.utils.QBSharedPrefsHelper;
import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.view.activity.chat.ChatActivity;

/**
 * A signed-in user reaches the main screen, which starts the chat set-up: the server's QuickBlox session
 * and account sign the user in to the chat (through the QuickBlox stand-in), the login service runs, and a
 * message the user then sends to a doctor is listed in the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartChatJobTest extends StartJobSupport {

    @Test
    public void theMainScreenSignsTheUserInToChat() throws Exception {
        // Both answers are queued before the home opens, so they are already there when the chat
        // set-up asks for the session and the user's chat account.
        answers.put("/message/qb/session/token", "{\"token\":\"qb-session\",\"appId\":\"75\",\"accountKey\":\"qb-key\"}");
        answers.put("/message/qb/user/getInfo", "{\"userId\":\"4242\",\"quickBloxId\":\"11\",\"name\":\"patient-4242\",\"password\":\"secret\"}");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);

        // Waits on both flags because the login and the storing of the chat user can finish at
        // different moments, and the asserts below read both.
        runUntil(() -> ChatHelper.getInstance().isLogged() && QBSharedPrefsHelper.getInstance().getQbUser() != null, 30);
        assertTrue("the user is not signed in to chat", ChatHelper.getInstance().isLogged());
        // The expected id is the quickBloxId 11 from the getInfo answer, not the app's userId
        // 4242.
        assertEquals(Integer.valueOf(11), QBSharedPrefsHelper.getInstance().getQbUser().getId());
        // Drains every service start recorded so far, and any LoginService start counts wherever
        // it sits in the queue; the loop ends when getNextStartedService returns null.
        boolean loginService = false;
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            loginService |= LoginService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue("the login service was not started", loginService);

        QBChatDialog dialog = new QBChatDialog("dialog-1");
        dialog.setType(QBDialogType.PRIVATE);
        dialog.setUserId(22);
        // The occupants are the signed-in chat user 11 and the other side 22, which is also set as
        // the dialog's user.
        dialog.setOccupantsIds(new ArrayList<>(Arrays.asList(11, 22)));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra(ChatActivity.EXTRA_DIALOG_ID, dialog)).setup().get();
        // the chat's history has come
        runUntil(() -> chat.findViewById(ConsultationResources.id.progress_chat).getVisibility() == View.GONE, 30);
        ((EditText) chat.findViewById(ConsultationResources.id.et_chat_message)).setText("Hello doctor");
        // Sending only after the progress view is gone keeps the loading history from racing the
        // new message.
        chat.findViewById(ConsultationResources.id.iv_chat_send).performClick();
        RecyclerView list = chat.findViewById(ConsultationResources.id.rv_chat_messages);
        // A count of exactly 1 holds only if the history added nothing before the send.
        runUntil(() -> list.getAdapter().getItemCount() == 1, 30);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
