/*
 * Takes its input from the extras that start puts on the intent: url, horizontalScreen, videoId
 * and title. onCreate sets the orientation and title, then either plays the url directly or, when
 * the url is empty, fetches the video by id on an IO thread and plays its first link on the main
 * thread. play builds an ExoPlayer and attaches it to the video view. onStart, onStop and
 * onDestroy reach the player only through that view, to resume, pause and release it.
 */
package taltedex.eh.com.home.view.home.adapter.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeVideoResp
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import taltedex.eh.com.home.databinding.HomeActivityCustomVideoPlayViewBinding
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity

/**
 * Plays one video full screen: the url when one is given, else the link the server gives for the
 * videoId; with its title, landscape for a horizontal video. Close leaves the page.
 */
@Route(path = "/home/VideoActivity")
class VideoActivity : BaseActivity() {

    private lateinit var binding: HomeActivityCustomVideoPlayViewBinding

    companion object {
        fun start(
            context: Context,
            url: String? = null,
            horizontalScreen: Boolean = false,
            videoId: String? = null,
            title: String? = null,
        ) {
            // Every extra is put even when it is null; onCreate treats a null or empty url or
            // videoId as absent.
            context.startActivity(
                Intent(context, VideoActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("horizontalScreen", horizontalScreen)
                    .putExtra("videoId", videoId)
                    .putExtra("title", title)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeActivityCustomVideoPlayViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Landscape is forced only on request; otherwise the orientation is left unchanged.
        if (intent.getBooleanExtra("horizontalScreen", false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.tvTitle.text = intent.getStringExtra("title")
        binding.ivClose.setOnClickListener { finish() }
        val url = intent.getStringExtra("url")
        val videoId = intent.getStringExtra("videoId")
        // A given url wins over videoId. With neither one, nothing plays and only the title and
        // the close button are shown.
        if (!url.isNullOrEmpty()) {
            play(url)
        } else if (!videoId.isNullOrEmpty()) {
            // Only the id is given: its link comes from the server, as for the home page's videos.
            ServerApi.apiService()
                .getHomePageVideos(listOf(videoId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<List<HomeVideoResp>>() {
                    // The error is ignored, so the page stays open with no video.
                    override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    }

                    override fun onSuccess(videos: List<HomeVideoResp>) {
                        // Only the first video in the response is used; for example, a list of two
                        // plays only the first link. An empty list or a blank link plays nothing.
                        val link = videos.firstOrNull()?.link
                        // The response can arrive after onDestroy, and a player created then would
                        // never be released, so destroyed activities skip play.
                        if (!isDestroyed && !link.isNullOrEmpty()) {
                            play(link)
                        }
                    }
                })
        }
    }

    private fun play(url: String) {
        val player = ExoPlayer.Builder(this).build()
        // Putting the player on the view is what lets the lifecycle methods below find it.
        binding.videoView.player = player
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.play()
    }

    override fun onStart() {
        super.onStart()
        // Before play has run the view has no player, so this call and the ones in onStop and
        // onDestroy do nothing.
        binding.videoView.player?.play()
    }

    override fun onStop() {
        binding.videoView.player?.pause()
        super.onStop()
    }

    override fun onDestroy() {
        binding.videoView.player?.release()
        super.onDestroy()
    }
}
