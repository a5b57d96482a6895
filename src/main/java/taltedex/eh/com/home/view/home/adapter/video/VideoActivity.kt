package taltedex.eh.com.home.view.home.adapter.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import taltedex.eh.com.home.databinding.HomeActivityCustomVideoPlayViewBinding
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity

/**
 * Plays one video full screen: the url when one is given, with its title; landscape for a
 * horizontal video. Close leaves the page.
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
        if (intent.getBooleanExtra("horizontalScreen", false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.tvTitle.text = intent.getStringExtra("title")
        binding.ivClose.setOnClickListener { finish() }
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            val player = ExoPlayer.Builder(this).build()
            binding.videoView.player = player
            player.setMediaItem(MediaItem.fromUri(url))
            player.prepare()
            player.play()
        }
    }

    override fun onDestroy() {
        binding.videoView.player?.release()
        super.onDestroy()
    }
}
