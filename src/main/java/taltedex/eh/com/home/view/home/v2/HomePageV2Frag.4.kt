package taltedex.eh.com.home.view.home.v2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2
import com.taltedex.taltedex.common.biz.view.getDp
import java.util.Date
import org.joda.time.LocalDateTime
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.entity.DateDay
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeTestEvent
import taltedex.eh.com.datalibrary.eventBusMsg.HomeModuleMsg
import taltedex.eh.com.datalibrary.eventBusMsg.HomeSkeletonHideMsg
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.HomeTopTrackParams
import taltedex.eh.com.home.view.home.adapter1.HomeNewBaseAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeViewAdapter
import taltedex.eh.com.home.view.home.v2.chart.HomeV2SlideChartUtils
import taltedex.eh.com.home.view.home.v2.chart.HomeV2SlideChartView
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog
import taltedex.eh.com.utillibrary.util.DateUtil

class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback, HomePageCallback {

    private var presenter: HomeRevisionPresenter? = null
    private var v2Presenter: HomePageV2Presenter? = null
    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var topViewAdapter: HomeViewAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    private var refreshPeriod = false
    private var topView: View? = null
    private var layoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var currentDate = Date()
    private var pendingRightIcon: HomeActResp? = null
    private var isVisibleToUser = false
    private var isSkeletonShowing = false
    private var revisionInterface: HomeRevisionContract.HomeRevisionInterface? = null

    private val v2SlideChart = HomeV2SlideChartUtils()
    private val pendingJustLogged = mutableSetOf<String>()

    @Subcriber
    private fun hcgChange(event: ChangeTestEvent) {
        // The cache is invalidated before reloading so the refresh below does not read stale test
        // plan progress.
        invalidateTestPlanProgressCache(event)
        pendingJustLogged.add("HCG")
        initPeriodData()
        refreshFourInOneTestPlan(currentDate)
        refreshTopForAiCopy()
    }

    private fun homeTopCommonParams() =
        HomeTopTrackParams.commonParams(currentTopImageConfig(), fourInOneEntryState)

    @Subcriber
    private fun iconCallback(list: List<HomeActResp>?) {
        // A null or empty list is ignored and the current right icon stays.
        if (list.isNullOrEmpty()) return
        presenter?.setIconList(list)
        // the first entry flagged as button icon goes to the right icon slot
        pendingRightIcon = list.firstOrNull { it.isButtonIcon() }
        applyRightIcon()
        homeModuleRefresh(HomeModuleMsg("MyDailyInsights"))
    }

    private fun initSlideChart(date: Date) {
        val dayUnitDSOutput = presenter?.getDayUnitDSOutput(date)
        showTrackPregnancy(dayUnitDSOutput, date)
        val llSlideChart = getView(AppResources.id.ll_slide_chart) as HomeV2SlideChartView?
        val rvSlideWeek = getView(AppResources.id.rv_slide_week) as RecyclerView?

        v2SlideChart.setCalendarView(rvSlideWeek, llSlideChart, { it: Date ->
            if (switchData(it, false, false) == true) {
                // When switchData returns true, the week strip jumps back to currentDate.
                v2SlideChart.jumpDay(currentDate, rvSlideWeek)
            }
        }, {
            // Chart clicks are dropped once the fragment is detached.
            if (context == null) return@setCalendarView
            val page = v2Presenter?.getImageResp(5)
            trackHomepageChartClicked()
            chartV2Click(page, true)
        })
        val dayEmpty = dayUnitDSOutput == null
        setVisibility(AppResources.id.tv_slide_example, dayEmpty)
        if (dayEmpty) {
            llSlideChart?.noDataShow(v2SlideChart.initExampleDay(date), date)
        } else {
            llSlideChart?.drawAllDayData(presenter?.getNewAllCurveList(), dayUnitDSOutput, false)
        }
        // The centre line shows only with real data and when the chart reports a centre.
        setVisibility(AppResources.id.v_slide_line, llSlideChart?.isShowCenter == true && !dayEmpty)
    }

