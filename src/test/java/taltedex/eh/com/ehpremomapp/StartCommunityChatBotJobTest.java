package taltedex.eh.com.ehpremomapp;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The server pushes a chat bot message over the socket while the Community tab shows: the chat bot page opens
 * with it there too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartCommunityChatBotJobTest extends StartJobSupport {

    @Test
    public void aBotMessagePushedOnTheCommunityTabOpensTheChatBot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        openHome(app).get().gotoCommunity();
        runFor(1);
        StartChatBotPopupJobTest.assertABotMessagePushedNowOpensTheChatBot(app);
    }
}
