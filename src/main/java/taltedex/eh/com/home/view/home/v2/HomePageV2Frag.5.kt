package taltedex.eh.com.home.view.home.v2

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.BBTTrackUtils
import com.taltedex.taltedex.common.biz.utils.BBTTrackV2Utils
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import java.util.Date
import taltedex.eh.com.datalibrary.configure.PersonalInfoSp
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.datalibrary.util.OPKTrackManager
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.fourinone.FourInOneHeroReadiness
import taltedex.eh.com.home.view.fourinone.TestPlanHomeSnapshotRepository
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.HomePageViewTrack
import taltedex.eh.com.utillibrary.log.AppLog

class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView,
    MainStatusCallback, HomePageCallback {

    private var v2Presenter: HomePageV2Presenter? = null
    private lateinit var fourInOneHeroReadiness: FourInOneHeroReadiness
    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var isVisibleToUser: Boolean = false
    private var pageScrollState = 0
    /**
     * Defaults to today. The log, BBT and period actions act on this date.
     */
    private var currentDate = Date()
    private var refresh = false
    private var presenter: HomeRevisionPresenter? = null
    private var testPlanCalendarRangeKey: String? = null
    private var testPlanCalendarLoadingRangeKey: String? = null
    private var testPlanSnapshot: TestPlanSnapshotResp? = null
    private var testPlanSnapshotValueKey: TestPlanHomeSnapshotRepository.Key? = null
    private var n1SnapshotLoadingKey: String? = null
    private var n1SnapshotRevision = 0L
    private var revisionInterface: HomeRevisionContract.HomeRevisionInterface? = null

    private fun initStickyView() {
        // Each click handler is bound to both the sticky header button and its matching button in
        // the header layout, so either one triggers the same action.
        setClicks(listOf(R.id.ll_v3_stick_log_period, R.id.ll_log_period), true) {
            ARouter.getInstance().build("/maincalendar/EditPeriodActivity").navigation()
            TrackerUtils.trackEvent("Homepage/SwipeUp/Period")
            TrackerUtilsV2.trackEventClick(
                "period_button_clicked",
                "Second Screen Sticky Header",
                "Period Button"
            )
        }

        setClicks(listOf(R.id.ll_v3_tests, R.id.ll_tests), true) {
            AppUtils.tryOpenModule(context, "https://app.example/inapp/ovulationTests")
            TrackerUtils.trackEvent("Homepage/SwipeUp/Tests")
            OPKTrackManager.getInstance().putOPK("30")
            TrackerUtilsV2.trackEventClick(
                "tests_button_clicked",
                "Second Screen Sticky Header",
                "Tests Button"
            )
        }

        setClicks(listOf(R.id.ll_v3_daily_log, R.id.ll_daily_log), true) {
            dailyLog(currentDate)
            TrackerUtils.trackEvent("Homepage/SwipeUp/Logs")
            TrackerUtilsV2.trackEventClick(
                "daily_logs_button_clicked",
                "Second Screen Sticky Header",
                "Daily Logs Button"
            )
        }
        // Badges are refreshed once the click handlers are bound.
        refreshTestsEntryBadges()
    }

    private fun initView(view: View) {
        initRV()
        getView<ViewPager2>(R.id.vp2)?.let {
            // Selecting a page only marks a refresh as pending; the calendar reload runs either
            // right away (when no drag or fling is in progress) or once scrolling settles, so a
            // swipe loads data for the final page only.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    pageScrollState = state
                    // Settling to idle after a swipe runs the reload that onPageSelected deferred;
                    // idle with no pending selection does nothing.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && refresh) {
                        queryTopic(it.currentItem)
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refresh = true
                    // A page change with no scroll in progress (such as a direct jump) never
                    // passes through a later idle state, so it has to query here.
                    if (pageScrollState == ViewPager2.SCROLL_STATE_IDLE) {
                        queryTopic(position)
                    }
                }
            })
        }
        initCalendar()
        refreshWeekFirstStart()
        initStickyView()
        setClick(R.id.ll_period) {
            revisionInterface?.gotoLogPeriod()
            TrackerUtilsV2.trackEventClick(
                "period_button_clicked",
                "Core Button",
                "Period Button",
            )
        }
        setClick(R.id.ll_v3_log_period) {
            revisionInterface?.gotoLogPeriod()
        }
        setClick(R.id.ll_v3_add_test) {
            revisionInterface?.gotoScanTest()
            trackHomeEvent("Homepage/Camera")
            OPKTrackManager.getInstance().putOPK("29")
        }
        setClick(R.id.ll_v3_log) {
            dailyLog(currentDate)
            trackHomeEvent("Homepage/Log")
        }
        setClick(R.id.ll_cycle_report) {
            // When the presenter is missing, or the report is not the new kind, the all-cycle
            // report screen opens on tab 1.
            if (presenter != null && presenter!!.isNewReport) {
                CycleReportUtils.jumpCycleAnalysisReport(it.context)
            } else {
                ARouter.getInstance()
                    .build("/pregnancyplan/AllCycleReportActivity")
                    .withInt("chooseTabType", 1).withString("entry_source", "home_reports_button")
                    .navigation()
            }
            TrackerUtils.trackEvent("Homepage/CycleReport")
            OrderTrackManager.getInstance().saveFM("1")
            // Clearing this flag after the click stops the home page from showing the cycle report
            // prompt again.
            PersonalInfoSp.getInstance().showHomePageCycleReport = false
            TrackerUtilsV2.trackEventClick(
                "cycle_report_button_clicked",
                "Top Image",
                "Cycle Report Button",
                additionalAttrs = homeTopCommonParams(),
            )
        }
        setClick(R.id.tv_today) {
            openCalendarDate(Date())
        }
        setClick(R.id.view_profile, true) {
            revisionInterface?.profileClick()
            if (TrackCommonUtils.isPregnancy()) {
                TrackerUtils.trackEvent("Preg/Home/Profile")
            } else {
                TrackerUtilsV2.trackEventClick(
                    "profile_icon_clicked",
                    "Page Header",
                    "Profile Icon",
                    "Homepage Manager"
                )
            }
        }
        setClick(R.id.home_message_view, true) {
            revisionInterface?.messageClick()
            if (TrackCommonUtils.isPregnancy()) {
                TrackerUtils.trackEvent("Preg/Home/Inbox")
            } else {
                TrackerUtilsV2.trackEventClick(
                    "message_icon_clicked",
                    "Page Header",
                    "Message Icon"
                )
            }
        }
        setClick(R.id.fl_test) {
            revisionInterface?.gotoScanTest()
            trackHomeEvent("Homepage/Camera")
            OPKTrackManager.getInstance().putOPK("29")
            TrackerUtilsV2.trackEventClick(
                "tests_button_clicked",
                "Core Button",
                "Tests Button"
            )
        }
        setVisibility(R.id.home_ai_bot, false, true)
        setClick(R.id.toolbar_title, true) {
            if (isShowPregnancy()) {
                showTimePickerDialog()
            } else {
                FlutterPage.openFlutterDialog("SwitchModelPage", context)
                trackHomeEvent("Homepage/MyGoal/Click")
                val goalTrackName = pageName
                TrackerUtilsV2.trackEventClick(
                    "my_goal_icon_clicked",
                    "Page Header",
                    "My Goal Icon",
                    scenarioName = scenarioName,
                    pageName = goalTrackName
                )
            }
        }
        setClick(R.id.ll_sex) {
            logSex()
            trackHomeEvent("3da279fd065aba4aeb4209d0a2a16d352578554ef8fdfd")
            TrackerUtilsV2.trackEventClick(
                "sex_button_clicked",
                "Core Button",
                "Sex Button"
            )
        }
        setClick(R.id.ll_daily) {
            dailyLog(currentDate)
            trackHomeEvent("Homepage/Log")
            TrackerUtilsV2.trackEventClick(
                "daily_logs_button_clicked",
                "Core Button",
                "Daily Logs Button"
            )
        }
        setClick(R.id.ll_bbt) {
            logBBTFromHomeButton()
            BBTTrackUtils.setTrackValue("2")
            TrackerUtilsV2.trackEventClick(
                "bbt_button_clicked",
                "Core Button",
                "BBT Button",
                additionalAttrs = BBTTrackV2Utils.bbtVersionProperties()
            )
        }

        setClick(R.id.ll_three_log) {
            dailyLog(currentDate)
            // The config id is looked up via getImageResp(5); it is sent as null when the
            // presenter or that entry is unavailable.
            TrackerUtils.trackEventConfigId(
                "Homepage/CoreButton/Bbt/Click",
                v2Presenter?.getImageResp(5)?.id
            )
        }
        setClick(R.id.ll_three_add_test) {
            revisionInterface?.gotoScanTest()
            OPKTrackManager.getInstance().putOPK("75")
            TrackerUtils.trackEventConfigId(
                "Homepage/CoreButton/Test/Click",
                v2Presenter?.getImageResp(5)?.id
            )
        }
        setClick(R.id.ll_three_log_period) {
            revisionInterface?.gotoLogPeriod()
            TrackerUtils.trackEventConfigId(
                "Homepage/CoreButton/Period/Click",
                v2Presenter?.getImageResp(5)?.id
            )
        }

        getView<TextView>(R.id.tv_desc)?.apply {
            // Without LinkMovementMethod, clickable spans in this text would not react to taps;
            // the transparent highlight stops a coloured background from flashing when a link is
            // pressed.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun queryTopic(position: Int) {
        AppLog.devLog("queryTopic...")
        // Cleared before reloading so the idle callback cannot issue a second query for the same
        // selection.
        refresh = false
        refreshCalendar(getVP2Time(position))
    }

    /**
     * Both calendar range keys are cleared so the next calendar load is not skipped as already
     * loaded or already in flight.
     */
    private fun invalidateTestPlanProgressCache(reason: Any) {
        markTestPlanSnapshotDirty(currentDate, reason)
        testPlanCalendarRangeKey = null
        testPlanCalendarLoadingRangeKey = null
        // The N1 revision only advances while the N1 cycle circle is shown; the bump lets results
        // tagged with an older revision be recognised as outdated.
        if (shouldShowN1CycleCircle()) {
            n1SnapshotRevision++
            n1SnapshotLoadingKey = null
        }
    }

    /**
     * The first home view counts as ready only when the four-in-one entry has settled, its entry
     * state is known and the page config has loaded.
     */
    private fun isFirstHomeViewReady(): Boolean {
        return HomePageViewTrack.firstViewReady(
            fourInOneReady = fourInOneHeroReadiness.isEntrySettled(),
            hasFourInOneEntryState = fourInOneEntryState != null,
            hasPageConfig = v2Presenter?.isPageConfigReady() == true,
        )
    }

    private fun isFourInOneHeroReady(date: Date): Boolean {
        // When the hero is not meant to show there is nothing to wait for, so this counts as
        // ready.
        if (fourInOneEntryState?.shouldShowHomeFourInOneHero() != true) return true
        val key = testPlanSnapshotKey(date)
        // A different snapshot key (another date) drops the cached snapshot and readiness state,
        // so data for one date is never drawn under another.
        if (testPlanSnapshotValueKey != key) {
            testPlanSnapshot = null
            testPlanSnapshotValueKey = key
            fourInOneHeroReadiness.invalidateSnapshot()
        }
        if (fourInOneHeroReadiness.canRender(key, fourInOneEntryState?.isTestPlan() == true)) {
            return true
        }
        // INVISIBLE rather than GONE keeps the entry's layout space while its data is pending, and
        // the chart area is shown in its place.
        getView<View>(R.id.four_in_one_entry_root)?.apply {
            visibility = View.INVISIBLE
        }
        showFourInOneHeroChartArea()
        return false
    }

    private fun isFourInOneHeroShowing(): Boolean {
        // An INVISIBLE entry (still waiting on data) counts as not showing.
        return getView<View>(R.id.four_in_one_entry_root)?.visibility == View.VISIBLE
    }

    private fun isFourInOneHomeContentVisible(): Boolean {
        // Hero content counts as visible only when the fragment is visible to the user, pregnancy
        // mode is off and the list is actually on screen.
        return isVisibleToUser && isShowPregnancy().not() && getRV()?.isShown == true
    }

    /** 是否显示怀孕模式
     * @return true:显示
     */
    private fun isShowPregnancy(): Boolean {
        // Pregnancy mode is read from the layout, so this is false before the view exists or after
        // it is destroyed.
        return view?.findViewById<View>(R.id.fl_pregnancy)?.visibility == View.VISIBLE
    }

    private fun logBBT(isAddObj: Boolean) {
        if (presenter != null) {
            presenter!!.logBBT(activity, currentDate, revisionInterface, isAddObj)
        }
    }

    private fun logBBTFromHomeButton() {
        if (presenter != null) {
            presenter!!.logBBTFromHomeButton(activity, currentDate, revisionInterface)
        }
    }

    private fun markTestPlanSnapshotDirty(date: Date, reason: Any) {
        // A date with no snapshot key marks nothing dirty.
        testPlanSnapshotKey(date)?.let { TestPlanHomeSnapshotRepository.markDirty(it, reason) }
    }

    private fun modeLoadingText(mode: String): String {
        return getString(HomeAiCopyBinder.loadingTextRes(mode))
    }

}
