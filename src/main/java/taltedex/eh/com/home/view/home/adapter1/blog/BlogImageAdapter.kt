/*
 * Binds blog cards with a title, a cover image, a member lock icon and an optional video duration
 * label. Taps are routed to HomeModuleUtils.blogClick with the adapter's module id, tracking bean,
 * landing page type and template id. convert runs for each bound row. It sets every view it uses,
 * so a recycled row shows nothing left over from a previous item.
 */
package taltedex.eh.com.home.view.home.adapter1.blog

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.home.view.home.adapter1.HomeAdapterTrackBean
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder

class BlogImageAdapter(
    val moduleId: String,
    val trackBean: HomeAdapterTrackBean?,
    private val landingPageType: String?,
    private val templateId: String?,
) : BaseQuickAdapter<HomeViewModule.BlogListBean, SafeViewHolder>(R.layout.home_blogs_h_item) {

    override fun convert(holder: SafeViewHolder, item: HomeViewModule.BlogListBean) {
        holder.setText(R.id.tv_title, item.title)
        val view = holder.getView<ImageView>(R.id.iv_pic)
        if (TextUtils.isEmpty(item.topicBlogCover)) {
            // Clearing any pending Glide request first stops an earlier load on this recycled view
            // from replacing the default drawable later.
            Glide.with(view.context).clear(view)
            view.setImageResource(R.drawable.ic_home_blog_default)
        } else {
            GlideHelper.loadIntoView(
                view.context,
                item.topicBlogCover,
                view,
                CustomizeItemHelp.defResId,
            )
        }
        // The lock shows only when the item asks for it and the membership check passes. Both are
        // evaluated again on every bind.
        holder.setVisible(R.id.iv_lock,
            item.shouldShowMemberLockIcon() && MembershipUtils.isNoneOrBronze()
        )
        holder.setGone(R.id.tv_video_time, !item.isVideo())
        // The duration is set even when the label is hidden, so a recycled row never keeps another
        // item's text.
        holder.setText(R.id.tv_video_time, item.videoDuration)
        // The listener is replaced on every bind so that it captures the current item and holder.
        holder.itemView.setOnClickListener {
            HomeModuleUtils.blogClick(
                item,
                holder.itemView.context,
                trackBean,
                moduleId,
                entranceType = landingPageType,
                jumpPathSource = templateId,
            )
        }
    }
}
