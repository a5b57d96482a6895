/*
 * Opened through start with a display name and a URL string as extras. onCreate shows the name,
 * parses the URL and starts VideoView playback with a system MediaController, and the back icon
 * finishes the page.
 */
package taltedex.eh.com.consultation.view.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import taltedex.eh.com.consultation.R;
import taltedex.eh.com.utillibrary.baseView.activity.RootBaseActivity;

/**
 * Plays a chat's video attachment, with its name on top.
 */
public class AttachmentVideoActivity extends RootBaseActivity {
    /**
     * Both extra keys are shared by start and onCreate and must stay the same in both.
     */
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_URL = "url";

    public static void start(Context context, String name, String url) {
        Intent intent = new Intent(context, AttachmentVideoActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        ((TextView) findViewById(R.id.tv_video_title)).setText(getIntent().getStringExtra(EXTRA_NAME));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        View progress = findViewById(R.id.progress_show_video);
        VideoView videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        // The spinner shows until the video can play.
        videoView.setOnPreparedListener(mediaPlayer -> progress.setVisibility(View.GONE));
        // start must be given a non-null url, since Uri.parse throws on a null string.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra(EXTRA_URL)));
        // Called before preparation finishes; VideoView begins playing once prepared, while the
        // prepared listener above hides the spinner.
        videoView.start();
    }
}
