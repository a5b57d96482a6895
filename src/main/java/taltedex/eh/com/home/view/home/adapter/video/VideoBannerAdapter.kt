package taltedex.eh.com.home.view.home.adapter.video

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import sm.widget.banner.Banner
import sm.widget.banner.adapter.BannerAdapter

/**
 * Pages of the video banner: one full-width video card per model.
 */
class VideoBannerAdapter(private val banner: Banner<HomeVideoItemModel>) : BannerAdapter<HomeVideoItemModel, VideoItemLayout> {
    override fun createItemView(context: Context, model: HomeVideoItemModel, viewType: Int): VideoItemLayout {
        // The banner is the parent only for layout params; it adds the page itself.
        return LayoutInflater.from(context).inflate(taltedex.eh.com.home.R.layout.home_video_full_item, banner, false) as VideoItemLayout
    }

    override fun bindItemView(fragment: Fragment?, model: HomeVideoItemModel, itemView: VideoItemLayout) {
        itemView.setModel(model)
    }
}
