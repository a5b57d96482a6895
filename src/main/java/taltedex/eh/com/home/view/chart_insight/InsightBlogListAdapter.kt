/*
 * Binds insight blog entries to rows showing image, title, summary, lock icon and divider. A tap
 * on a post locked for members, made by a none or bronze member, goes through the freemium access
 * helper; any other tap opens the blog web page. The title is laid out off-screen so the summary
 * gets one line when the title wraps to three or more lines, else two. Each blog id's page-view
 * event is sent once per adapter instance, and every click stores fm and sends a click event.
 */
package taltedex.eh.com.home.view.chart_insight

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.glide.util.GlideHelper
import taltedex.eh.com.datalibrary.http.respModel.HomeInsightResp
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.view.home.adapter.cutomize.CustomizeItemHelp
import taltedex.eh.com.home.view.home.adapter1.BlogVideoFreemiumAccessHelper
import taltedex.eh.com.utillibrary.util.PxDxUtil

/**
 * The list is copied into a mutable list for the base adapter; entranceId goes into the blog path,
 * and landingPageType with templateId picks the paywall target.
 */
class InsightBlogListAdapter(val lists: List<HomeInsightResp.BlogInfoListDTO>, val fm: String,
                             private val entranceId: String?,
                             private val landingPageType: String?,
                             private val templateId: String?
):
        BaseQuickAdapter<HomeInsightResp.BlogInfoListDTO, BaseViewHolder>(
                R.layout.home_blogs_v_item, lists.toMutableList()) {

    /**
     * Shared by all rows and computed on the first bind that yields a non-zero width.
     */
    var itemTitleWidth = 0//每个item的title的宽度
    private fun setContentLine(helper: BaseViewHolder) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        if (itemTitleWidth == 0) {//第一次
            itemTitleWidth = tvTitle.measuredWidth
            // Before the row is measured, the width is derived instead: e.g. screen 1080 minus
            // image 300, margin 30 and padding 60 gives 690.
            if (itemTitleWidth == 0) {//还是得不到宽度
                val width = helper.getView<View>(R.id.iv_pic).layoutParams.width
                val params = tvTitle.layoutParams as ConstraintLayout.LayoutParams
                val marginEnd = params.marginEnd
                val padding = helper.itemView.paddingLeft + helper.itemView.paddingRight
                itemTitleWidth = PxDxUtil.getScreenWidth(context) - width - marginEnd - padding
            }
            // Still unknown, so the summary keeps its current max lines and the next bind tries
            // again.
            if (itemTitleWidth == 0) return
        }
        val textView = helper.getView<TextView>(R.id.tv_content)
        // Line spacing multiplier 1 and no extra spacing or include padding, only to count how
        // many lines the title wraps into.
        val titleLayout = StaticLayout(tvTitle.text, tvTitle.paint, itemTitleWidth, Layout.Alignment.ALIGN_NORMAL, 1.toFloat(), 0f, false);
        val targetMaxLine: Int = if (titleLayout.lineCount >= 3) 1 else 2

        // Set only on change, since setting maxLines requests a new layout.
        if (targetMaxLine != textView.maxLines) {
            textView.maxLines = targetMaxLine
        }
    }

    /**
     * Blog ids already sent as page views; it grows for the adapter's lifetime.
     */
    val list  = ArrayList<String>()

    override fun convert(helper: BaseViewHolder, item: HomeInsightResp.BlogInfoListDTO) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.shortContents)
        val view = helper.getView<ImageView>(R.id.iv_pic)
        GlideHelper.loadIntoView(view.context, item.featuredImageNew, view, CustomizeItemHelp.defResId)

        helper.setVisible(R.id.iv_lock, item.shouldShowMemberLockIcon() && MembershipUtils.isNoneOrBronze())

        // Hides the divider on the row whose item equals the last data element.
        val last = data.lastOrNull() == item
        helper.setGone(R.id.v_line, last)
        val id = item.id
        helper.itemView.setOnClickListener {
            // The gate uses lockForMember, while the lock icon above uses
            // shouldShowMemberLockIcon().
            if(item.lockForMember && MembershipUtils.isNoneOrBronze()){
                BlogVideoFreemiumAccessHelper.handleBlogTap(
                        context,
                        id,
                        entranceId,
                        openContent = {
                            openContent(id)
                        },
                        openPaywall = {
                            openPaywall(id)
                        }
                )
            }else{
                openContent(id)
            }
            // Runs after either branch has started navigation.
            OrderTrackManager.getInstance().saveFM(fm)
            TrackerUtils.trackEvent("Insights/Blog/Click", mapOf("Blog_Id" to id))
        }
        if(!list.contains(id)){
            TrackerUtils.trackEvent("Insights/Blog/PV", mapOf("Blog_Id" to id))
            list.add(id)
        }
        // Must follow setText, because the measurement reads the bound title text.
        setContentLine(helper)
    }

    /**
     * BLOG_LANDING_PAGE skips the paywall and opens the post. Otherwise the blog id goes into both
     * params and tracking. SIMPLE_LANDING_PAGE uses the template when one is given, or the
     * pregnancy membership page for pregnancy users; every other case opens the default simple
     * landing path with the HOMEPAGE_CHART entrance.
     */
    private fun openPaywall(id: String?) {
        if (landingPageType == "BLOG_LANDING_PAGE") {
            openContent(id)
        } else {
            val bean = MembershipUtils.MembershipBean()
            bean.setParams(mapOf(
                    "blogId" to id
            ))
            bean.setTrackParameters(mapOf(
                    "BlogID" to id
            ))
            if (landingPageType == "SIMPLE_LANDING_PAGE") {
                if (!templateId.isNullOrEmpty()) {
                    bean.newSimplePage(templateId, "HOMEPAGE_CHART")
                } else {
                    if (TrackCommonUtils.isPregnancy()) {
                        bean.entranceType = "BLOG_VIDEO_ON_PREGNANCY_HOMEPAGE"
                        MembershipUtils.jumpPregnancyMembership(context, bean)
                        // Returns so that jumpMembership below is not called as well.
                        return
                    } else {
                        bean.path = MembershipUtils.appendEntranceType("membership/landingPage/simper?title=2", "HOMEPAGE_CHART")
                    }
                }
            } else {
                bean.path = MembershipUtils.appendEntranceType("membership/landingPage/simper?title=2", "HOMEPAGE_CHART")
            }
            MembershipUtils.jumpMembership(context, bean)
        }
    }

    private fun openContent(id: String?) {
        //跳到blog 文章详情
        val path = "blog/details?id=$id&entranceId=${entranceId ?: ""}"
        WebViewUtil.goLocalWebView(context, path)
    }

}
