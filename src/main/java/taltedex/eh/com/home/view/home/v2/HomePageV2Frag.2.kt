package taltedex.eh.com.home.view.home.v2

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.N1TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.EcGuideTrackV2
import com.taltedex.taltedex.common.biz.utils.RecycleViewItemPV
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotTargets
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotUtil
import com.taltedex.taltedex.common.glide.util.GlideHelper
import java.util.Date

import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.fourinone.CycleCircleHeroBinder
import taltedex.eh.com.home.view.fourinone.CycleCircleHomePolicy
import taltedex.eh.com.home.view.fourinone.FourInOneEntryHeroBinder
import taltedex.eh.com.home.view.fourinone.FourInOneHeroReadiness
import taltedex.eh.com.home.view.fourinone.FourInOneQrFallbackDialog
import taltedex.eh.com.home.view.fourinone.FourInOneTestPlanRingView
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.HomeTopTrackParams
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.utillibrary.eventBusMsg.ChangeGoalStatus
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback, HomePageCallback {

    private var showPV = 0

    private var pendingRightIcon: HomeActResp? = null
    private var aiCopyBubbleOn = false
    private var aiCopyTypewriter: HomeAiCopyTypewriter? = null

    private var lastAiCopyPvKey: String? = null
    private var ecPregnancyBottomViewed = false

    private var n1TestPlanSnapshot: N1TestPlanSnapshotResp? = null

    private var currentDate: Date = Date()

    private var countdownRunnable: Runnable? = null

    private var presenter: HomeRevisionPresenter? = null


    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var fourInOneHeroLayoutApplied = false
    private var fourInOneCycleReportAnimatorStarted = false
    private var testPlanCalendarProgressByDate: Map<String, MutableList<FourInOneTestPlanRingView.Plan>> = emptyMap()
    private lateinit var fourInOneHeroReadiness: FourInOneHeroReadiness
    /**
     * A single lambda instance is kept so both hero binders report date picks back to
     * applyFourInOneEntryHero.
     */
    private val fourInOneOnDateSelected: (Date) -> Unit = { selectedDate ->
        applyFourInOneEntryHero(selectedDate)
    }

    private fun onAiCopyResult(
        tvAiName: TextView,
        tvAiDesc: TextView,
        request: HomeAiCopyReq,
        fallbackText: String?,
        resp: HomeAiCopyResp?
    ) {
        // Results can arrive after the fragment has left its host, so they are dropped then. The
        // running typewriter is stopped first so it cannot overwrite the new text.
        if (!isAdded || isDetached) return
        aiCopyTypewriter?.stop()
        // On a missing or unusable reply, the fallback text stays without a click target. The PV
        // key is cleared so the next usable copy reports its PV again.
        if (resp == null || !resp.isUsable()) {
            tvAiDesc.text = fallbackText
            clearAiCopyClick(tvAiName, tvAiDesc)
            lastAiCopyPvKey = null
            return
        }
        renderAiCopy(tvAiName, tvAiDesc, resp, request.mode, request)
    }

    private fun applyFourInOneEntryHero(date: Date) {
        if (shouldShowN1CycleCircle()) {
            val cycleRoot = getView(R.id.four_in_one_entry_root)
            val days = fourInOneCycleDays(date)
            // A true result means the cycle circle drew. On false nothing else runs, because the
            // four-in-one branch is an else-if and is skipped.
            if (CycleCircleHeroBinder.bind(
                    cycleRoot,
                    days,
                    date,
                    n1TestPlanSnapshot,
                    presenter?.isInitCycleData ?: false,
                    DateUtil.isSameDay(date, currentDate),
                    fourInOneOnDateSelected,
                    {
                        trackCycleCircleNoLmpLogPeriod()
                        // The fragment may be detached by click time. This return leaves only the
                        // click lambda, not bind.
                        val context = context ?: return@bind
                        ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation(context)
                    },
                    {
                        trackCycleCircleViewPlan(date)
                        val context = context ?: return@bind
                        val route = CycleCircleHomePolicy.n1TestPlanRoute(
                            DateUtil.formatTimestamp(date, "yyyy-MM-dd")
                        )
                        FlutterPage.openFlutterPage(route.path)
                            .withString(route.parameterName, route.parameterValue)
                            .withString("date", route.date)
                            .withString("entry", route.entry)
                            .navigation(context)
                    },
                    { showLateQueForDate(date, it) }
                )
            ) {
                showFourInOneHeroChartArea()
                refreshFourInOneAccessoryButtons(date)
                return
            }
        } else if (isFourInOneHeroReady(date)) {
            val heroSnapshot = fourInOneHeroSnapshot(date)
            val heroRoot = getView(R.id.four_in_one_entry_root)
            // The hero is already on screen: only its content needs refreshing.
            val refreshOnly = isFourInOneHeroShowing() &&
                fourInOneEntryState?.shouldShowHomeFourInOneHero() == true
            val rendered = if (refreshOnly) {
                refreshFourInOneHeroContent(date)
                true
            } else {
                FourInOneEntryHeroBinder.bind(
                    heroRoot,
                    fourInOneEntryState,
                    heroSnapshot,
                    fourInOneCycleDays(date),
                    date,
                    testPlanCalendarProgressByDate,
                    fourInOneOnDateSelected,
                    {
                        n1HomeFourInOneEntryShow()
                        showFourInOneHeroChartArea()
                    },
                    { n1HomeFourInOneEntryHide() }
                )
            }
            FourInOneQrFallbackDialog.bindHomeEntry(
                getView(R.id.four_in_one_entry_root),
                fourInOneEntryState,
                ::requestQrFallback
            ) {
                getView<View>(R.id.four_in_one_entry_root)?.context?.let { context ->
                    FourInOneQrFallbackDialog.show(context, {}) { onResolved ->
                        requestQrFallback(onResolved)
                    }
                }
            }
            // On a failed bind, both layout flags are reset so the next successful bind applies
            // the hero layout and starts the animator again.
            if (!rendered) {
                fourInOneHeroLayoutApplied = false
                fourInOneCycleReportAnimatorStarted = false
                updateAskAiIconPlacement(false)
                getView<View>(R.id.cycle_status_prompt)?.visibility = View.VISIBLE
                refreshHomeState()
                return
            }
            fourInOneHeroReadiness.rendered()
            showFourInOneHeroChartArea()
            // The guide header and accessory buttons are only rebuilt on a full bind. A content
            // refresh leaves them as they are.
            if (!refreshOnly) {
                refreshFourInOneGuideHeader(date)
                refreshFourInOneAccessoryButtons(date)
            }
        }
    }

    private fun showLateQueForDate(date: Date, filterType: Int) {
        val output = presenter?.getDayUnitDSOutput(date)
        showLateQue(output, date, filterType)
    }

    private fun applyLogTestsBadge(tvEntryTest: TextView?) {
        val entryTest = tvEntryTest ?: return
        // The tag is set to true by applyTestsEntryBadge. A missing or non-Boolean tag counts as
        // no test.
        val entryHasTest = entryTest.tag as? Boolean == true
        val count = TestStripRedDotTargets.homeLogTestsBadgeCount(entryHasTest, TestStripRedDotUtil.getState())
        if (!TestStripRedDotTargets.shouldShowBadge(count)) {
            entryTest.visibility = View.GONE
            return
        }
        entryTest.text = TestStripRedDotTargets.badgeText(count)
        entryTest.visibility = View.VISIBLE
    }

    private fun applyRightIcon() {
        val rightIcon = getView<ImageView>(R.id.iv_right_icon) ?: return
        val fourInOneAskAi = getView<ImageView>(R.id.iv_four_in_one_ask_ai)
        // While the AI copy bubble is on, both Ask AI icons are hidden and lose their listeners,
        // so neither can be clicked.
        if (aiCopyBubbleOn) {
            listOfNotNull(rightIcon, fourInOneAskAi).forEach {
                it.visibility = View.GONE
                it.setOnClickListener(null)
            }
            return
        }
        val resp = pendingRightIcon
        // With no config, or one that says not to show, the icons keep whatever state they already
        // had.
        if (resp == null || !resp.show()) return

        // 曝光埋点：之前所有图标均不可见，本次首次变为可见才上报 PV。
        if (rightIcon.visibility != View.VISIBLE && fourInOneAskAi?.visibility != View.VISIBLE) {
            TrackerUtils.trackEvent(
                "Homepage/CoreButton/AskAI/PV",
                HomeTopTrackParams.legacyLinkConfigParams(resp.link, resp.id, homeTopCommonParams(), TrackerUtils.CONFIG_ID)
            )
        }

        // Both icons share the same click action, tracking and image, so either placement behaves
        // the same.
        listOfNotNull(rightIcon, fourInOneAskAi).forEach { target ->
            target.setOnClickListener {
                BaseHelp().onTypeClick(resp.type, resp.link, it.context)
                TrackerUtils.trackEvent(
                    "Homepage/CoreButton/AskAI/Click",
                    HomeTopTrackParams.legacyLinkConfigParams(resp.link, resp.id, homeTopCommonParams(), TrackerUtils.CONFIG_ID)
                )
                trackHomepageAskAiIconClicked()
            }
            GlideHelper.loadIntoView(target.context, resp.icon, target, 0)
        }
        // Only the right icon is made visible here. The four-in-one icon's placement is left to
        // updateAskAiIconPlacement.
        rightIcon.visibility = View.VISIBLE
        updateAskAiIconPlacement(isFourInOneHeroShowing())
    }

    /**
     * Marks the entry as having a test. Badge visibility still comes from
     * [TestStripRedDotTargets].
     */
    private fun applyTestsEntryBadge(entryTest: TextView?) {
        val target = entryTest ?: return
        target.tag = true
        applyLogTestsBadge(target)
    }

    private fun bottomBanner(resp: CalendarBannerResp?) {
        if (resp == null) return
        val clBanner = getView<View>(R.id.cl_bottom_banner, true) ?: return
        // With the list gone outside pregnancy mode, the banner is left untouched rather than
        // hidden.
        if (getRV()?.visibility == View.GONE && !isShowPregnancy()) return
        if (resp.isEmpty() || resp.homeClose) {
            clBanner.visibility = View.GONE
            return
        }
        val isCountdown = TextUtils.equals(resp.bannerType, "COUNTDOWN_BANNER")
        // 已展示同一个 banner 时，PV / ratio 已处理，这里只负责恢复倒计时。
        if (clBanner.tag == resp.id && clBanner.visibility == View.VISIBLE) {
            if (isCountdown && countdownRunnable == null) startCountdownTimer(resp)
            return
        }

        val pvEvent = if (isShowPregnancy()) "Preg/Home/Bottom/Banner/PV" else "Homepage/Bottom/Banner/PV"
        if (showPV(pvEvent)) {
            TrackerUtils.trackEvent(pvEvent, mapOf("Module_ID" to resp.id, TrackerUtils.CONFIG_ID to resp.id, "Link" to resp.link))
        }
        // The id is recorded before the expiry and shouldShowBanner checks. The dedup check above
        // also needs VISIBLE, so a banner hidden with this id goes through the full path again.
        clBanner.tag = resp.id
        if (isCountdown) {
            val endTimeMillis = resp.endTimeMillis
            // An endTimeMillis of 0 or less means no end time, so the banner never expires here.
            if (endTimeMillis > 0 && System.currentTimeMillis() >= endTimeMillis) {
                hideBottomBanner(resp)
                return
            }
        }

        val ivBanner = getView<ImageView>(R.id.iv_bottom_banner, true) ?: return
        val ivClose = getView<ImageView>(R.id.iv_bottom_close, true) ?: return
        val llTime = getView<LinearLayout>(R.id.ll_bottom_time, true) ?: return
        if (!shouldShowBanner(resp)) {
            hideBottomBanner(resp)
            return
        }
        clBanner.visibility = View.VISIBLE
        if (isShowPregnancy() && !ecPregnancyBottomViewed) {
            RecycleViewItemPV.trackPVWhenVisible(clBanner) {
                // This callback can fire later. It re-checks that pregnancy mode is still on, that
                // the same banner is still bound, and that the PV has not been sent. The send
                // result is stored, so a failed send is retried on the next visibility.
                if (!isShowPregnancy() || clBanner.tag != resp.id || ecPregnancyBottomViewed) return@trackPVWhenVisible
                ecPregnancyBottomViewed = EcGuideTrackV2.pregnancyBottomBanner(false, resp.id, resp.link).send()
            }
        }
        GlideHelper.loadIntoView(ivBanner.context, resp.picture?.content, ivBanner, 0)

        ivBanner.setOnClickListener {
            BaseHelp().bannerClick(resp, it.context)
            // Pregnancy mode always saves 212. Otherwise 210 is saved when isTC is true, else 211.
            val fm = if (presenter?.isTC == true) "210" else "211"
            val finalFm = if (isShowPregnancy()) "212" else fm
            OrderTrackManager.getInstance().saveFM(finalFm)
            if (isShowPregnancy()) EcGuideTrackV2.pregnancyBottomBanner(true, resp.id, resp.link).send()
            TrackerUtils.trackEvent(if (isShowPregnancy()) "Preg/Home/Bottom/Banner/Click" else "Homepage/Bottom/Banner/Click", mapOf(
                "Module_ID" to resp.id, TrackerUtils.CONFIG_ID to resp.id, "Link" to resp.link))
        }

        // 根据图片宽高设置横幅比例（若有提供）
        val params = ivBanner.layoutParams as ConstraintLayout.LayoutParams
        // Countdown banners always use 375:48. Other banners use the picture's width:height, e.g.
        // width 750 and height 200 give "750:200", and fall back to 375:48 when either is empty.
        val targetRatio = when {
            isCountdown -> {
                startCountdownTimer(resp)
                llTime.visibility = View.VISIBLE
                "375:48"
            }
            else -> {
                llTime.visibility = View.GONE
                val picture = resp.picture
                if (picture != null &&
                    !TextUtils.isEmpty(picture.width) && !TextUtils.isEmpty(picture.height)) {
                    "${picture.width}:${picture.height}".also {
                        AppLog.d("BannerCloseRecord: 设置banner比例 - ratio: $it") }
                } else "375:48"
            }
        }
        // Layout params are only reassigned when the ratio actually changes, which avoids a
        // relayout on every refresh.
        if (!TextUtils.equals(params.dimensionRatio, targetRatio)) {
            params.dimensionRatio = targetRatio
            ivBanner.layoutParams = params
        }

        if (resp.showClose()) {
            ivClose.visibility = View.VISIBLE
            ivClose.setOnClickListener {
                recordBannerClose(resp)
                hideBottomBanner(resp)
                TrackerUtils.trackEvent(if (isShowPregnancy()) "Preg/Home/Bottom/Banner/Close" else "Homepage/Bottom/Banner/Close", mapOf(
                    "Module_ID" to resp.id, TrackerUtils.CONFIG_ID to resp.id, "Link" to resp.link))
            }
        } else {
            ivClose.visibility = View.GONE
        }
    }

    @Subcriber
    private fun changeGoalStatus(status: ChangeGoalStatus) {
        refreshHomeState()
        // The toolbar title is only updated outside pregnancy mode.
        if (!isShowPregnancy()) toolBarTitle(modeSwitchDrawable())
    }

}
