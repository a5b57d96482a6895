/*
 * Hosts a VideoConversationFragment in a bare FragmentActivity and replays a call's events out of
 * order. User 22 connects and disconnects, then a ChatChangeUIEvent arrives and full screen is
 * toggled. The only check is that the fragment is still added, which shows that none of these
 * calls removed it or threw after the connection closed.
 */
package taltedex.eh.com.consultation.view.activity.video.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.taltedex.taltedex.common.biz.BizTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import taltedex.eh.com.consultation.event.ChatChangeUIEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = BizTestApp.class)
public class VideoConversationFragmentTest {

    @Test
    public void aShareScreenAfterThePeerConnectionClosedKeepsTheCallScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoConversationFragment fragment = (VideoConversationFragment) BaseConversationFragment
                .newInstance(new VideoConversationFragment(), true, false);
        // commitNow attaches the fragment synchronously into the activity's content view, so its
        // views exist before the calls below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // Using the same user id in both calls makes the close apply to the connection just
        // opened.
        fragment.onConnectedToUser(null, 22);
        fragment.onConnectionClosedForUser(null, 22);
        fragment.receiverVideoAndCallSwitch(new ChatChangeUIEvent("3"));
        fragment.setFullScreenOnOff();

        assertTrue(fragment.isAdded());
    }
}
