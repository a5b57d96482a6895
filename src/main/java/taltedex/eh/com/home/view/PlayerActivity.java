/*
 * A routed screen that, once created, shows a YouTube playback error toast and closes at once. The
 * videoTitle and videoID extras that gotoPlayerActivity packs are not read in this class.
 */
package taltedex.eh.com.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;

import taltedex.eh.com.home.R;
import taltedex.eh.com.utillibrary.baseView.activity.TopBarBaseActivity;

@Route(path = "/home/PlayerActivity")
public class PlayerActivity extends TopBarBaseActivity {

    /**
     * Puts the title and ID as the extras videoTitle and videoID, then starts this screen.
     */
    public static void gotoPlayerActivity(Context context, String videoTitle, String videoID) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("videoID", videoID);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_activity_player;
    }

    @Override
    protected void onPageCreated(Bundle savedInstanceState) {

        Toast.makeText(this, getString(com.taltedex.taltedex.common.biz.R.string.common_play_youtube_error), Toast.LENGTH_SHORT).show();
        finish();
    }

}