    private fun initFullChart(date: Date) {
        val dayUnitDSOutput = presenter?.getDayUnitDSOutput(date)
        val fl = getView(AppResources.id.fl_chart_example)
        val ll = getView(AppResources.id.ll_full_chart) as HomeCombinedChart?
        var fertileTextView: TextView? = getView(AppResources.id.tv_fertile_window) as TextView?
        showTrackPregnancy(dayUnitDSOutput, date)
        // With no data for the date, only the example chart shows and the real chart is not drawn.
        if (dayUnitDSOutput === null) {
            fl?.visibility = View.VISIBLE
            ll?.visibility = View.GONE
            fertileTextView?.visibility = View.GONE
            return
        } else {
            fl?.visibility = View.GONE
            ll?.visibility = View.VISIBLE
            fertileTextView?.visibility = View.VISIBLE
        }
        val allDaysData = presenter?.getNewAllCurveList()
        // Picks the series for the selected day's cycle by its first entry; an empty series counts
        // as cycle 0.
        val allDayUnitDS: List<DayUnitDSOutput>? = allDaysData?.find {
            (it.firstOrNull()?.currentCycle
                    ?: 0) == dayUnitDSOutput.currentCycle
        }
        if (allDayUnitDS !== null) {
            ll?.initAllXAxis(allDayUnitDS, allDayUnitDS.size, false)
            ll?.drawAllDayData(mutableListOf(allDayUnitDS), dayUnitDSOutput, 2)

            var firstIndex = -1
            var lastIndex = -1

            allDayUnitDS.forEachIndexed { index, dayUnitDSOutput ->
                if (firstIndex == -1 && dayUnitDSOutput.periodState == 3) {
                    firstIndex = index
                }
                if (dayUnitDSOutput.periodState == 5) {
                    lastIndex = index
                }
            }

            val width = resources.displayMetrics.widthPixels

            // Marker position is the midpoint between the first day with periodState 3 and the
            // last day with periodState 5, as a share of the screen width. Example: firstIndex 10,
            // lastIndex 15, 30 days, width 1080 gives 12.5 / 30 * 1080 = 450 px.
            var percentStart: Float = if (firstIndex != -1) {
                (firstIndex + lastIndex) / 2f / allDayUnitDS.size * width
            } else {
                0f
            }

            // No periodState 3 day, or a midpoint of exactly 0, centres the marker.
            percentStart = if (percentStart == 0f) width / 2f else percentStart

            // Keeps the marker at least getDp(100) from either screen edge.
            val v80 = getDp(100)
            val newStart = percentStart.coerceAtLeast(v80)

            percentStart = newStart.coerceAtMost(width - v80)


            val v = getView(AppResources.id.v)
            if (v != null) {
                val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = percentStart.toInt()
                v.layoutParams = layoutParams
            }

            fertileTextView?.text = if (dayUnitDSOutput.isCycleHaveLHPeak()) {
                getString(com.taltedex.taltedex.common.biz.AppResources.string.common_fertile_window)
            } else {
                getString(com.taltedex.taltedex.common.biz.AppResources.string.homepage_predicted_fertile_window)
            }
        }
    }

