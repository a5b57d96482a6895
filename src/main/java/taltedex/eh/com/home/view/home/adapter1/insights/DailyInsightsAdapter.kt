/*
 * Shows the daily insights home module as one cell that holds a nested RecyclerView. Each bind
 * reads the data list, cycle JSON and chosen date from the shared DailyInsightsUtils singleton. It
 * then sets up the title with its tracking callbacks and fills the nested list. The first bind
 * builds either a vertical InsightsBlogListAdapter for list style or a horizontal
 * InsightsItemAdapter. Later binds reuse whichever child adapter exists and only swap its data. On
 * a horizontal rebind with data, the singleton's needSmoothScroll flag can start a jump near the
 * end and then back to the start, and that flag is cleared afterwards. dailyInsightIcon is
 * captured at bind time and later read by the Ask-AI click and PV tracking.
 */
package taltedex.eh.com.home.view.home.adapter1.insights

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp

import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.view.RefreshHelper
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.home.HomeDimenUtils
import taltedex.eh.com.home.view.home.adapter1.DailyInsightsUtils
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeV4ListItemDecoration
import taltedex.eh.com.home.view.home.adapter1.HomeV4ModuleSpec
import taltedex.eh.com.home.view.home.adapter1.SafeViewHolder
import taltedex.eh.com.shop2.R
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.AppUtils

class DailyInsightsAdapter(var bean: HomeViewModule.DailyInsightsBean) : HomeNewBaseAdapter<SafeViewHolder>(), RefreshRv {

    /**
     * Reset on every bind from the presenter's home icons. It is null when there is no presenter
     * or no icon matches, so PV tracking before the first bind sends no Ask-AI event.
     */
    var dailyInsightIcon: HomeActResp? = null

