/*
 * Mirrors player play/pause changes onto a VideoItemLayout: the layout's callback runs first with
 * the player, then isPlaying is stored and the cover hidden during playback.
 */
package taltedex.eh.com.home.view.home.adapter.video

import android.view.View
import com.google.android.exoplayer2.Player

internal class PlayerListener(private val layout: VideoItemLayout) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val player = layout.player
        if (player != null) {
            layout.onBeforePlayingStatusChanged.invoke(player)
        }
        layout.isPlaying = isPlaying
        layout.flCover.visibility = if (isPlaying) View.INVISIBLE else View.VISIBLE
    }
}
