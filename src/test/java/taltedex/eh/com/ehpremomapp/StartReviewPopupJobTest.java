package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.webkit.WebView;

import com.taltedex.socket.client.SocketClient;
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage;
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessageMessageType;
import com.taltedex.taltedex.connect.domain.pushMessage.message.SystemPopupMessageContent;
import com.taltedex.taltedex.connect.domain.pushMessage.message.SystemPopupSourceType;
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerMessageType;
import com.taltedex.taltedex.connect.domain.wrapper.message.ServerWrapperMessage;

import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ua.naiksoftware.stomp.dto.StompMessage;

/**
 * The server pushes the app's own review prompt over the socket as the home opens: once the home has loaded, the
 * review page shows in a popup over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartReviewPopupJobTest extends StartJobSupport {

    @Test
    public void aPushedReviewPromptShowsTheReviewPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        push(SystemPopupSourceType.REVIEWS_POP_UP_MANAGER, "{\"selfReview\":true,\"reviewPopupNum\":1}");

        runUntil(() -> ShadowDialog.getLatestDialog() != null, 30);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull("the review prompt never showed", popup);
        assertTrue(popup.isShowing());
        WebView page = StartSocketPopupJobTest.findWebView(popup.getWindow().getDecorView());
        assertNotNull("the popup shows no page", page);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("popup/reviewsRatings"));
    }

    /** The socket's frame of a system popup the server pushes. */
    static void push(SystemPopupSourceType type, String data) throws Exception {
        ServerWrapperMessage pushed = ServerWrapperMessage.newBuilder()
                .setType(ServerMessageType.SMT_PUSH_MESSAGE)
                .setPushMessage(PushMessage.newBuilder()
                        .setType(PushMessageMessageType.PMT_SYSTEM_POPUP)
                        .setSystemPopup(SystemPopupMessageContent.newBuilder()
                                .setMessageId("popup-1")
                                .setType(type)
                                .setPriority(20000)
                                .setData(data)))
                .build();
        Method receive = SocketClient.class.getDeclaredMethod("receiveMessage", StompMessage.class);
        receive.setAccessible(true);
        receive.invoke(SocketClient.INSTANCE, new StompMessage("MESSAGE", Collections.emptyList(),
                SocketClient.INSTANCE.encodeByte(pushed.toByteArray())));
    }
}
