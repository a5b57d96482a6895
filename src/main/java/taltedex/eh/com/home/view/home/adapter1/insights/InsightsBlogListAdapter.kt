/*
 * Binds blog and video insight rows into the home_blogs_v item layout: title, text, image, member
 * lock, divider, and a watch-time label that replaces the text for videos. convert fills each row,
 * then setContentLine sets the text's line limit from how many lines the title wraps to. That
 * title width is cached once in itemTitleWidth and shared by all rows. A click runs
 * HomeModuleUtils.blogClick and then itemClick, and each attach to the window reports the row
 * through itemV2PV.
 */
package taltedex.eh.com.home.view.home.adapter1.insights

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

/**
 * 首页 daily blogs / videos 列表适配器。
 */
class InsightsBlogListAdapter(
    val moduleId: String,
    val trackBean: HomeAdapterTrackBean?,
    private val landingPageType: String?,
    private val templateId: String?,
    val itemClick: (HomeViewModule.InsightsModuleBean) -> Unit,
    val itemV2PV: (View, HomeViewModule.InsightsModuleBean?) -> Unit,
) : BaseQuickAdapter<HomeViewModule.InsightsModuleBean, SafeViewHolder>(R.layout.home_blogs_v_item) {

    /**
     * Title width in pixels, shared by every row; 0 means not yet known, and once set it is never
     * recomputed.
     */
    var itemTitleWidth = 0

    // 将 "时:分:秒" 形式的视频时长换算为分钟数，秒数 >= 10 时多算一分钟
    private fun getMin(duration: String?): Int {
        if (duration.isNullOrEmpty()) return 0
        return try {
            // Fields are read from the end, so index 0 is seconds, index 1 is minutes and index 2
            // is the leading field times 60. For example, "1:05:30" gives 60 + 5 + 1 = 66 and
            // "4:09" gives 4. Any non-numeric field throws and yields 0.
            val timeArray = duration.split(":").reversed()

            val minuteInt = timeArray.getOrNull(
                2
            )?.toInt() ?: 0

            val minute = timeArray.getOrNull(
                1
            )?.toInt() ?: 0

            val second =
                timeArray.getOrNull(0)?.toInt() ?: 0
            minuteInt * 60 + minute + if (second >= 10) 1 else 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 根据一行标题的具体宽度动态设置内容最大行数
     */
    private fun setContentLine(holder: SafeViewHolder) {
        val titleView = holder.getView<TextView>(R.id.tv_title)
        // Measured width is 0 before the first layout pass, so the first row may fall back to the
        // estimate below.
        if (0 == itemTitleWidth) {
            itemTitleWidth = titleView.measuredWidth
            if (0 == itemTitleWidth) {
                // 尚未测量时按屏幕宽度估算
                val pictureSize = holder.getView<View>(R.id.iv_pic).layoutParams.width
                val titleViewLayoutParams =
                    titleView.layoutParams as ConstraintLayout.LayoutParams
                val marginEnd = titleViewLayoutParams.marginEnd
                val padd = holder.itemView.paddingLeft + holder.itemView.paddingRight
                itemTitleWidth =
                    PxDxUtil.getScreenWidth(context) - pictureSize - marginEnd - padd// pictureSize 是图片宽度，padd 是左右两侧 padding 之和
            }
            // If no width could be found, the content line limit is left as it was.
            if (0 == itemTitleWidth) return
        }
        val contentLine = holder.getView<TextView>(R.id.tv_content)
        val title = titleView.text

        val maxContentLine = 2
        val maxTitleTextLine = 3
        val layoutLineCount =
            StaticLayout(title, titleView.paint, itemTitleWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false).lineCount // maxWidth: 需减去两侧整体的 padding、图片宽度、标题与图片之间的间隔
        // A title that wraps to 3 or more lines leaves 1 line for content, otherwise 2; for
        // example, 4 title lines give maxLines 1.
        val maxLines =
            if (layoutLineCount >= maxTitleTextLine) maxContentLine - 1 else maxContentLine
        if (maxLines != contentLine.maxLines) contentLine.maxLines = maxLines
    }

    override fun convert(
        helper: SafeViewHolder,
        item: HomeViewModule.InsightsModuleBean,
    ) {
        // Rows without blogInfo are skipped and keep whatever the reused holder last showed;
        // blogRows filters such rows out.
        val blogInfo = item.blogInfo ?: return
        //标题
        helper.setTextSafe(
            R.id.tv_title,
            blogInfo.title
        )

        helper.setTextSafe(
            R.id.tv_content,
            blogInfo.contents
        )

        val ivPic = helper.getView<ImageView>(R.id.iv_pic)
        GlideHelper.loadIntoView(ivPic.context, blogInfo.featuredImage, ivPic, CustomizeItemHelp.defResId)

        //是否显示会员图标
        helper.setVisible(
            R.id.iv_lock,
            blogInfo.shouldShowMemberLockIcon() && MembershipUtils.isNoneOrBronze()
        )
        // Hides the divider on the last row; the check uses equality, so an item equal to the last
        // one also loses its divider.
        helper.setGone(
            R.id.v_line, data.lastOrNull() == item
        )
        val isVideo = blogInfo.isVideo()
        helper.setGone(
            R.id.tv_video_time,
            !isVideo
        )
        // Overwrites the contents text set above with the watch time, so this must come after that
        // call.
        if (isVideo) {
            val videoDuration = ivPic.context.getString(com.taltedex.taltedex.common.biz.R.string.video_min_watch, getMin(blogInfo.videoDuration).toString())
            //视频显示观看时长
            helper.setTextSafe(
                R.id.tv_content,
                videoDuration
            )
        }

        helper.itemView.setOnClickListener {
            HomeModuleUtils.blogClick(
                blogInfo,
                helper.itemView.context,
                trackBean,
                moduleId,
                false,
                landingPageType,
                templateId,
            )
            itemClick.invoke(item)
        }
        // Runs last because it measures the title text just set.
        setContentLine(helper)
    }

    override fun onViewAttachedToWindow(holder: SafeViewHolder) {
        super.onViewAttachedToWindow(holder)
        // getItemOrNull passes null when layoutPosition is outside the data.
        itemV2PV.invoke(holder.itemView, getItemOrNull(holder.layoutPosition))
    }

}
