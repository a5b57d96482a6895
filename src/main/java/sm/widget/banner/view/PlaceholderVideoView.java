/*
 * Stacks an image placeholder over a looping SurfaceVideoView and hides it shortly after playback
 * can start. prepare hands local files straight to the video view. For a remote URL it first
 * checks the ImageProcessor file cache; on a miss it downloads the file with a request targeting
 * the placeholder, then passes the file to the video view. A loadGeneration counter, bumped by
 * release, lets late async callbacks drop out. startAfterPrepare records a pending start so the
 * prepared listener can begin playback once the player is ready.
 */
package sm.widget.banner.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.File;

import sm.image.ImageProcessFailureListener;
import sm.image.ImageProcessSuccessListener;
import sm.image.ImageProcessor;
import sm.image.ImageRequest;

public class PlaceholderVideoView extends FrameLayout implements BannerVideoView, NetworkView {

    private ImageView placeholder;
    private final SurfaceVideoView surfaceVideoView;

    private boolean startAfterPrepare;
    private int loadGeneration;
    private Fragment fragment;

    private Handler handler = new Handler();
    private final ImageView.ScaleType placeholderScaleType;

    public PlaceholderVideoView(Context context) {
        this(context, null);
    }

    public PlaceholderVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.surfaceVideoView = new SurfaceVideoView(context, attrs, defStyleAttr);
        this.addView(surfaceVideoView);
        placeholder = new ImageView(context);
        placeholder.setBackgroundColor(Color.WHITE);
        placeholderScaleType = placeholder.getScaleType();
        // Added after the video view, so FrameLayout draws the placeholder on top of it.
        this.addView(placeholder);
        surfaceVideoView.setOnPreparedListener(new VideoPrepareListener());
        surfaceVideoView.setOnSurfaceCreatedListener(new SurfaceCreatedListener());
        surfaceVideoView.setLooping(true);
    }

    private void hidePlaceHolder() {
        // The hide waits 300 ms. showPlaceholder and release cancel a hide that is still pending.
        handler.postDelayed(hidePlaceholderAction, 300);
    }

    private boolean isLocalPath(String videoUrl) {
        return !videoUrl.startsWith("http") && new File(videoUrl).exists();
    }

    // Tries the cached file first; on a miss the file is downloaded while shown in the placeholder.
    private void loadThenPrepareWithPlaceholder(final String videoUrl) {
        final Object requestContext = fragment == null ? getContext() : fragment;
        // Snapshot of the generation. Every callback below compares against it and returns if
        // release has run since.
        final int generation = loadGeneration;
        ImageRequest cacheRequest = (ImageRequest) (Object) ImageProcessor.with(requestContext).loadBy(videoUrl).asFile().onlyCache();
        cacheRequest.onSuccess(new ImageProcessSuccessListener<File>() {
            @Override
            public void onSuccess(File getByUrl) {
                if (generation != loadGeneration) {
                    return;
                }
                // Re-enters prepare with the cached file's path, which isLocalPath accepts, so the
                // placeholder is shown and the file is prepared directly.
                PlaceholderVideoView.this.prepare(getByUrl.getPath());
            }
        }).onFailure(new ImageProcessFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (generation != loadGeneration) {
                    return;
                }
                ImageProcessSuccessListener<File> loadSuccess = new ImageProcessSuccessListener<File>() {

                    @Override
                    public void onSuccess(File getByUrl) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // The downloaded file goes straight to the video view. The placeholder
                        // switches to FIT_XY to stretch whatever the request drew into it.
                        surfaceVideoView.prepare(getByUrl.getPath());
                        placeholder.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                };
                ImageProcessor.with(requestContext)
                        .loadBy(videoUrl)
                        .asFile()
                        .onSuccess(loadSuccess).into(placeholder);
            }
        }).load();
    }

    private void showPlaceholder(String videoPath) {
        // Cancels a pending hide, so an earlier start cannot clear a placeholder that was just
        // shown.
        handler.removeCallbacks(hidePlaceholderAction);
        placeholder.setVisibility(VISIBLE);
        // A null path means there is no source. The placeholder gets back its original scale type
        // and is given a request with a null source.
        if (videoPath == null) {
            placeholder.setScaleType(placeholderScaleType);
            ImageProcessor.with(getContext()).loadDrawableBy(null).into(placeholder);
            return;
        }
        placeholder.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageRequest imageRequest = (ImageRequest) (Object) ImageProcessor.with(getContext()).loadDrawableBy(videoPath).placeholder(-1);
        imageRequest.into(placeholder);
    }

    @Override
    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void pause() {
        startAfterPrepare = false;
        surfaceVideoView.pause();
    }

    @Override
    public void prepare(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            showPlaceholder(null);
            return;
        }
        // Skips preparation whenever the video view already reports it can start.
        if (!surfaceVideoView.canStart()) {
            if (isLocalPath(videoUrl)) {
                showPlaceholder(videoUrl);
                surfaceVideoView.prepare(videoUrl);
            } else {
                loadThenPrepareWithPlaceholder(videoUrl);
            }
        }
    }

    @Override
    public void release() {
        // Invalidates every in-flight load callback that captured the previous generation.
        loadGeneration++;
        startAfterPrepare = false;
        placeholder.setImageDrawable(null);
        placeholder.setVisibility(VISIBLE);
        surfaceVideoView.release();
        // A null token removes all pending callbacks and messages, including a delayed hide.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void start() {
        startAfterPrepare = true;
        surfaceVideoView.start();
        // Hides the placeholder only when the player can start. Otherwise onPrepared calls start
        // again once preparation finishes, because the flag was just set.
        if (surfaceVideoView.canStart()) {
            hidePlaceHolder();
        }
    }

    private Runnable hidePlaceholderAction = new Runnable() {
        @Override
        public void run() {
            placeholder.setImageDrawable(null);
            placeholder.setVisibility(INVISIBLE);
        }
    };

    private class VideoPrepareListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (startAfterPrepare) {
                // Replays start now that the player is ready. pause and release clear the flag, so
                // a preparation that finishes after them doesn't resume playback.
                start();
            }
        }
    }

    private class SurfaceCreatedListener implements SurfaceVideoView.OnSurfaceCreatedListener {
        @Override
        public void surfaceCreated(String videoUrl) {
            // When the surface is created with a source, the placeholder is shown again for that
            // source until start hides it.
            if (videoUrl != null) {
                showPlaceholder(videoUrl);
            }
        }
    }
}