    override fun onCreateLayoutHelper(): LayoutHelper? {
        val layoutHelper = LinearLayoutHelper()
        // The color is resolved through the application context because no view exists when the
        // layout helper is created.
        layoutHelper.setBgColor(ContextCompat.getColor(AppUtils.getApp(), R.color.util_f7f7f7))
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SafeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            AppResources.layout.home_recycler_insights,
            parent,
            false
        )
        // The top margin is overridden only when the spec returns a dimension for this module type
        // and the inner list has margin layout params; otherwise the margin from the layout XML
        // stays.
        HomeV4ModuleSpec.insightsListTopMarginRes(type)?.let { marginRes ->
            view.findViewById<View>(AppResources.id.rv)?.let { rv ->
                (rv.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                    lp.topMargin = parent.resources.getDimensionPixelSize(marginRes)
                    rv.layoutParams = lp
                }
            }
        }
        return SafeViewHolder(view)
    }

    override fun onBindViewHolder(holder: SafeViewHolder, position: Int) {
        // 从工具类获取数据
        val dataList = DailyInsightsUtils.getInstance().getDataList()
        val cycleDataJson = DailyInsightsUtils.getInstance().cycleDataJson
        val currentChooseDate = DailyInsightsUtils.getInstance().currentChooseDate

        // 获取 dailyInsightIcon
        val p = presenterCall
        // This takes the first home icon that reports itself as the daily insight icon, or null
        // when presenterCall is null.
        val dailyInsightActResp = p?.getHomeIcon()?.firstOrNull {
            it.isDailyInsightIcon()
        }
        dailyInsightIcon = dailyInsightActResp

        // The first two lambdas send the click and PV events for the "more button", both tagged
        // with this module's id.
        setTitle(
            holder.getViewOrNull(AppResources.id.ll_title_icon),
            bean,
            null,
            null,
            null,
            {
                TrackerUtils.trackEvent("Homepage/DailyInsight/Click", linkedMapOf<String, Any?>("Type" to "more button", "Module_ID" to bean.id))
            },
            {
                TrackerUtils.trackEvent("Homepage/DailyInsight/PV", linkedMapOf<String, Any?>("Type" to "more button", "Module_ID" to bean.id))
            },
            dailyInsightActResp,
            {
                dailyInsightIcon?.apply {
                    // The Ask-AI click event is sent only when both the icon and the link are
                    // non-empty.
                    if (!(TextUtils.isEmpty(icon) || TextUtils.isEmpty(link) )) trackASKAIEvent("Homepage/DailyInsight/Askai/Click", link)
                }
            })

        val rv = holder.getViewOrNull<RecyclerView>(AppResources.id.rv)
        if (rv != null) {
            // 根据dataList是否为空来决定是否显示loading
            val shouldShowLoading = dataList.isNullOrEmpty()
            AppLog.d("DailyInsightsAdapter onBindViewHolder: dataList size = ${dataList?.size ?: 0} show loading: $shouldShowLoading chooseDate:$currentChooseDate")
            // The loading view is gone when the list has items and visible when it is null or
            // empty.
            holder.setGone(AppResources.id.loading, !shouldShowLoading)

            // The child adapter and its decoration are created only once for each inflated list.
            // After that, the adapter's type, and so the list style, is fixed by whatever
            // bean.style was at the first bind.
            if (rv.adapter == null) {
                if (DailyInsightsListRows.isListStyle(bean.style)) {
                    rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
                    // List style uses a vertical list of blog rows built by
                    // DailyInsightsListRows.blogRows.
                    rv.adapter = InsightsBlogListAdapter(
                        bean.id,
                        trackBean,
                        bean.landingPageType,
                        bean.templateId,
                        { insight: HomeViewModule.InsightsModuleBean ->
                            trackV2Click(
                                "my_daily_insights_clicked",
                                "My Daily Insights",
                                moduleNamePV(),
                                mapOf(
                                    "insight_type" to insight.insightType,
                                    "content_id" to trackContentId(insight),
                                    "link" to insight.customImage?.link,
                                ),
                            )
                        },
                        { view: View?, insight: HomeViewModule.InsightsModuleBean? ->
                            if (insight != null) {
                                trackV2PV(
                                    view,
                                    "my_daily_insights_viewed",
                                    moduleNamePV(),
                                    "My Daily Insights",
                                    duration = insight.blogInfo?.id ?: insight.customImage?.link,
                                    payload = mapOf(
                                        "insight_type" to insight.insightType,
                                        "content_id" to trackContentId(insight),
                                        "link" to insight.customImage?.link,
                                    ),
                                )
                            }
                        },
                    ).apply {
                        setNewInstance(DailyInsightsListRows.blogRows(dataList).toMutableList())
                    }
                    // This returns early so the horizontal setup and its decoration are skipped.
                    return
                }
                rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
                // The item layout depends on the module type through HomeV4ModuleSpec.
                val itemLayoutRes = HomeV4ModuleSpec.insightsItemLayout(type)
                rv.adapter = InsightsItemAdapter(
                    bean.id,
                    trackBean,
                    bean.landingPageType,
                    bean.templateId,
                    chooseTime = currentChooseDate.time,
                    click = { insight: HomeViewModule.InsightsModuleBean ->
                        trackV2Click(
                            eventId = "my_daily_insights_clicked",
                            buttonText = "My Daily Insights",
                            source = moduleNamePV(),
                            payload = mapOf(
                                "insight_type" to insight.insightType,
                                "content_id" to trackContentId(insight),
                                "link" to insight.customImage?.link,
                            ),
                        )
                    },
                    itemV2PV = { view: View?, insight: HomeViewModule.InsightsModuleBean? ->
                        if (insight != null) {
                            trackV2PV(
                                itemView = view,
                                eventId = "my_daily_insights_viewed",
                                moduleName = moduleNamePV(),
                                group = "My Daily Insights",
                                duration = insight.blogInfo?.id ?: insight.customImage?.link,
                                payload = mapOf(
                                    "insight_type" to insight.insightType,
                                    "content_id" to trackContentId(insight),
                                    "link" to insight.customImage?.link,
                                ),
                            )
                        }
                    },
                    layoutResId = itemLayoutRes,
                ).apply {
                    // The chosen time and cycle JSON are pushed before the data, in the same order
                    // the rebind path uses.
                    syncChooseTime(currentChooseDate.time)
                    syncCycleDataJson(cycleDataJson)
                    setNewInstance(dataList?.toMutableList() ?: arrayListOf())
                }
                // Decorations add up in RecyclerView, so they are added only here at creation;
                // adding them on each rebind would stack offsets.
                if (isHomepageV4) {
                    rv.addItemDecoration(HomeV4ListItemDecoration())
                } else {
                    rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State,
                        ) {
                            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                            val position = layoutParams.viewLayoutPosition
                            // Only the first item gets a left inset. For example, position 0 gets
                            // the home_margin_11 size, while position 3 gets 0, and no item gets a
                            // top, right or bottom offset.
                            val leftMargin = if (position == 0) HomeDimenUtils.getDimenRes(AppResources.dimen.home_margin_11) else 0
                            val rightMargin = 0
                            outRect.set(leftMargin, 0, rightMargin, 0)
                        }
                    })
                }
                return
            }
            val existingAdapter = rv.adapter
            // A blog-list rebind replaces the rows and redraws the whole list, with no scroll
            // step.
            if (existingAdapter is InsightsBlogListAdapter) {
                existingAdapter.setList(DailyInsightsListRows.blogRows(dataList))
                existingAdapter.notifyDataSetChanged()
                return
            }
            // Any other adapter type leaves the list unchanged.
            val existingItemAdapter = existingAdapter as? InsightsItemAdapter ?: return
            existingItemAdapter.syncChooseTime(currentChooseDate.time)
            existingItemAdapter.syncCycleDataJson(cycleDataJson)
            // A null list becomes empty, so setList clears the old items instead of keeping them.
            val newDataList = dataList ?: arrayListOf()
            val dataSize = newDataList.size
            existingItemAdapter.setList(newDataList)
            existingItemAdapter.notifyDataSetChanged()
            if (dataSize > 0) {
                // The scroll is posted so that it runs after the current frame's work, once the
                // new data has been handed to the list.
                rv.post {
                    AppLog.d("DailyInsightsAdapter: About to scroll, needSmoothScroll = ${DailyInsightsUtils.getInstance().needSmoothScroll}")
                    scrollToBottomThenToFirst(rv, dataSize)
                }
            }
        }
    }

    /**
     * The whole module is a single cell; the individual insights live in the nested RecyclerView.
     */
    override fun getItemCount(): Int = 1

    /**
     * 滚动到底然后滚动到第一个
     * @param verticalRv RecyclerView实例
     * @param dataSize 数据集大小
     */
    private fun scrollToBottomThenToFirst(verticalRv: RecyclerView, dataSize: Int) {
        // Nothing happens unless the shared flag is set, and only this method clears it.
        if (!DailyInsightsUtils.getInstance().needSmoothScroll) return
        // For example, with dataSize 5 the list jumps to position 3 and, 100 ms later, to position
        // 0. A dataSize of 2 or less only clears the flag. Because the flag is cleared inside the
        // delayed step, a rebind within those 100 ms can schedule another pass.
        if (dataSize > 2) {
            // 第一步：快速滚动到位置 dataSize - 2
            AppLog.d("DailyInsightsAdapter: Scrolling to bottom then to first, dataSize: $dataSize")
            verticalRv.post {
                // scrollToPosition jumps straight to the item with no animation.
                verticalRv.scrollToPosition(dataSize - 2)

                // 第二步：延迟后滚动到第一个位置（position 0）
                verticalRv.postDelayed({
                    // 滚动到第一个位置
                    DailyInsightsUtils.getInstance().needSmoothScroll = false  // 重置标志
                    verticalRv.scrollToPosition(0)

                    AppLog.d("DailyInsightsAdapter: Scrolled to first position")
                }, 100)
            }
        } else {
            // 数据量不足，重置标志
            DailyInsightsUtils.getInstance().needSmoothScroll = false
        }
    }

    private fun trackContentId(insight: HomeViewModule.InsightsModuleBean?): String? {
        if (insight == null) return null
        // Custom-image insights are identified by their image link and all other types by their
        // blog id. A null insight, or a missing image or blog, gives null.
        return if (insight.insightType == "CUSTOM_IMAGE") {
            insight.customImage?.link
        } else {
            insight.blogInfo?.id
        }
    }

    /**
     * This name is also used as the source and module name in the V2 click and PV events.
     */
    override fun moduleNamePV(): String = "My Daily Insights"

    override fun otherPvTrack() {
        super.otherPvTrack()
        dailyInsightIcon?.run {
            // Unlike the click path, the Ask-AI PV needs only a non-empty icon, so the link may be
            // empty here.
            if (!TextUtils.isEmpty(icon))  trackASKAIEvent("Homepage/DailyInsight/Askai/PV", link)
        }
    }

    override fun refresh() {
        // Registers this adapter as the RefreshHelper's refresh listener.
        RefreshHelper.setRefreshListener(this)
    }
}
