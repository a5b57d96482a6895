package taltedex.eh.com.ehpremomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import taltedex.eh.com.ehpremomapp.main.view.MainActivity;
import taltedex.eh.com.home.R;
import taltedex.eh.com.home.view.home.adapter.video.VideoActivity;

/**
 * A signed-in user taps a video in a home module's content list: the video page asks the server for that video's
 * link and plays it. The link is an HLS address, as the app's videos are: the player takes it (the HLS module is served).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartHomeVideoJobTest extends StartJobSupport {

    @Test
    public void aHomeVideoTileOpensThePlayerWithTheServersLink() throws Exception {
        answers.put("/misc/homepage/manager/App/viewModulesNew", "[{\"id\":\"m1\",\"moduleStyle\":\"BlogList\",\"blogList\":"
                + "{\"id\":\"m1\",\"blogList\":[{\"id\":\"v42\",\"type\":\"VIDEO\",\"title\":\"Reading your test\",\"videoDuration\":\"05:09\"}]}}]");
        answers.put("/misc/aws/video/getByIds", "[{\"id\":\"v42\",\"link\":\"https://video.app.example/v42/index.m3u8\"}]");
        Application app = RuntimeEnvironment.getApplication();
        storeSignedInUser(app);
        MainActivity main = openHome(app).get();
        runFor(3);

        RecyclerView list = main.getCurrentTabFragment().getView().findViewById(R.id.rv);
        list.scrollToPosition(1);
        runFor(1);
        View module = list.getLayoutManager().findViewByPosition(1);
        assertNotNull("the module is not laid out in the list", module);
        RecyclerView videos = module.findViewById(R.id.rv);
        videos.getChildAt(0).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());

        ActivityController<VideoActivity> page = Robolectric.buildActivity(VideoActivity.class, video).setup();
        StyledPlayerView player = page.get().findViewById(R.id.video_view);
        for (int i = 0; i < 100 && player.getPlayer() == null; i++) runFor(1);
        assertTrue(asked.contains("/misc/aws/video/getByIds?ids=v42"));
        MediaItem playing = player.getPlayer().getCurrentMediaItem();
        assertEquals("https://video.app.example/v42/index.m3u8", playing.localConfiguration.uri.toString());

        // she sends the app to the background: the video stops, and plays on when she comes back
        page.pause().stop();
        assertFalse("the video plays on in the background", player.getPlayer().getPlayWhenReady());
        page.start().resume();
        assertTrue(player.getPlayer().getPlayWhenReady());
    }
}
