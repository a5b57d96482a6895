/*
 * Shows one video card: setModel fills the title, view count, duration and thumbnail, and may
 * start inline playback or log a show event. Playback goes through the player of an optional
 * PlayerView. prepareAndStart prepares only when needed, then start plays and reports a view to
 * the server. PlayerListener updates isPlaying and the cover overlay, and detaching from the
 * window releases the player and cancels the view-count request. Views are bound in
 * onFinishInflate, which must run before setModel, and a tap opens a full-page player.
 */
package taltedex.eh.com.home.view.home.adapter.video

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.glide.util.GlideHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.utillibrary.util.PxDxUtil

class VideoItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    context, attrs
) {
    private lateinit var ivCover: ImageView
    private lateinit var ibCoverPlay: View
    internal lateinit var flCover: View
    private lateinit var tvTitle: TextView
    private lateinit var tvViews: TextView
    private lateinit var tvDuration: TextView
    private lateinit var viewStubPlayerView: ViewStub
    private var playerView: PlayerView? = null
    /**
     * Written only inside the module, by PlayerListener and release; callers can only read it.
     */
    var isPlaying = false
        internal set
    /**
     * Called by PlayerListener with the current player before isPlaying is updated; the default
     * does nothing.
     */
    var onBeforePlayingStatusChanged: (Player) -> Unit = { p -> }
    private var model: HomeVideoItemModel? = null
    /**
     * Holds the pending view-count request so that a newer request or detaching can cancel it.
     */
    private var dispose: Disposable? = null


    fun setModel(model: HomeVideoItemModel) {
        this.model = model
        // Earlier playback may have hidden the cover, so each new model starts with it shown.
        flCover.visibility = VISIBLE

        tvTitle.text = model.title
        val views = model.views
        if (views != null) {
            tvViews.text = formatViews(views)
            tvViews.visibility = VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the row's layout space when the value is missing;
            // duration is handled the same way.
            tvViews.visibility = INVISIBLE
        }

        val duration = model.duration
        if (duration != null) {
            tvDuration.text = duration
            tvDuration.visibility = VISIBLE
        } else {
            tvDuration.visibility = INVISIBLE
        }
        GlideHelper.loadIntoView(
            context,
            model.thumbnail,
            ivCover,
            com.taltedex.taltedex.common.biz.R.drawable.bg_banner_placeholder
        )
        if (model.isAutoPlay) {
            prepareAndStart()
        }
        if (model.enableShowEvent) {
            BaseHelp().showTrack(model.event, model.eventAttribute)
        }
    }

    private fun initPlayerView() {
    }

    /**
     * Null whenever no PlayerView exists, so every use below goes through a safe call.
     */
    val player: Player?
        get() = if (playerView != null) {
            playerView!!.player
        } else {
            null
        }

    /**
     * A null path skips setting media but still calls prepare on any existing player.
     */
    fun prepare(path: String?) {
        initPlayerView()
        if (path != null) {
            player?.setMediaItem(MediaItem.fromUri(path))
        }
        player?.prepare()
    }

    fun pause() {
        val p = player
        p?.pause()
    }

    fun start() {
        player?.play()
        val state = player?.playbackState
        // The view is counted while the player is still idle or buffering
        if (state == Player.STATE_IDLE || state == Player.STATE_BUFFERING) {
            addViewCount()
        }
    }

    /**
     * Prepares only when there is no player or it is idle, so a paused or ready player resumes
     * without reloading; a null model path means no media is set.
     */
    fun prepareAndStart() {
        if (player != null) {
            if (player?.playbackState == Player.STATE_IDLE) {
                prepare(model?.path)
            }
        } else {
            prepare(model?.path)
        }
        start()
    }

    /**
     * isPlaying is cleared here as well, so the flag is false after release whatever the listener
     * reports.
     */
    fun release() {
        player?.release()
        playerView?.player = null
        isPlaying = false
    }

    /**
     * Needs setModel to have run first, because model!! throws otherwise. The previous request is
     * disposed so only the latest stays live, and both success and error are ignored.
     */
    private fun addViewCount() {
        dispose?.dispose()
        dispose = ServerApi.apiService()
            .addVideoViewCount(model!!.videoId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            }, {

            })
    }

    /**
     * For example, 999 stays "999" and 12345 becomes "12.3k". The k range stops at 999949 because
     * 999950 would round to "1000.0k", so it falls to the m branch as "1.0m".
     */
    private fun formatViews(number: Int): String {
        val ret: String
        ret = if (number in 0..999) {
            number.toString()
        } else if (number in 1000..999949) {
            "${java.lang.String.format("%.1f", number / 1000.0f)}k"
        } else {
            "${java.lang.String.format("%.1f", number / 1000000.0f)}m"
        }
        return ret
    }


    /**
     * Does nothing without a model. Otherwise it opens VideoActivity with the model's path,
     * orientation flag, id and title, then logs a click.
     */
    private fun newPagePlay() {
        val model = model
        if (model != null) {
            VideoActivity.start(
                context,
                model.path,
                model.horizontalScreen,
                model.videoId,
                model.title
            )
            BaseHelp().clickTrack(model.event, model.eventAttribute)
        }
    }

    /**
     * Frees the player and cancels any pending view-count call once the card leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
        dispose?.dispose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Shows the cover again on reattach, since detaching released the player.
        flCover.visibility = VISIBLE
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        val frame = findViewById<View>(R.id.aspect_ratio_frame_layout)
        // Clips the player frame to an 8dp rounded rectangle, sized from the view's current bounds
        // each time the outline is queried.
        frame.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                    Rect(
                        0, 0, view.width, view.height
                    ), PxDxUtil.dip2px(
                        frame.context, 8f
                    ).toFloat()
                )
            }
        }
        frame.clipToOutline = true

        // These lateinit views are bound here, so setModel and PlayerListener must not run before
        // inflation finishes.
        ibCoverPlay = findViewById(R.id.iv_cover_play)
        flCover = findViewById(R.id.fl_cover)
        ivCover = findViewById(R.id.iv_cover)
        tvTitle = findViewById(R.id.tv_title)
        tvViews = findViewById(R.id.tv_views)
        tvDuration = findViewById(R.id.tv_duration)
        viewStubPlayerView = findViewById(R.id.view_stub_player_view)

        setOnClickListener {
            newPagePlay()
        }
    }
}
