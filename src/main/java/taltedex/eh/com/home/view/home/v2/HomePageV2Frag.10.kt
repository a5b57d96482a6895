package taltedex.eh.com.home.view.home.v2

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.doOnAttach
import androidx.core.view.get
import com.alibaba.android.arouter.launcher.ARouter
import com.haibin.calendarview.CalendarView
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fourinone.FourInOneEntryStateCache
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.EventHelp
import com.taltedex.taltedex.common.biz.utils.MonthUtils
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.glide.util.GlideHelper
import java.util.Date
import kotlin.jvm.internal.Ref
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.configure.AppSp
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.client.BannerCloseRecordManager
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.OPKTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.home.R
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.model.HomeV2ActionBean
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.chart_insight.HomeChartInsightAct
import taltedex.eh.com.home.view.fourinone.CycleCircleHomePolicy
import taltedex.eh.com.home.view.fourinone.FourInOneHeroReadiness
import taltedex.eh.com.home.view.fourinone.TestPlanHomeSnapshotRepository
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.HomePageViewTrack
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.shop2.R as UtilResources
import taltedex.eh.com.profile.R as ProfileResourceIds
import com.taltedex.taltedex.common.biz.R as CommonAppResources

class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback,
    HomePageCallback {
    private var presenter: HomeRevisionPresenter? = null
    private var v2Presenter: HomePageV2Presenter? = null
    private var topView: View? = null
    private var currentDate: Date = Date()
    private val aiCopyHelper = HomeAiCopyHelper()
    private var lastAiCopyMode: String? = null
    private var aiCopyBubbleOn: Boolean = false

    private var fourInOneHeroReadiness: FourInOneHeroReadiness = FourInOneHeroReadiness()
    private var testPlanSnapshot: TestPlanSnapshotResp? = null
    private var testPlanSnapshotValueKey: TestPlanHomeSnapshotRepository.Key? = null
    private var n1TestPlanSnapshot: N1TestPlanSnapshotResp? = null
    private var n1SnapshotLoadingKey: String? = null
    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var fourInOneEntryStateFingerprint: String? = null

    private var fourInOneEntryStateUserId: Long? = null

    // Whether the first-time action animation is still pending
    private var isFirstAnim = false

    private val firstHomeViewGate = HomePageViewTrack.FirstViewGate()
    private val firstHomeViewTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Registers no new events but marks the gate ready, so anything still held back is sent once
     * the timeout fires.
     */
    private val firstHomeViewTimeout = Runnable {
        sendFirstHomeView(firstHomeViewGate.register(emptyList(), true))
    }

    // Click on the top pager card: refreshes the top area when allowed.
    private fun onVp2TopOutputClick(refresh: Boolean, output: DayUnitDSOutput) {
        if (refresh) {
            refreshTopOutput(output)
        }
    }

    // Click on the right entry of the top pager; the page link is only followed directly
    // through the built-in targets when no page is configured.
    private fun onVp2TopPageClick(
        page: HomepageMatchPage?,
        rightType: Ref.IntRef,
        itemContext: Context,
        event: String?
    ) {
        // A configured page replaces the built-in target for types 0 to 2, but the OPK mark is
        // still recorded. Type 3 records no OPK.
        val noPage = page == null || page.isEmpty()
        when (rightType.element) {
            0 -> {
                if (noPage) {
                    WebViewUtil.gotoWebView(UrlUtil.getAppWebViewUrl("curveEducation"))
                }
                OPKTrackManager.getInstance().putOPK("31")
            }
            1 -> {
                if (noPage) {
                    presenter?.jumpEZTestGuide(context, "32")
                }
                OPKTrackManager.getInstance().putOPK("32")
            }
            2 -> {
                if (noPage) {
                    HomeChartInsightAct.start(itemContext, currentDate.time)
                }
                OPKTrackManager.getInstance().putOPK("33")
            }
            3 -> {
                if (noPage) {
                    FlutterPage.switchPregnancy(activity, "1", "18")
                }
            }
        }
        if (event != null) {
            // When there is no page, the link is sent as "" and the config id as null.
            track(event, mapOf("Link" to (page?.link ?: ""), TrackerUtils.CONFIG_ID to page?.id))
        }
        // Any configured page is opened through its own link type, even when the when-branch above
        // did nothing.
        if (page != null) {
            EventHelp().onTypeClick(page.linkType, page.link, itemContext)
        }
    }

    private fun setVp2TopViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onVp2TopGotoPregnancyClick() {
        vp2TopGotoPregnancy()
    }

    private fun onVp2TopBtnClick(btnType: Ref.IntRef) {
        when (btnType.element) {
            1 -> {
                ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(context)
                trackClick("Homepage/Period/Click")
            }
            2 -> vp2TopGotoPregnancy()
            3 -> {
                ARouter.getInstance().build("/ovulation/OvulationActivity").navigation()
                trackClick("Homepage/Tests/Click")
                OPKTrackManager.getInstance().putOPK("28")
            }
        }
    }

    // Loads the top image of a pager page and tracks its page view.
    private fun refreshVp2TopPv(
        itemContext: Context,
        page: HomepageMatchPage?,
        view: ImageView,
        date: Date,
        defaultRes: Int,
        event: String
    ) {
        GlideHelper.loadIntoView(itemContext, page?.image, view, defaultRes)
        // The PV is still tracked without a page, with a null config id.
        trackPV(event, date, mapOf(TrackerUtils.CONFIG_ID to page?.id))
    }

    private fun refreshWeek(defaultWeek: Int?) {
        if (!isAdded) return
        val topView = topView ?: return
        val week: LinearLayout = topView.findViewById(R.id.ll_week)
        var defaultWeek = defaultWeek
        MonthUtils.getWeekStr(topView.context).apply weekStr@ {
            // Shift the index when the week starts on Monday
            defaultWeek?.let {
                if (!UserInfoSp.getInstance().calenderSettingStartSunday) {
                    defaultWeek = if (it - 1 < 0) 6 else it - 1
                }
            }

            (0 until week.childCount).forEach { index ->
                val tvWeek = week[index] as? TextView ?: return@forEach
                tvWeek.apply {
                    text = this@weekStr.getOrNull(index)
                    // Every cell is reset to the grey colour first, so a highlight from an earlier
                    // call is cleared.
                    setTextColor(this@HomePageV2Frag.resources.getColor(UtilResources.color.util_bdbdbd))
                    // Only the today cell shows the "today" string in the darker colour, and it
                    // replaces that cell's weekday label.
                    if (defaultWeek != null && index == defaultWeek) {
                        setText(CommonAppResources.string.common_today)
                        setTextColor(this@HomePageV2Frag.resources.getColor(ProfileResourceIds.color.profile_383838))
                    }
                }
            }
        }
    }

    private fun refreshWeekFirstStart() {
        val calendarView: CalendarView? = getView(R.id.calendar_view)
        // The week start must be set before showToday, so the today position is worked out against
        // the right first column.
        if (UserInfoSp.getInstance().calenderSettingStartSunday) {
            calendarView?.setWeekStarWithSun()
        } else {
            calendarView?.setWeekStarWithMon()
        }
        showToday(true)
    }

    private fun registerFirstHomeView(events: List<HomePageViewTrack.FirstViewEvent>) {
        sendFirstHomeView(firstHomeViewGate.register(events, isFirstHomeViewReady()))
        // Each registration restarts the 3 s timeout. The old callback is removed first, so at
        // most one timeout is ever queued.
        if (firstHomeViewGate.hasPending) {
            firstHomeViewTimeoutHandler.removeCallbacks(firstHomeViewTimeout)
            firstHomeViewTimeoutHandler.postDelayed(firstHomeViewTimeout, 3000L)
        }
    }

    private fun renderAiCopy(
        tvName: TextView,
        tvDesc: TextView,
        resp: HomeAiCopyResp,
        mode: String?,
        req: HomeAiCopyReq
    ) {
        // With no description nothing is bound: no click listeners and no PV tracking.
        val description = resp.description ?: return
        HomeAiCopyBinder.renderDescription(
            tvDesc, description,
            {
                trackAiCopyClick(resp, mode, "Segment")
                openAiCopyGoal(resp, req, tvName, tvDesc, mode)
            },
            {
                trackAiCopyClick(resp, mode, "Card")
                openAskAiWithPrefill(resp.prefillQuestion)
            },
            HomeAiCopyLinkPolicy.isProductLink(resp)
        )
        tvName.setOnClickListener {
            trackAiCopyClick(resp, mode, "Card")
            openAskAiWithPrefill(resp.prefillQuestion)
        }
        // The PV is only reported when this copy has not been reported yet.
        trackAiCopyPvIfNew(resp, mode, description)
    }

    private fun restoreFourInOneEntryStateCache() {
        val userId = MemData.userId
        val currentCacheUserId = fourInOneEntryStateUserId
        // The state is already loaded for this user, so there is nothing to restore.
        if (fourInOneEntryState != null && currentCacheUserId != null && currentCacheUserId == userId) {
            return
        }
        // On a user switch, every per-user snapshot, key and fingerprint is dropped and the period
        // data is rebuilt. This keeps the new user from seeing the previous user's hero or test
        // plan.
        if (currentCacheUserId != null && currentCacheUserId != userId) {
            fourInOneHeroReadiness = FourInOneHeroReadiness()
            testPlanSnapshot = null
            n1TestPlanSnapshot = null
            n1SnapshotLoadingKey = null
            fourInOneEntryState = null
            fourInOneEntryStateFingerprint = null
            testPlanSnapshotValueKey = null
            clearTestPlanCalendarProgress()
            initPeriodData()
        }
        fourInOneEntryStateUserId = userId
        FourInOneEntryStateCache.load(userId)?.let { resp ->
            fourInOneEntryStateUserId = userId
            fourInOneEntryState = resp
            fourInOneEntryStateFingerprint = entryStateFingerprint(resp)
            applyFourInOneEntryHero(currentDate)
            showCurrentDate(currentDate)
            refreshEntryView()
        } ?: run {
            applyFourInOneEntryHero(currentDate)
        }
    }

    private fun sendFirstHomeView(events: List<HomePageViewTrack.FirstViewEvent>) {
        for (event in events) {
            when (event) {
                HomePageViewTrack.FirstViewEvent.PAGE_VIEWED -> pagePVTrackV2()
                HomePageViewTrack.FirstViewEvent.TOP_IMAGE_VIEWED -> HomePageViewTrack.send(
                    HomePageViewTrack.topImageViewed(getScenarioName(), getPageName(), homeTopCommonParams())
                )
            }
        }
    }

    private fun setScanNewShow() {
        val view = getView<View>(R.id.tv_scan_new)
        //if gone then return
        if (view != null && view.visibility == View.GONE) {
            return
        }
        val key = AppSp.getInstance().getIntValue("BBT_OCR_NEW_KEY", 0)
        view?.visibility = if (key > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun setClicks(list: List<Int>, require: Boolean, utils: View.OnClickListener) {
        list.forEach {
            setClick(it, require, utils)
        }
    }

    private fun setClick(viewId: Int, require: Boolean, intent: View.OnClickListener) {
        getView<View>(viewId, require)?.setOnClickListener(intent)
    }

    private fun showAction(bean: HomeV2ActionBean?) {
        if (!isFirstAnim || bean == null) {
            return
        }
        // When several flags are set, the later check wins: period beats tests, and tests beat
        // sex.
        var view: View? = null
        if (bean.isSexAnim) {
            view = getView(R.id.ll_sex)
        }
        if (bean.isTestsAnim) {
            view = getView(R.id.fl_test)
        }
        if (bean.isPeriodAnim) {
            view = getView(R.id.ll_period)
        }
        if (view != null) {
            // The flag is cleared only once a target view exists. A bean without a matching view
            // leaves the animation pending for the next call.
            isFirstAnim = false
            // doOnAttach runs now if the view is attached, or later when it attaches. post defers
            // the pulse until after layout. The pulse scales to 1.1 over 300 ms and back to 1 over
            // another 300 ms, and only while the fragment is still added.
            view.doOnAttach { attachedView ->
                attachedView.post {
                    if (isAdded) {
                        attachedView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(300L)
                            .withEndAction {
                                attachedView.animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
                            }
                            .start()
                    }
                }
            }
            AppLog.devLog("showAction: " + bean.animType)
        }
    }

    private fun shouldShowBanner(banner: CalendarBannerResp): Boolean {
        // A banner is hidden only when it is closable, has a close frequency and an id. In that
        // case the close record decides. A missing id always shows it.
        if (banner.showClose()) {
            val closeFrequency = banner.closeFrequency
            if (closeFrequency != null) {
                val id = banner.id ?: return true
                return BannerCloseRecordManager.getInstance()
                    .shouldShowBanner(id, closeFrequency.time, closeFrequency.day)
            }
        }
        return true
    }

    private fun shouldShowN1CycleCircle(): Boolean {
        return CycleCircleHomePolicy.shouldShowN1(
            v2Presenter?.cycleCircleResp != null,
            isShowPregnancy(),
            fourInOneEntryState
        )
    }

    /**
     * Returns true only when the bubble view exists and is being shown. Callers get false both for
     * "hidden" and for "no bubble in layout".
     */
    private fun setAiCopyBubbleVisible(visible: Boolean, segment: String?, body: String?): Boolean {
        val bubble = getView<View>(R.id.fl_ai_copy_bubble) ?: return false
        bubble.visibility = if (visible) View.VISIBLE else View.GONE
        aiCopyBubbleOn = visible

        getView<TextView>(R.id.tv_ai_copy_disclaimer)?.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                val disclaimer = context.getString(CommonAppResources.string.home_ai_copy_disclaimer)
                // The visible text carries a leading "*", while the content description holds the
                // plain disclaimer, so accessibility reads it without the asterisk.
                this.text = "*$disclaimer"
                this.contentDescription = disclaimer
            }
        }

        applyRightIcon()
        getView<View>(R.id.tv_name)?.visibility = if (visible) View.GONE else View.VISIBLE
        getView<View>(R.id.iv_home_name_icon)?.let {
            // The name icon is only hidden here. Hiding the bubble does not show it again.
            if (visible) it.visibility = View.GONE
        }

        getView<View>(R.id.ll_home_title_row)?.let { row ->
            row.layoutParams = row.layoutParams?.apply {
                // The title row collapses to 0 height while the bubble is shown and goes back to
                // 64 dp otherwise.
                height = if (visible) 0 else resources.getDimensionPixelSize(UtilResources.dimen.util_64_dp)
            }
        }
        getView<View>(R.id.tv_desc)?.visibility = if (visible) View.GONE else View.VISIBLE
        if (visible.not()) {
            return false
        }

        getView<View>(R.id.iv_ai_copy_mascot)?.setOnClickListener {
            val reply = aiCopyHelper.currentCopy()
            trackAiCopyClick(reply, lastAiCopyMode, "Avatar")
            openAskAiWithPrefill(reply?.prefillQuestion)
        }

        segment?.let {
            getView<TextView>(R.id.tv_ai_copy_phase)?.text = it
        }
        body?.let {
            getView<TextView>(R.id.tv_ai_copy_desc)?.text = it
        }
        // No tinted background appears behind a pressed link span in the description.
        getView<TextView>(R.id.tv_ai_copy_desc)?.highlightColor = Color.TRANSPARENT

        return true
    }

    /**
     * 设置文本
     *
     * @param id       id
     * @param res      string res, used when > 0
     * @param text     text, used when not empty
     * @param required require
     */
    private fun setText(
        id: Int,
        res: Int,
        text: CharSequence?,
        required: Boolean,
    ) {
        // A resource id of 0 or below is ignored. When both a resource and non-empty text are
        // given, the text wins because it is set last.
        if (res > 0) {
            getView<TextView>(id, required)?.setText(res)
        }
        if (text != null && text.isNotEmpty()) {
            getView<TextView>(id, required)?.text = text
        }
    }

    private fun setVisibility(ids: Int, visible: Boolean, required: Boolean) {
        getView<View>(ids, required)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
