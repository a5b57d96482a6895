package taltedex.eh.com.home.view.home.v2

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.common.MainStatusCallbackHelper
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.glide.util.GlideHelper
import java.util.Date
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.eventBusMsg.FastPassEvent
import taltedex.eh.com.datalibrary.eventBusMsg.UpdateHomeFunctionMsg
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.home.HomePageViewTrack
import taltedex.eh.com.home.view.home.HomeTopTrackParams
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment
import taltedex.eh.com.utillibrary.util.DateUtil

// Home page fragment: shows the top icon and pregnancy story entry, sends their
// click and view events, and refreshes parts of the page.
class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback,
    taltedex.eh.com.home.view.home.HomePageCallback {
    private var presenter: HomeRevisionPresenter? = null
    private var n1TestPlanSnapshot: N1TestPlanSnapshotResp? = null
    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var v2Presenter: HomePageV2Presenter? = null
    private val homePregnancyFragment = HomePregnancyFragment()
    private var mConfigId: String = ""
    private var currentDate = Date()
    private val firstHomeViewGate = HomePageViewTrack.FirstViewGate()
    private var isVisibleToUser = false
    private var showPV = 0
    private val aiCopyHelper: HomeAiCopyHelper = HomeAiCopyHelper(
        onUpdated = { refreshTopForAiCopy() },
        onBannerUpdated = { banner -> refreshTopFromPlan(banner) },
    )
    private var lastAiCopyPvKey: String? = null
    private var aiCopyPvPeriodId: Int = 0
    private val pendingJustLogged = mutableSetOf<String>()
    private var layoutManager: VirtualLayoutManager? = null
    /** 顶部区域：根据 banner 配置决定显示 (topIcon) 或隐藏。 */
    private fun topEntries(icon: CalendarBannerResp?, pregnancyStory: CalendarBannerResp?) {
        val ivLeft = getView<ImageView>(R.id.iv_home_icon_left, true) ?: return
        val ivRight = getView<ImageView>(R.id.iv_home_icon, true) ?: return
        val story = getView<android.view.View>(R.id.home_pregnancy_story_entry, true) ?: return
        val iconShowing = icon != null && icon.isNotEmpty()
        val storyShowing = pregnancyStory != null && pregnancyStory.isNotEmpty()
        val storyAllowed = storyShowing && (presenter?.hasPregnancyStoryTab() == true)
        // Computed before any visibility changes below, so the page view fires only when this icon
        // id is not already visible in either slot.
        val alreadyShowing = (icon != null && ((ivLeft.tag == icon.id && ivLeft.visibility == View.VISIBLE) ||
            (ivRight.tag == icon.id && ivRight.visibility == View.VISIBLE)))
        // Runs whenever the story banner has content, even if the tab check then keeps the entry
        // hidden.
        if (storyShowing) {
            presenter?.queryPregnancyStorySummaryIfNeeded()
        }
        // Story allowed: the icon moves to the left slot and the right slot is hidden. Otherwise
        // the story and left slot are hidden and the icon uses the right slot.
        if (storyAllowed) {
            ivRight.visibility = View.GONE
            if (iconShowing && icon != null) {
                topIcon(icon, ivLeft, !alreadyShowing)
            } else {
                ivLeft.visibility = View.GONE
            }
            if (pregnancyStory != null) {
                pregnancyStoryEntry(pregnancyStory, story)
            }
        } else {
            story.visibility = View.GONE
            ivLeft.visibility = View.GONE
            if (iconShowing && icon != null) {
                topIcon(icon, ivRight, !alreadyShowing)
            } else {
                ivRight.visibility = View.GONE
            }
        }
    }

    /** 顶部图标 (iv_home_icon)：展示 + PV + 点击行为。 */
    private fun topIcon(icon: CalendarBannerResp, ivHomeIcon: ImageView, shouldTrack: Boolean) {
        // Same id already visible in this view: no reload, no page view and no new click listener.
        val aleadyShow = ivHomeIcon.tag == icon.id && ivHomeIcon.visibility == View.VISIBLE
        if (aleadyShow) return
        if (shouldTrack) {
            // Pregnancy mode uses its own event keys; showPV decides whether this key is sent now.
            val trackKey = if (isShowPregnancy()) "Preg/Home/Top/PV" else "Homepage/Top/PV"
            if (showPV(trackKey)) {
                TrackerUtils.trackEvent(trackKey, mapOf(
                    "Module_ID" to icon.id,
                    TrackerUtils.CONFIG_ID to icon.id,
                    "Link" to icon.link
                ))
            }
            trackTopIconViewV2(icon)
        }
        // Tag and visibility are set before the image loads, so a second call with the same id
        // returns early above.
        ivHomeIcon.tag = icon.id
        ivHomeIcon.visibility = View.VISIBLE

        GlideHelper.loadIntoView(ivHomeIcon.context, icon.picture?.content, ivHomeIcon, 0)
        ivHomeIcon.setOnClickListener {
            BaseHelp().bannerClick(icon, it.context)
            // Chosen at click time. The pregnancy value "209" overrides the TC value "207", which
            // overrides the default "208".
            var source = "208"
            presenter?.let {
                if (it.isTC()) {
                    source = "207"
                }
            }
            if (isShowPregnancy()) {
                source = "209"
            }
            taltedex.eh.com.datalibrary.util.OrderTrackManager.getInstance().saveFM(source)
            TrackerUtils.trackEvent(if (isShowPregnancy()) "Preg/Home/Top/Click" else "Homepage/Top/Click", mapOf(
                "Module_ID" to icon.id,
                TrackerUtils.CONFIG_ID to icon.id,
                "Link" to icon.link
            ))
            trackTopIconClickV2(icon)
        }
    }

    private fun track(key: String, args: Map<String, Any?>? = null) {
        TrackerUtils.trackEvent(key, args)
    }

    private fun trackPV(key: String, date: Date, args: Map<String, Any?>) {
        if (pvTrackInterval(key, date)) {
            TrackerUtils.trackEvent(key, args)
        }
    }

    private fun trackAiCopyClick(copy: HomeAiCopyResp?, oldState: String?, clickArea: String) {
        val args = mutableMapOf<String, Any>(
            "Goal" to (copy?.goal ?: ""),
            "Source" to (if (copy == null) "FALLBACK" else copy.source ?: "AI"),
            "Mode" to (oldState ?: ""),
            "ClickArea" to clickArea,
        )
        // putAll overwrites, so dimensions from the link policy replace any same-named keys set
        // above.
        args.putAll(HomeAiCopyLinkPolicy.trackDimensions(copy, clickArea, android.os.SystemClock.elapsedRealtime()))
        TrackerUtilsV2.trackEventClick("ai_copy_clicked", "Greeting Text", "AI Copy", category = null, label = null, args = args, configId = "Homepage", pageId = "Homepage")
    }

    /**
     * PV：仅在页面可见时上报；同一 period + 同一 id 只上报一次。
     */
    private fun trackAiCopyPvIfNew(copy: HomeAiCopyResp, oldState: String?, id: String) {
        // Returns before markProductSeen, so a copy is not marked seen while the page is hidden.
        if (!isVisibleToUser) return
        aiCopyHelper.markProductSeen(copy)
        // Only the last key is kept. The same period and id report once, but switching A, B, A
        // reports A again.
        val key = "$aiCopyPvPeriodId|${id.hashCode()}"
        if (key == lastAiCopyPvKey) return
        lastAiCopyPvKey = key
        val args = mutableMapOf<String, Any>(
            "Goal" to (copy.goal ?: ""),
            "Source" to (copy.source ?: "AI"),
            "Mode" to (oldState ?: ""),
        )
        args.putAll(HomeAiCopyLinkPolicy.trackDimensions(copy, null, android.os.SystemClock.elapsedRealtime()))
        TrackerUtilsV2.trackEventPV("ai_copy_viewed", "Greeting Text", "AI Copy", category = null, label = null, args = args, configId = "Homepage", pageId = "Homepage")
    }

    private fun trackCycleCircleViewPlan(date: Date) {
        val dateStr = DateUtil.formatTimestamp(date, "yyyy-MM-dd")
        // Prefers the entry for this date, then the whole snapshot if its own date matches,
        // otherwise null.
        val snap = n1TestPlanSnapshot?.forDate(dateStr)
            ?: n1TestPlanSnapshot?.takeIf { it.date == dateStr }
        val args = HomeTopTrackParams.viewPlanClickParams(
            currentTopImageConfig(),
            fourInOneEntryState,
            snap,
            date,
        )
        TrackerUtilsV2.trackEventClick("cta_button_clicked", "Top Image", "View Plan Button", args = args, configId = "Homepage", pageId = "Homepage")
    }

    private fun trackCycleCircleNoLmpLogPeriod() {
        val args = HomeTopTrackParams.noLmpLogPeriodClickParams(currentTopImageConfig(), fourInOneEntryState)
        TrackerUtilsV2.trackEventClick("period_button_clicked", "Top Image", "Period Button", args = args, configId = "Homepage", pageId = "Homepage")
    }

    private fun trackCycleReportViewed(date: Date) {
        val reportEntry = getView<android.view.View>(R.id.ll_cycle_report)
        // A missing view counts as not visible, so nothing is sent.
        if (reportEntry?.visibility != View.VISIBLE) return
        val trackKey = "cycle_report_button_viewed"
        if (!pvTrackInterval(trackKey, date)) return
        val args = HomeTopTrackParams.cycleReportViewedParams(currentTopImageConfig(), fourInOneEntryState)
        TrackerUtilsV2.trackEventPV(trackKey, "Top Image", "Cycle Report Button", args = args)
    }

    private fun trackPregnancyStoryEntryViewV2(resp: CalendarBannerResp) {
        TrackerUtilsV2.trackEventPV(
            name = "element_viewed",
            module = "Page Header",
            action = "Pregnancy Story Button",
            category = "Membership&EC-Product Banner",
            label = resp.id,
            args = mapOf(
                "link" to resp.link,
            ),
            configId = "Homepage",
            pageId = "Homepage",
        )
    }

    private fun trackPregnancyStoryEntryClickV2(resp: CalendarBannerResp) {
        TrackerUtilsV2.trackEventClick(
            name = "element_clicked",
            module = "Page Header",
            action = "Pregnancy Story Button",
            category = "Membership&EC-Product Banner",
            label = resp.id,
            args = mapOf(
                "link" to resp.link,
            ),
            configId = "Homepage",
            pageId = "Homepage",
        )
    }

    private fun trackTopIconClickV2(resp: CalendarBannerResp) {
        TrackerUtilsV2.trackEventClick(
            name = "element_clicked",
            module = "Page Header",
            action = "Shop Icon",
            category = "Membership&EC-Product Banner",
            label = resp.id,
            args = mapOf(
                "link" to resp.link,
            ),
            configId = getScenarioName(),
            pageId = getPageName(),
        )
    }

    private fun trackTopIconViewV2(resp: CalendarBannerResp) {
        TrackerUtilsV2.trackEventPV(
            name = "element_viewed",
            module = "Page Header",
            action = "Shop Icon",
            category = "Membership&EC-Product Banner",
            label = resp.id,
            args = mapOf(
                "link" to resp.link,
            ),
            configId = getScenarioName(),
            pageId = getPageName(),
        )
    }

    private fun trackHomepageChartClicked() {
        val args = HomeTopTrackParams.homepageChartClickParams(currentTopImageConfig(), fourInOneEntryState)
        TrackerUtilsV2.trackEventClick("homepage_chart_clicked", "Top Image", "Homepage Chart", args = args, configId = "Homepage", pageId = "Homepage")
    }

    private fun trackHomepageAskAiIconClicked() {
        val args = HomeTopTrackParams.askAiIconClickParams(currentTopImageConfig(), fourInOneEntryState)
        TrackerUtilsV2.trackEventClick("ask_ai_icon_clicked", "Top Image", "Ask AI Icon", args = args, configId = "Homepage", pageId = "Homepage")
    }

    /**
     * hide 为 true 时，把 Ask AI 按钮放到 Four In One 卡片内显示，并隐藏顶部原 AI 图标。
     */
    private fun updateAskAiIconPlacement(hide: Boolean) {
        val topRight = getView<android.widget.ImageView>(R.id.iv_right_icon) ?: return
        val fourInOneIcon = getView<android.widget.ImageView>(R.id.iv_four_in_one_ask_ai) ?: return
        val card = getView<androidx.constraintlayout.widget.ConstraintLayout>(R.id.four_in_one_entry_root) ?: return

        // A view can have only one parent, so it is detached before addView. Moving it only when
        // needed keeps repeated calls cheap.
        if (fourInOneIcon.parent !== card) {
            (fourInOneIcon.parent as? android.view.ViewGroup)?.removeView(fourInOneIcon)
            card.addView(fourInOneIcon)
        }
        // Rebuilt on every call: a 64dp square pinned to the card's bottom-end corner with 20dp
        // margins.
        val sizePx = resources.getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_64_dp)
        val marginPx = resources.getDimensionPixelSize(taltedex.eh.com.shop2.R.dimen.util_20_dp)
        val lp = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(sizePx, sizePx)
        lp.bottomToBottom = R.id.four_in_one_entry_card
        lp.endToEnd = R.id.four_in_one_entry_card
        lp.marginEnd = marginPx
        lp.bottomMargin = marginPx
        fourInOneIcon.layoutParams = lp

        // Read before either view changes, so visibility moves between the two slots. If both were
        // gone, both stay gone.
        val originalAskAiVisible = topRight.visibility == View.VISIBLE || fourInOneIcon.visibility == View.VISIBLE
        topRight.visibility = if (originalAskAiVisible && !hide) View.VISIBLE else View.GONE
        fourInOneIcon.visibility = if (originalAskAiVisible && hide) View.VISIBLE else View.GONE
    }

    /** 根据当前选中日期更新顶部 Today 按钮的显示。 */
    private fun updateFourInOneTodayVisibility() {
        if (isFourInOneHeroShowing()) {
            // With the hero shown, Today appears whenever the selected date is not today.
            setVisibility(R.id.tv_today, !DateUtil.isSameDay(currentDate, Date()))
            return
        }
        val presenter = v2Presenter
        if (presenter != null && presenter.showSlideChart()) {
            // With 7 visible week cells, threshold / 2 is 3 (integer division), so Today shows
            // only when the selected date is more than 3 days away. With no list or layout
            // manager, visibility is left as is.
            val days = Math.abs(DateUtil.getDayInterval(currentDate, Date()))
            val threshold = getView<RecyclerView>(R.id.rv_slide_week)
                ?.layoutManager?.childCount
            if (threshold != null) {
                setVisibility(R.id.tv_today, threshold > 0 && days > threshold / 2)
            }
            return
        }

        // Reached only when neither the hero nor the slide chart is shown.
        refreshSlideWeek()
    }

    @Subcriber
    private fun updateFunction(msg: UpdateHomeFunctionMsg) {
        taltedex.eh.com.utillibrary.log.AppLog.devLog("test首页刷新问题 updateFunction......")
        // Type 3 refreshes only the pregnancy fragment's modules. Any other type rebuilds the
        // function adapter.
        if (msg.type == 3) {
            homePregnancyFragment.moduleRefresh()
        } else {
            presenter?.initFunctionAdapter()
        }
    }

    @Subcriber
    private fun uploadTestSuccess(msg: taltedex.eh.com.utillibrary.eventBusMsg.UploadTestSuccess?) {
        // The cache is invalidated first so the refreshes below load fresh test plan data.
        invalidateTestPlanProgressCache(msg)
        // Added before the refreshes run, so any of them that reads this set already sees the OPK
        // entry.
        pendingJustLogged.add("OPK")
        initPeriodData()
        refreshFourInOneTestPlan(currentDate)
        refreshTopForAiCopy()
    }

    override fun changeLogPeriodState(state:Boolean){
        MainStatusCallbackHelper.changeLogPeriodState(this, state)
    }

    private fun vp2TopGotoPregnancy() {
        FlutterPage.switchPregnancy(activity, "1", "16")
        track("Homepage/Pregnancy/Click")

    }

    override fun checkDailyLogFinish() {
        refreshTop()
        refreshBottomRv(10L, false)
    }



    @Subcriber
    fun PCOSEvent(msg: taltedex.eh.com.datalibrary.eventBusMsg.PCOSEvent) {
        refreshBottomRv(10L, false)
    }

    override fun clickTab(needRefresh:Boolean){
        // No page view is sent when the tab is being refreshed.
        if (needRefresh) return

        // While the first PAGE_VIEWED is still pending on the normal home, tab clicks send
        // nothing; pregnancy mode is not held back.
        if (firstHomeViewGate.isPending(HomePageViewTrack.FirstViewEvent.PAGE_VIEWED)
            && !isShowPregnancy()) {
            return
        }

        if(isShowPregnancy()) {
            homePregnancyFragment.pagePVTrackV2(mConfigId)
        } else {
            pagePVTrackV2()
        }

    }


    fun fastPassEvent(event: FastPassEvent) {
        // Runs after 1000 ms, and not at all when there is no list view.
        getRV()?.postDelayed({
            // This local shadows the field: refreshTop and the test plan status use now, while
            // refreshWeek uses the selected date in this.currentDate.
            val currentDate = Date()
            refreshTop(currentDate)
            presenter?.refreshWeek(this.currentDate)
            presenter?.getTestPlanStatusV2(DateUtil.formatTimestamp(currentDate, "yyyy-MM-dd"))
        }, 1000)
    }
}
