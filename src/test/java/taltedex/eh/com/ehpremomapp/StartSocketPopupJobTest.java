package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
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
 * A survey popup is pushed over the socket as the main screen opens: the popup manager holds it while the
 * home guide could still show, and the main screen lets it show once the home has loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartSocketPopupJobTest extends StartJobSupport {

    @Test
    public void aPushedPopupShowsOnceTheHomeHasLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        pushSurveyPopup();

        // the popup shows once the home's popup messages have come
        runUntil(() -> ShadowDialog.getLatestDialog() != null, 30);
        assertSurveyShows(ShadowDialog.getLatestDialog());
    }

    /** The socket's frame of a survey popup pushed by the server. */
    static void pushSurveyPopup() throws Exception {
        pushPopup(SystemPopupSourceType.SURVEY_MANAGER, "survey-1", "{\"url\":\"https://app.example/survey\",\"id\":\"survey-1\"}");
    }

    /** The socket's frame of a popup of the given kind and data pushed by the server. */
    static void pushPopup(SystemPopupSourceType type, String messageId, String data) throws Exception {
        ServerWrapperMessage pushed = ServerWrapperMessage.newBuilder()
                .setType(ServerMessageType.SMT_PUSH_MESSAGE)
                .setPushMessage(PushMessage.newBuilder()
                        .setType(PushMessageMessageType.PMT_SYSTEM_POPUP)
                        .setSystemPopup(SystemPopupMessageContent.newBuilder()
                                .setMessageId(messageId)
                                .setType(type)
                                .setPriority(20000)
                                .setData(data)))
                .build();
        // the socket's frame: the message's bytes in Base64
        Method receive = SocketClient.class.getDeclaredMethod("receiveMessage", StompMessage.class);
        receive.setAccessible(true);
        receive.invoke(SocketClient.INSTANCE, new StompMessage("MESSAGE", Collections.emptyList(),
                SocketClient.INSTANCE.encodeByte(pushed.toByteArray())));
    }

    static void assertSurveyShows(Dialog popup) {
        assertNotNull("the pushed popup never showed", popup);
        assertTrue(popup.isShowing());
        WebView page = findWebView(popup.getWindow().getDecorView());
        assertNotNull("the popup shows no page", page);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("/survey"));
    }

    static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
