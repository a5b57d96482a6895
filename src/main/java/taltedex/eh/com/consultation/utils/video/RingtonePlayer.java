/*
 * Holds at most one MediaPlayer at a time: play releases any earlier player before creating a new
 * one, and stop releases it and forgets it.
 */
package taltedex.eh.com.consultation.utils.video;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound resource, once or in a loop, until stopped.
 */
public class RingtonePlayer {

    private final Context context;
    private final int resource;
    private MediaPlayer mediaPlayer;

    public RingtonePlayer(Context context, int resource) {
        // The application context, so that the player keeps no activity alive.
        this.context = context.getApplicationContext();
        this.resource = resource;
    }

    public void play(boolean looping) {
        stop();
        mediaPlayer = MediaPlayer.create(context, resource);
        // MediaPlayer.create returns null when the resource cannot be prepared; then nothing plays
        // and stop has nothing to release.
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
