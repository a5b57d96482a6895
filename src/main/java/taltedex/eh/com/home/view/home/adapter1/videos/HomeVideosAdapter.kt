/*
 * Renders one home-page module as a single row that holds a nested RecyclerView of video cards
 * built from bean.videoList. onCreateViewHolder inflates that row. onBindViewHolder builds the
 * inner adapter and its item decoration on the first bind, and only refreshes them on later binds.
 * A card tap records tracking, then opens VideoActivity directly or, for a locked video seen by a
 * none or bronze member, goes through BlogVideoFreemiumAccessHelper. getPVPairs and moduleNamePV
 * supply this module's page-view data.
 */
package taltedex.eh.com.home.view.home.adapter1.videos

import androidx.core.content.ContextCompat
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.home.view.home.adapter.video.VideoActivity
import taltedex.eh.com.home.view.home.adapter1.BlogVideoFreemiumAccessHelper
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.utillibrary.util.AppUtils

class HomeVideosAdapter(val bean: HomeViewModule.VideoImageBean) :
    HomeNewBaseAdapter<SafeViewHolder>() {


    /**
     * Joins every video id into one comma-separated string, adding the comma only once ids is
     * non-empty: ids 12 and 34 give "12,34", and an empty list gives an empty string.
     */
    override fun getPVPairs(): Map<String, Any?> {
        var ids: String = ""
        bean.videoList.forEach {
            if (!TextUtils.isEmpty(ids)) {
                ids += ","
            }
            ids += it.id
        }
        return mapOf("VideoID" to ids)
    }

    override fun moduleNamePV(): String? {
        // The module name is reported only when isPregnancy is true; otherwise null is returned.
        return if (isPregnancy) "Video Image" else null
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(
                ContextCompat.getColor(
                    AppUtils.getApp(),
                    taltedex.eh.com.shop2.R.color.util_f7f7f7
                )
            )
        }
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        // Views are looked up with getViewOrNull, so if the layout has no list view the nested
        // list is skipped instead of failing.
        setTitle(holder.getViewOrNull(R.id.ll_title), bean)
        val rv = holder.getViewOrNull(R.id.rv) as RecyclerView?
        if (rv != null) {
            // The inner adapter and the decoration are created together, only on the first bind of
            // this holder; adding the decoration on every bind would stack the offsets, because
            // RecyclerView sums the insets of all its decorations.
            if (rv.adapter == null) {
                rv.adapter =
                    object : BaseQuickAdapter<HomeViewModule.VideoListBean, SafeViewHolder>(
                        R.layout.home_blogs_h_item, bean.videoList
                    ) {
                        override fun convert(
                            holder: SafeViewHolder,
                            item: HomeViewModule.VideoListBean
                        ) {
                            holder.setTextSafe(R.id.tv_title, item.title)
                            val imageView = holder.getView(R.id.iv_pic) as ImageView
                            val context = imageView.context
                            // With no cover, any Glide load on this recycled view is cleared
                            // first, so an earlier card's image cannot replace the default
                            // drawable.
                            if (TextUtils.isEmpty(item.topicVideoCover)) {
                                Glide.with(context).clear(imageView)
                                imageView.setImageResource(R.drawable.ic_home_blog_default)
                            } else {
                                GlideHelper.loadIntoView(
                                    context,
                                    item.topicVideoCover,
                                    imageView,
                                    CustomizeItemHelp.defResId
                                )
                            }

                            // The icon needs both the item's own check and a none or bronze
                            // membership, so higher tiers never see it.
                            val showIconLock =
                                item.shouldShowMemberLockIcon() && MembershipUtils.isNoneOrBronze()
                            holder.setVisible(R.id.iv_lock, showIconLock)

                            holder.setVisible(R.id.tv_video_time, true)
                            holder.setTextSafe(R.id.tv_video_time, item.videoDuration)

                            //点击
                            holder.itemView.setOnClickListener {
                                // Order tracking runs first on every tap, before any navigation,
                                // with trackBean's fmId (null when trackBean is null), the module
                                // id and the video id.
                                OrderTrackManager.getInstance().track(
                                    OrderTrackManager.Tracks.all(
                                        trackBean?.fmId,
                                        null, moduleId, item.id, null, null
                                    )
                                )

                                // This gate tests lockForMember, while the icon uses
                                // shouldShowMemberLockIcon(). The helper is given one callback
                                // that opens the video and one that opens a membership page.
                                if (item.lockForMember && MembershipUtils.isNoneOrBronze()) {
                                    BlogVideoFreemiumAccessHelper.handleVideoTap(
                                        context,
                                        item.id,
                                        moduleId,
                                        {
                                            VideoActivity.start(
                                                context,
                                                item.link,
                                                item.horizontalScreen,
                                                item.id,
                                                item.title
                                            )
                                        },
                                        {
                                            // isPregnancy is read when the callback runs, not at
                                            // bind time, and chooses the pregnancy membership page
                                            // over the regular one; both pages get the same
                                            // entrance type and the video id.
                                            val pregnancy = isPregnancy
                                            val membershipBean =
                                                MembershipUtils.MembershipBean().apply {
                                                    entranceType =
                                                        "BLOG_VIDEO_ON_PREGNANCY_HOMEPAGE"
                                                    setTrackParameters(
                                                        mapOf("VideoID" to item.id))
                                                }
                                            if (pregnancy) {
                                                MembershipUtils.jumpPregnancyMembership(
                                                    context,
                                                    membershipBean
                                                )
                                            } else {
                                                MembershipUtils.jumpMembership(
                                                    context,
                                                    membershipBean
                                                )
                                            }
                                        },
                                    )
                                } else {
                                    // Unlocked videos, and every video for members above bronze,
                                    // open directly; the click-track call below runs after either
                                    // branch.
                                    VideoActivity.start(
                                        context,
                                        item.link,
                                        item.horizontalScreen,
                                        item.id,
                                        item.title
                                    )
                                }

                                //跟踪
                                HomeModuleUtils.track(
                                    trackBean?.clickTrack, bean.id, mapOf(
                                        "VideoID" to item.id,
                                        "VideoName" to item.title
                                    )
                                )
                            }
                        }
                    }
                rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Only the card at layout position 0 gets a left inset of home_margin_11,
                        // so the first card is indented and the rest sit flush; at position 3 all
                        // four values stay 0. The array is in left, top, right, bottom order,
                        // matching outRect.set.
                        val childLayoutPosition =
                            (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                        val rect = IntArray(4)
                        rect[0] = if (childLayoutPosition == 0) HomeDimenUtils.getDimenRes(R.dimen.home_margin_11) else 0
                        rect[1] = 0
                        rect[2] = 0
                        rect[3] = 0
                        outRect.set(rect[0], rect[1], rect[2], rect[3])
                    }
                })
            } else {
                // On later binds the existing adapter just redraws the list it was built with, and
                // no decoration is added.
                rv.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val rv = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_recycler, parent, false)
        return SafeViewHolder(rv)
    }

    override fun getItemCount(): Int {
        // The whole module is one row; the videos are items of the nested list.
        return 1
    }
}
