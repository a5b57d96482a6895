/*
 * Binds blog rows and fits the summary text to the title. Each row gets its title, content, image,
 * member lock, divider and video length. A tap goes through HomeModuleUtils.blogClick and then the
 * itemClick callback. Video items show a minute count from getMin instead of the content.
 * setContentLine lays the title out with StaticLayout at a width cached in itemTitleWidth, which
 * all rows share, and limits the content to one line when the title takes three or more lines,
 * otherwise two. onViewAttachedToWindow passes each attached row to itemV2PV.
 */
package taltedex.eh.com.home.view.home.adapter1.blog

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.home.R
import taltedex.eh.com.home.utils.setTextSafe
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.home.view.home.adapter1.HomeAdapterTrackBean
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.utillibrary.util.PxDxUtil

class BlogListAdapter(
    val moduleId: String,
    val trackBean: HomeAdapterTrackBean?,
    val isPregnancy: Boolean,
    private val landingPageType: String?,
    private val templateId: String?,
    val itemClick: (HomeViewModule.BlogListBean) -> Unit,
    val itemV2PV: (View, HomeViewModule.BlogListBean?) -> Unit,
    private val itemPaddingHorizontalPx: Int? = null,
) : BaseQuickAdapter<HomeViewModule.BlogListBean, SafeViewHolder>(R.layout.home_blogs_v_item) {

    /**
     * Stays 0 until it is first measured or estimated, then is reused for every later row.
     */
    var itemTitleWidth = 0

    // Converts an "hh:mm:ss" duration into minutes, counting 10 or more seconds as one more minute.
    private fun getMin(s: String?): Int {
        if (s.isNullOrEmpty()) {
            return 0
        }
        var h = 0
        var m = 0
        var sec = 0
        try {
            // Reversing puts seconds first, so a shorter "mm:ss" or "ss" string leaves the absent
            // hours and minutes at 0.
            val list = s.split(":").reversed()
            h = list.getOrNull(2)?.toInt() ?: 0
            m = list.getOrNull(1)?.toInt() ?: 0
            sec = list.getOrNull(0)?.toInt() ?: 0
        } catch (e: Exception) {
            return 0
        }
        // For example, "1:05:12" gives h=1, m=5 and sec=12, so the result is 66, while "4:09"
        // gives 4. A non-numeric part returns 0 from the catch.
        return h * 60 + m + if (sec >= 10) 1 else 0
    }

    override fun convert(holder: SafeViewHolder, item: HomeViewModule.BlogListBean) {
        // Only the horizontal padding is overridden; top and bottom keep the layout's values. This
        // runs before setContentLine, whose width estimate reads these paddings.
        itemPaddingHorizontalPx?.let {
            holder.itemView.setPaddingRelative(
                it,
                holder.itemView.paddingTop,
                it,
                holder.itemView.paddingBottom,
            )
        }

        holder.setTextSafe(R.id.tv_title, item.title)
        holder.setTextSafe(R.id.tv_content, item.contents)
        val view = holder.getView<ImageView>(R.id.iv_pic)
        GlideHelper.loadIntoView(
            view.context,
            item.featuredImage,
            view,
            CustomizeItemHelp.defResId
        )
        holder.setVisible(R.id.iv_lock,
            item.shouldShowMemberLockIcon() && MembershipUtils.isNoneOrBronze()
        )
        // Hides the divider on the item equal to the last element of data.
        holder.setGone(R.id.v_line, data.last() == item)
        holder.setGone(R.id.tv_video_time, !item.isVideo())
        // For videos this overwrites the content text set above with a minutes string.
        if (item.isVideo()) {
            holder.setTextSafe(
                R.id.tv_content,
                view.context.getString(
                    com.taltedex.taltedex.common.biz.R.string.video_min_watch,
                    getMin(item.videoDuration).toString(),
                )
            )
        }
        holder.itemView.setOnClickListener {
            HomeModuleUtils.blogClick(
                item,
                holder.itemView.context,
                trackBean,
                moduleId,
                isPregnancy,
                landingPageType,
                templateId,
            )
            // Navigation and tracking run first, then the caller's own callback.
            itemClick.invoke(item)
        }
        setContentLine(holder)
    }

    private fun setContentLine(holder: SafeViewHolder) {
        val titleView = holder.getView<TextView>(R.id.tv_title)
        if (itemTitleWidth == 0) {
            itemTitleWidth = titleView.measuredWidth
            // An unmeasured title reports 0. The width is then estimated as screen width minus the
            // picture's width, the title's end margin and the row's horizontal padding. For
            // example, 1080 - (300 + 30 + 40 + 40) = 670.
            if (itemTitleWidth == 0) {
                val width = holder.getView<View>(R.id.iv_pic).layoutParams.width
                val lp = titleView.layoutParams as ConstraintLayout.LayoutParams
                val titleExpectWidth =
                    width + lp.marginEnd + holder.itemView.paddingLeft + holder.itemView.paddingRight
                itemTitleWidth = PxDxUtil.getScreenWidth(context) - titleExpectWidth
            }
            // If the width is still 0, maxLines is left unchanged for this bind and measuring is
            // tried again on the next one.
            if (itemTitleWidth == 0) {
                return
            }
        }
        val contentView = holder.getView<TextView>(R.id.tv_content)
        val dynamicLayout = StaticLayout(
            titleView.text,
            titleView.paint,
            itemTitleWidth,
            Layout.Alignment.ALIGN_NORMAL,
            1f, 0f, false
        )
        // For example, a title that wraps to 3 lines at 670px leaves the content one line, and a
        // 2-line title allows two.
        val maxLine = if (dynamicLayout.lineCount >= 3) 1 else 2
        // Assigning only on change skips a redundant layout request.
        if (maxLine != contentView.maxLines) {
            contentView.maxLines = maxLine
        }
    }

    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Reports each row as it attaches, with its view and the item at its layout position, or
        // null if no item is there.
        itemV2PV.invoke(holder.itemView, getItemOrNull(holder.layoutPosition))
    }
}