    private fun initCalendar() {
        val mWeekView = getView(AppResources.id.calendar_view) as CalendarView? ?: return
        val localDateTime = LocalDateTime.fromDateFields(Date())
        // Selectable range runs from 2017-01-01 to the end of next year.
        mWeekView.setRange(2017, 1, 1, (localDateTime.year + 1), 12, 31)
        mWeekView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                val day = DateDay(calendar.timeInMillis)
                // Selections earlier than DateDay(2017, 0, 1) are ignored.
                if (day.before(DateDay(2017, 0, 1))) {
                    return
                }
                // A click is always tracked; a slide is tracked only when it lands on a day other
                // than currentDate.
                if (isClick) {
                    trackPageEvent("Homepage/Date/Slide")
                } else {
                    if (!DateUtil.isSameDay(day.date, currentDate)) {
                        trackPageEvent("Homepage/Calendar/Slide")
                    }
                }
                // When switchData returns true, the view is scrolled back to currentDate.
                if (switchData(day.date) == true) {
                    val localDateTime = LocalDateTime.fromDateFields(currentDate)
                    mWeekView.scrollToCalendar(localDateTime.year, localDateTime.monthOfYear, localDateTime.dayOfMonth, false, false)
                }
            }
        })

        mWeekView.setOnWeekChangeListener { weekCalendars ->
            refreshDisplayedWeekHeader(weekCalendars)
        }

        mWeekView.scrollToCalendar(localDateTime.year, localDateTime.monthOfYear, localDateTime.dayOfMonth, false, false)
    }

    private fun initRV() {
        val rv = getRV()
        createAdapter()
        topView = LayoutInflater.from(context).inflate(AppResources.layout.home_page_v2_top, rv, false)
        // Unclipped so children of the list and the top view can draw past their bounds.
        rv?.clipChildren = false
        rv?.clipToPadding = false

        (topView as? ViewGroup)?.clipChildren = false
        (topView as? ViewGroup)?.clipToPadding = false

        topViewAdapter = HomeViewAdapter(topView!!)
        initEmailBanner()
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager == null) return
                val scrolled = layoutManager?.offsetToStart ?: 0
                // Past the top view's height counts as scrolled past the header; util_160_dp is
                // used only when topView is null. A measured height of 0 makes any positive scroll
                // count.
                val hasClick = scrolled > (topView?.measuredHeight
                    ?: resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_160_dp).toInt())
                if (hasClick) {
                    onBottomStateChange(3)
                }
                if (scrolled > resources.getDimension(taltedex.eh.com.shop2.R.dimen.util_60_dp).toInt()) {
                    presenter?.setAdapterTrack()
                }
                // Offset 0 means back at the top, so the bottom state is reset to 4.
                if (scrolled == 0) {
                    onBottomStateChange(4)
                }
                // Only one of the two sticky top bars shows, chosen by showThreeBtnV3.
                val useV2Top = v2Presenter?.showThreeBtnV3() == true
                setVisibility(AppResources.id.ll_top, hasClick && !useV2Top, true)
                setVisibility(AppResources.id.ll_top_v3, hasClick && useV2Top, true)
            }
        })
        val ll = getView(AppResources.id.ll_full_chart) as HomeCombinedChart?
        ll?.apply {
            initChartDefault()
            setTouchEnabled(false)
            drawX(false)
        }
        // Applies the icon list already held by revisionInterface, since iconCallback otherwise
        // runs only on an event.
        iconCallback(revisionInterface?.getIconList())
    }

    private fun initEmailBanner() {
        getView(AppResources.id.ll_email_banner)?.setOnClickListener {
            onEmailBannerClick()
            TrackerUtils.trackEvent("Homepage/TopBanner/Click")
            TrackerUtilsV2.trackEventClick(
                "banner_clicked",
                "HomePage-Top Banner",
                "Banner Click"
            )
        }
        getView(AppResources.id.fl_email_banner_close)?.setOnClickListener {
            onEmailBannerCloseClick()
            TrackerUtils.trackEvent("Homepage/TopBanner/Close")
            TrackerUtilsV2.trackEventClick(
                "close_button_clicked",
                "HomePage-Top Banner",
                "Banner Click Close"
            )
        }
    }

    private fun hideSkeleton() {
        // Guards against posting HomeSkeletonHideMsg more than once per skeleton display.
        if (!isSkeletonShowing) return
        isSkeletonShowing = false
        EventBus.getDefault().post(HomeSkeletonHideMsg())
    }

    private fun initPeriodData() {
        // While hidden, the reload is only flagged in refreshPeriod so it can run later instead of
        // loading off screen.
        if (!isVisibleToUser) {
            refreshPeriod = true
            return
        }
        // The skeleton already shows progress, so the loading dialog is used only without it.
        if (!isSkeletonShowing) loadingDialog?.show()
        refreshPeriod = false
        presenter?.initPeriodAndPregnancyData(currentDate)
    }

    fun hideBottomBanner(homepageBanner: CalendarBannerResp?) {
        setVisibility(AppResources.id.cl_bottom_banner, false, true)
        // With a null banner the view is hidden and no close flag is recorded.
        homepageBanner?.homeClose = true
    }

    @Subcriber
    private fun homeModuleRefresh(event: HomeModuleMsg) {
        val style = event.moduleStyle
        if (style == null) {
            return
        }
        // Runs for events aimed at this page type, or for events that are not filtered.
        if (event.type == getPageType() || !event.filter()) {
            val adapterCount = delegateAdapter?.adaptersCount ?: 0
            for (i in 0 until adapterCount) {
                val adapter = delegateAdapter?.findAdapterByIndex(i)
                if (adapter == null || adapter !is HomeNewBaseAdapter) continue
                if (TextUtils.equals(adapter.moduleStyle, style)) {
                    // Refreshes every adapter with the matching moduleStyle after 200 ms on the
                    // RecyclerView's thread; nothing refreshes if the RecyclerView is gone.
                    getRV()?.postDelayed({
                        adapter.notifyDataSetChanged()
                    }, 200)
                }
            }
        }
    }

}
