package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.taltedex.socket.client.SocketClient;
import com.taltedex.taltedex.connect.domain.pushMessage.message.BotPushMessageContent;
import com.taltedex.taltedex.connect.domain.pushMessage.message.PushMessage;
import com.taltedex.taltedex.connect.domain.pushMessage.message.SystemPopupSourceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The server pushes a chat bot message over the socket while the home shows: once the home has loaded, the home's
 * chat bot page opens with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartChatBotPopupJobTest extends StartJobSupport {

    @Test
    public void aPushedBotMessageOpensTheHomeChatBot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app);
        assertABotMessagePushedNowOpensTheChatBot(app);
    }

    /** Pushes a bot message over the socket (once the main screen's own starts are taken) and sees the chat bot page open. */
    static void assertABotMessagePushedNowOpensTheChatBot(Application app) throws Exception {
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened on its own start
        }
        PushMessage bot = PushMessage.newBuilder()
                .setBot(BotPushMessageContent.newBuilder().setTitle("Health Assistant").addMessageItems("Time to test"))
                .build();
        StartSocketPopupJobTest.pushPopup(SystemPopupSourceType.AI_BOT_MANAGER, "bot-1", SocketClient.INSTANCE.encodeByte(bot.toByteArray()));

        Intent next = awaitStartedActivity(app, 30);
        assertNotNull("the chat bot page never opened", next);
        assertEquals("HomeChatBot", next.getStringExtra("url"));
    }
}
