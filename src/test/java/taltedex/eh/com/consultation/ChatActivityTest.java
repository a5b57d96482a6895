/*
 * Drives the chat screen end to end under Robolectric. A local HTTP server answers every request
 * it receives with 404. The patient logs in through ChatHelper, the activity opens a private
 * dialog passed as an intent extra, and a typed message is sent and then read back from the
 * dialog's REST history. Order matters here: both logins must finish before the activity is built,
 * and each asynchronous step is followed by idle() so callbacks posted to the main looper have run
 * before the asserts that depend on them.
 */
package taltedex.eh.com.consultation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quickblox.chat.QBRestChatService;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;
import com.sun.net.httpserver.HttpServer;
import com.taltedex.taltedex.common.biz.BizTestApp;
import com.taltedex.taltedex.common.biz.TestSetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.consultation.utils.chat.ChatHelper;
import taltedex.eh.com.consultation.view.activity.chat.ChatActivity;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.shop2.LocalApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class ChatActivityTest {

    /**
     * Set by each test through TestSetup.startServer; it stays null if the test fails before that
     * point, which is why stopServer checks it.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        if (server != null) server.stop(0);
    }

    @Test
    public void opensTheDialogAndShowsASentMessage() throws Exception {
        // the app's server knows nothing of this doctor: every request is answered 404
        server = TestSetup.startServer(exchange -> {
            // A length of -1 means no response body follows the headers.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        // the launch screen has run and QuickBlox is set up
        LocalApplication.getInstance().setInitSplash(true);
        App.isInitQuickBloxFinish = true;

        // the patient signs in to QuickBlox and its chat
        QBUser patient = new QBUser("patient", "secret");
        patient.setId(11);
        // Both logins use callback(), whose onError throws AssertionError, so a failed login
        // surfaces as an error instead of a later, unrelated assert.
        ChatHelper.getInstance().login(patient, callback());
        ChatHelper.getInstance().loginToChat(patient, callback());
        // Lets the posted login results run before isLogged() is checked.
        idle();
        assertTrue(ChatHelper.getInstance().isLogged());

        QBChatDialog dialog = new QBChatDialog("dialog-1");
        dialog.setType(QBDialogType.PRIVATE);
        dialog.setUserId(22);
        // The occupants are the patient (11) and the other user (22); the sender id asserted at
        // the end must be 11, the id set on the patient above.
        dialog.setOccupantsIds(new ArrayList<>(Arrays.asList(11, 22)));
        // setup() runs create, start and resume, so the views exist and the dialog extra has been
        // read by the time get() returns.
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra(ChatActivity.EXTRA_DIALOG_ID, dialog)).setup().get();
        idle();
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(ConsultationResources.id.et_chat_message)).setText("Hello doctor");
        activity.findViewById(ConsultationResources.id.iv_chat_send).performClick();
        idle();

        RecyclerView list = activity.findViewById(ConsultationResources.id.rv_chat_messages);
        // Exactly one item: the message just sent, with no earlier history shown.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measure and lay out at 1080x1920 so the RecyclerView binds item views; without a layout
        // pass it has no children and collectTexts would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        assertTrue(texts.toString(), texts.contains("Hello doctor"));
        // After sending, the input field must be emptied.
        assertEquals("", ((EditText) activity.findViewById(ConsultationResources.id.et_chat_message)).getText().toString());

        // the dialog's history holds the message, sent by the patient
        List<QBChatMessage> history = new ArrayList<>();
        // Reads the history through the REST API, apart from the screen, so the check covers what
        // reached the service and not only what the adapter shows. onError is empty: a failure
        // leaves history empty and the size assert fails.
        QBRestChatService.getDialogMessages(dialog, null).performAsync(new QBEntityCallback<ArrayList<QBChatMessage>>() {
            @Override
            public void onSuccess(ArrayList<QBChatMessage> messages, Bundle bundle) {
                history.addAll(messages);
            }

            @Override
            public void onError(QBResponseException e) {
            }
        });
        idle();
        assertEquals(1, history.size());
        assertEquals("Hello doctor", history.get(0).getBody());
        assertEquals(Integer.valueOf(11), history.get(0).getSenderId());
    }

    /**
     * Generic no-op callback for the login calls; its onError throws AssertionError.
     */
    private static <T> QBEntityCallback<T> callback() {
        return new QBEntityCallback<T>() {
            @Override
            public void onSuccess(T result, Bundle bundle) {
            }

            @Override
            public void onError(QBResponseException e) {
                throw new AssertionError(e);
            }
        };
    }

    /**
     * Ten rounds of running queued main-looper tasks, each followed by a 20 ms sleep, give
     * background threads about 200 ms to post their results; anything slower is missed.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first walk that adds the text of every TextView under the given view, including views
     * nested inside ViewGroups.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
