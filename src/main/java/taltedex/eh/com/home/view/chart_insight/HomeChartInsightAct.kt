/*
 * Shows a daily insights screen for one selected day: a week calendar, a cycle chart with a status
 * title and description, and a list of suggested next actions, all inside one vlayout-backed
 * RecyclerView. onCreate reads the date and page type from the intent, builds the views, then asks
 * HomeRevisionPresenter to load period and pregnancy data. The presenter answers through the
 * HomeRevisionContract.IView callbacks, and getCurveListAndPregnancyInfo switches the screen into
 * either the trying-to-conceive layout or the pregnancy layout. Date changes from the calendar or
 * the Today button go through changeData, which updates currentDate, the shared state read by the
 * presenter, the item adapter and every refresh method. EventBus messages trigger reloads of the
 * same data.
 */
package taltedex.eh.com.home.view.chart_insight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.taltedex.taltedex.common.biz.api.entity.home.HomeBannerModel
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean
import com.taltedex.taltedex.common.biz.utils.AppUtils
import com.taltedex.taltedex.common.biz.utils.MonthUtils
import com.taltedex.taltedex.common.biz.utils.QuickSurveyUtils
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils
import com.taltedex.taltedex.common.biz.view.dp
import com.ruffian.library.widget.RTextView
import java.util.Date
import org.joda.time.LocalDateTime
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo
import taltedex.eh.com.datalibrary.entity.DateDay
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg
import taltedex.eh.com.datalibrary.eventBusMsg.ChangeTestEvent
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg
import taltedex.eh.com.datalibrary.http.respModel.HomeInsightResp
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.R
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeSpaceAdapter
import taltedex.eh.com.home.view.home.adapter1.HomeViewAdapter
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DarkModeUtils
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.LocaleUtil
import taltedex.eh.com.utillibrary.util.TaltedexEdgeToEdgeUtils
import taltedex.eh.com.utillibrary.util.StatusbarColorUtils

@Route(path = "/home/DailyInsightsAct")
class HomeChartInsightAct : BaseActivity(), HomeRevisionContract.IView {
    companion object {
        /**
         * @param invite 0:oldPage , 1:home3.0
         */
        fun start(c: Context, date: Long, invite: Int = 0) {
            // Launches the screen; a date of 0 or less is ignored in onCreate, so the page falls
            // back to the current time.
            val it = Intent(c, HomeChartInsightAct::class.java)
            it.putExtra("INTENT_EXTRA_DATE", date)
            it.putExtra("INTENT_EXTRA_INVITE_TYPE", invite)
            c.startActivity(it)
        }


        // pv
        const val logPeriod = "LogPeriod"
        /**
         * Keys for the suggested actions; refreshTop puts them in the item adapter's list, and
         * btnPV maps each one to its page-view event.
         */
        const val logOvulationTests = "LogOvulationTests"
        const val dailyLogs = "DailyLogs"
        const val logPregnancyTests = "LogPregnancyTests"
        const val trackPregnancy = "TrackPregnancy"
        const val logSex = "LogSex"

    }


    /**
     * Kept separate from the revision presenter; its query is started in initData and it is
     * destroyed together with that presenter in onDestroy.
     */
    private val chartPresenter = ChartInsightPresenter(this)

    // current date
    private var currentDate = Date()
    /**
     * Comes from INTENT_EXTRA_INVITE_TYPE; only the value 1 makes isHomeV3 true, which changes the
     * tracking label and the blog entrance value.
     */
    private var pageType = 0
    fun isHomeV3() = pageType == 1

    /**
     * Stays null until initData runs, so any call made on it before that point does nothing.
     */
    private var presenter: HomeRevisionPresenter? = null

    // Load
    private var loadingDialog: LoadingDialog? = null

    // top title
    private var topView: View? = null
    private var topViewAdapter: HomeViewAdapter? = null
    private var homeCombinedChart: HomeCombinedChart? = null
    private var calendarView: CalendarView? = null
    private var tvToday: TextView? = null

    // product view
    private var productView: View? = null

    // blog view
    private var blogView: View? = null

    // cycle report view
    private var cycleReportView: View? = null

    // function
    private var rv: RecyclerView? = null
    /**
     * Holds the action keys built in refreshTop; it reads the presenter, the date and the tracking
     * hook through adapterCall, which initRV assigns to it.
     */
    private val itemAdapter = InsightItemAdapter()
    /**
     * Each getter reads the activity's field when it is called, so the adapter always sees the
     * latest presenter and selected date.
     */
    private val adapterCall = object : InsightAdapterCall {
        override fun getPresenter() = this@HomeChartInsightAct.presenter

        override fun getShowData() = this@HomeChartInsightAct.currentDate

        override fun trackEvent(p: String?, column: Map<String, Any?>?) {
            track(p, column)
        }
    }
    private var layoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null

    /**
     * The order matters: currentDate and pageType must be set before initView, because
     * initCalendar scrolls to currentDate. initData must run before the EventBus registration, so
     * no subscriber runs while the presenter is still null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusbarColorUtils.setStatusBarBgColor(
            this,
            androidx.core.content.ContextCompat.getColor(this, taltedex.eh.com.shop2.R.color.surface_primary),
            DarkModeUtils.isNightMode(this).not()
        )
        setContentView(R.layout.home_act_chart_insight)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        // safe area
        TaltedexEdgeToEdgeUtils.edgeToTop(findViewById(R.id.fl_top))
        TaltedexEdgeToEdgeUtils.edgeToBottom(findViewById(R.id.tv_function))


        // takeIf drops a missing extra, which reads as 0, and any negative value, so currentDate
        // keeps the Date() it was created with.
        intent.getLongExtra("INTENT_EXTRA_DATE", 0).takeIf { it > 0 }?.also {
            currentDate = Date(it)
        }

        pageType = intent.getIntExtra("INTENT_EXTRA_INVITE_TYPE", 0)

        loadingDialog = LoadingDialog(this)

        initView()

        initData()

        EventBus.getDefault().register(this)
        track("Insights/PV")

        // Sends the page-view event with the selected date and a label chosen by isHomeV3.
        DailyInsightsTrackV2.trackPageViewed(currentDate, if (isHomeV3()) "V3" else "V2")

        QuickSurveyUtils.queryLandingPage("DAILY_INSIGHT")
    }

    override fun onDestroy() {
        // Unregisters before the presenters are destroyed, so no EventBus reload can reach a
        // destroyed presenter.
        EventBus.getDefault().unregister(this)
        presenter?.destroy()
        chartPresenter.destroy()
        super.onDestroy()
    }

    override fun getPageName(): String = "Insights"

    override fun getScenarioName(): String = "Insights"

    // override
    override fun isNewHomePage(): Boolean {
        return false
    }

    /**
     * Called with true by initPeriodData and with false when getCurveListAndPregnancyInfo delivers
     * its result, so the dialog covers the whole period and pregnancy load.
     */
    override fun loading(open: Boolean) {
        if (open) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }

    override fun initDailyLogEntityList() {}

    override fun checkSexState(bbt: Int) {}

    override fun checkPeriodState(pullRefresh: Boolean) {}

    override fun refreshLogSexTitle() {
        // do no-thing
    }

    override fun refreshPregnancyView(pi: PregnancyInfo?) {
        // do no-thing
    }

    override fun getPageType(): Int {
        return 6
    }

    override fun mbBannerSuccess() {
            super<HomeRevisionContract.IView>.mbBannerSuccess()
    }


    override fun showFTCView() {
        // do no-thing

    }

    override fun refreshCycleState() {
        //do no-thing
    }

    override fun initHomeBanner(bean: HomeBannerModel?) {
        // do-no0thing
    }

    override fun getShowData(): Date {
        return currentDate
    }

    override fun logBBTFinish(bbt: String) {
        // do no-thing
    }

    override fun displayBBTTemp() {
        // do no-thing
    }

    override fun homeV3OPKTTCGuide(bean: HomeGuideBean?) {
        super<HomeRevisionContract.IView>.homeV3OPKTTCGuide(bean)
    }

    /**
     * Result of initPeriodAndPregnancyData. Only pi decides which layout is shown; curveList,
     * encounters and position are used only for the log line. Because hideRefresh is not passed
     * on, showTTC always receives false and scrolls the calendar.
     */
    override fun getCurveListAndPregnancyInfo(
        pi: PregnancyInfo?,
        curveList: MutableList<MutableList<DayUnitDSOutput>>?,
        encounters: List<DayUnitDSOutput>?,
        position: Int,
        hideRefresh: Boolean,
    ) {
        loading(false)
        AppLog.d("怀孕:  ${pi != null} , currentPosition: $position")
        when (pi) {
            null -> showTTC(false)
            else -> showPregnancy(pi)
        }
    }

    /**
     * The presenter's extra adapters are appended after the top view, the action list and the
     * spacer, so they appear below the action list.
     */
    override fun getHomePageBottomAdapters(adapters: MutableList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>?) {
        if (adapters?.isNotEmpty() == true) {
            delegateAdapter?.addAdapters(adapters)
            delegateAdapter?.notifyDataSetChanged()
        }
    }

    override fun checkZoomState() {
        //do no-thing
    }

    /**
     * Once the daily logs have loaded, the top section is rebuilt, because its titles, chart and
     * actions come from the presenter's day data.
     */
    override fun checkDailyLogFinish() {
        refreshTop()
    }

    override fun setWeightData(mWeight: Int, mFatPercent: Float) {
        //do no-thing
    }

    /**
     * Rebuilding the function adapters is left to the presenter, which then calls back through
     * getHomePageBottomAdapters.
     */
    override fun refreshTopImage() {
        presenter?.initFunctionAdapter()
    }
    // override end

    private fun initView() {
        // initRV must run first because it inflates topView; every findViewById below searches
        // inside that inflated header.
        initRV()

        topView?.findViewById<TextView>(R.id.tv_today)?.let {
            tvToday = it
        }

        topView?.findViewById<CalendarView>(R.id.calendar_view)?.let {
            calendarView = it
        }

        // The Today button jumps to the current day. isClick is false, so showTTC scrolls the
        // calendar to that day.
        tvToday?.setOnClickListener {
            val map = hashMapOf<String, Any>()
            // days_offset is added only when daysOffset returns a value.
            DailyInsightsTrackV2.daysOffset(currentDate)?.let {
                map["days_offset"] = it
            }
            DailyInsightsTrackV2.trackClick("element_clicked", "Date Selector", "Today Button", map)

            // go to TODAY
            changeData(Date(), false)

            track("Insights/Today/Click")
        }

        topView?.findViewById<View>(R.id.tv_key)?.setOnClickListener {
            WebViewUtil.gotoFullScreenWebView(
                this@HomeChartInsightAct, WebViewUtil.getNewCDNWebUrl(this@HomeChartInsightAct, "/homepage/dailyInsightsKey")
            )

            track("Insights/Key/Click")

            DailyInsightsTrackV2.trackClick("element_clicked", "Page Header", "Chart Key Button")
        }

        // The chart is display-only here: touch is turned off and the x axis is not drawn.
        homeCombinedChart = topView?.findViewById(R.id.ll_home_chart)
        homeCombinedChart?.initChartDefault()
        homeCombinedChart?.setTouchEnabled(false)
        homeCombinedChart?.drawX(false)

        initCalendar()

        // Sets the first day of the week before the first relabel of the weekday row;
        // refreshWeek(true) forces that relabel.
        refreshWeekFirstStart()
    }

    private fun initRV() {
        // If the layout has no list, initialization stops early and every view field stays null,
        // so the later null-safe calls do nothing.
        rv = findViewById<RecyclerView>(R.id.tv_function) ?: return

        itemAdapter.call = adapterCall

        layoutManager = VirtualLayoutManager(this)
        rv?.layoutManager = layoutManager
        delegateAdapter = HomeModuleUtils.getDelegateAdapter(layoutManager)
        rv?.adapter = delegateAdapter

        // Inflated with the RecyclerView as parent but not attached, then wrapped in
        // HomeViewAdapter so that it scrolls as the first item.
        topView = LayoutInflater.from(this).inflate(R.layout.home_act_chart_insight_top, rv, false)
        topViewAdapter = HomeViewAdapter(topView!!)

        // Adapter order sets the order on screen: header, action items, then a 16dp spacer at the
        // bottom.
        delegateAdapter?.addAdapter(topViewAdapter!!)
        delegateAdapter?.addAdapter(itemAdapter)
        delegateAdapter?.addAdapter(HomeSpaceAdapter(16.dp.toInt()))

        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Fires on every scroll event once the list is more than 60dp past its start, so
                // setAdapterTrack can be called many times while the user keeps scrolling.
                if (layoutManager != null && layoutManager!!.offsetToStart > 60.dp.toInt()) {
                    presenter?.setAdapterTrack()
                }
            }
        })

    }

    /**
     * Returns without change when there is no response or the blog list is empty. The "VISIBLE"
     * tag it sets is what showTTC checks later to decide whether to show the section again.
     */
    private fun addBlog(resp: HomeInsightResp?) {
        if (resp == null) return
        val blogInfoList = resp.blogInfoList
        if (blogInfoList.isNullOrEmpty()) return
        blogView?.let { view ->
            view.visibility = View.VISIBLE
            view.tag = "VISIBLE"

            val tvTitle = view.findViewById<TextView>(R.id.tv_title)
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            tvTitle.text = resp.title

            val blogRv = view.findViewById<RecyclerView>(R.id.rv)
            blogRv.layoutManager = LinearLayoutManager(this)
            blogRv.adapter = InsightBlogListAdapter(
                blogInfoList,
                if (isHomeV3()) "148" else "119",
                resp.entranceId,
                resp.landingPageType,
                resp.templateId
            )

            val tvAccess = view.findViewById<RTextView>(R.id.tv_access)
            view.findViewById<View>(R.id.v_space).visibility = View.VISIBLE
            tvAccess.visibility = View.VISIBLE
            tvAccess.setText(com.taltedex.taltedex.common.biz.R.string.home_explore_more_insights)
            tvAccess.setOnClickListener {
                AppUtils.tryOpenModule(this, "https://app.example/inapp/newBlog")
                track("Insights/Explore/Click")
            }
            track("Insights/Explore/PV")
        }
    }

    private fun initData() {
        // The presenter receives this activity as both its context and its view, so its results
        // come back through the IView overrides above.
        presenter = HomeRevisionPresenter(this, this)

        initPeriodData()
        chartPresenter.queryData()
    }

    /**
     * Loads the daily logs for currentDate; checkDailyLogFinish then calls refreshTop a second
     * time. The weekday row is refreshed without forcing a relabel.
     */
    private fun initFragData() {
        AppLog.devLog("加载数据 , 日期: ${DateUtil.getYYMMDDStr(currentDate)}")
        presenter?.initDailyLogs(currentDate)
        refreshTop()
        refreshWeek(false)
    }

    private fun initPeriodData() {
        loading(true)
        presenter?.initPeriodAndPregnancyData(
            currentDate
        )
    }

    private fun initCalendar() {
        // This local copy hides the field within this method; the final refreshCalendar call uses
        // this.currentDate to reach the field.
        val currentDate: LocalDateTime = LocalDateTime.fromDateFields(currentDate)

        //设置日期范围
        calendarView?.setRange(
            2017,
            1,
            1,
            currentDate.year + 1,
            12,
            31
        )

        //日期选择监听
        calendarView?.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            // Runs for taps and for week swipes. Dates before 2017 are ignored. A selection that
            // matches currentDate sends no date event, and changeData returns early for it.
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                val dateDay = DateDay(calendar.timeInMillis)
                if (dateDay.before(DateDay(2017, 0, 1))) return

                if (isClick) {
                    track("Insights/Date/Slide")
                } else if (!DateUtil.isSameDay(
                        dateDay.date,
                        this@HomeChartInsightAct.currentDate
                    )
                ) {
                    track("Insights/Calendar/Slide")
                }
                // The date-tab event is sent only when the day really changes. Its action is
                // select_date for a tap and swipe_week otherwise.
                if (!DateUtil.isSameDay(
                        dateDay.date,
                        this@HomeChartInsightAct.currentDate
                    )
                ) {
                    // 改变日期, 才上报
                    val map = hashMapOf<String, Any>().apply {
                        this["action"] = if (isClick) "select_date" else "swipe_week"
                        DailyInsightsTrackV2.daysOffset(dateDay.date)?.also {
                            this["days_offset"] = it
                        }
                    }
                    DailyInsightsTrackV2.trackClick("element_clicked", "Date Selector", "Date Tab", map)
                }
                changeData(dateDay.date, true)
            }

            override fun onCalendarOutOfRange(calendar: Calendar) {}
        })

        //视图联动对象
        refreshCalendar(this.currentDate)
    }

    /**
     * A null event name is dropped without any call to the tracker.
     */
    private fun track(event: String?, map: Map<String, Any?>? = null) {
        event?.let {
            TrackerUtils.trackEvent(event, map)
        }
    }

    /**
     * Clears the action list and hides the product and blog sections. In the header, views tagged
     * "pregnancy" are shown and views tagged "ttc" are hidden.
     */
    private fun showPregnancy(pi: PregnancyInfo, date: Date = currentDate) {
        itemAdapter.setList(listOf())
        productView?.visibility = View.GONE
        blogView?.visibility = View.GONE
        topView.let {
            when (it) {
                is ViewGroup -> childVisChange(it, false)
                else -> {}
            }
        }
    }

    @Subcriber
    private fun hcgChange(t: ChangeTestEvent) {
        initPeriodData()
    }

    /**
     * Product and blog sections come back only if addBlog or similar code marked them with a tag
     * earlier. hideRefresh is true for calendar taps, because the calendar already shows that day,
     * so it is not scrolled again.
     */
    private fun showTTC(hideRefresh: Boolean, date: Date = currentDate) {
        topView.let {
            when (it) {
                is ViewGroup -> childVisChange(it, true)
                else -> {}
            }
        }
        if (productView?.tag != null) {
            productView?.visibility = View.VISIBLE
        }

        if (blogView?.tag != null) {
            blogView?.visibility = View.VISIBLE
        }

        if (!hideRefresh) {
            refreshCalendar(date)
        }
        initFragData()
    }

    /**
     * Walks the whole tree depth-first, so tagged views at any depth are switched. A group's
     * children are handled before the group's own tag is checked. A null group returns at once.
     */
    private fun childVisChange(vp: ViewGroup?, show: Boolean) {
        val childCount = vp?.childCount ?: return
        for (i in 0 until childCount) {
            val view = vp[i]
            if (view is ViewGroup) {
                childVisChange(view, show)
            }
            if (view.tag == "ttc") {
                view.visibility = if (show) View.VISIBLE else View.GONE
            }
            if (view.tag == "pregnancy") {
                view.visibility = if (show) View.GONE else View.VISIBLE
            }
        }
    }

    private fun changeData(date: Date, isClick: Boolean) {
        // Selecting the day already shown does nothing, so no reload happens and no second
        // tracking event is sent.
        if (DateUtil.isSameDay(date, currentDate)) return
        currentDate = date
        // A null presenter also yields null here, which leads to the TTC layout.
        presenter?.checkPeriodOrPregnancy(date).let {
            if (it == null) {
                showTTC(isClick, date)
            } else {
                showPregnancy(it, date)
            }
        }
    }

    private fun refreshCalendar(date: Date) {
        val currentDate = LocalDateTime.fromDateFields(date)
        // The last argument is false, so the calendar moves to the day without animation.
        calendarView?.scrollToCalendar(
            currentDate.year,
            currentDate.monthOfYear,
            currentDate.dayOfMonth,
            false
        )
    }

    /**
     * Picks the curve whose first entry has the same currentCycle as the day's entry; an empty
     * curve counts as cycle 0. The result is null if the day has no data or no curve matches.
     */
    fun getCurrentCycle(curDate: Date = currentDate): List<DayUnitDSOutput>? {
        val ds = presenter?.getDayUnitDSOutput(curDate)
        if (ds != null) {
            val currentCurveList = presenter?.allCurveList?.firstOrNull { curCurveList ->
                val state = curCurveList.firstOrNull()
                (state?.currentCycle ?: 0) == ds.currentCycle
            }
            return currentCurveList
        } else {
            return null
        }
    }

    /**
     * Builds the header for curDate and the list of suggested actions. With no day data, the
     * example chart is shown and the actions are LogPeriod and DailyLogs. A late period adds
     * TrackPregnancy first, and a positive hCG test cuts the list down to TrackPregnancy and
     * DailyLogs.
     */
    private fun refreshTop(curDate: Date = currentDate) {
        val output = presenter?.getDayUnitDSOutput(curDate)

        val nextActionTrackList = mutableListOf<String>()

        // Starts as unknown. It turns into low, high or peak only when the period is not late, and
        // a late period keeps unknown.
        var lowPeakTitle = getString(com.taltedex.taltedex.common.biz.R.string.common_unknown)

        val fl_chart_example = topView?.findViewById<View>(R.id.fl_chart_example)
        val ll_home_chart = topView?.findViewById<View>(R.id.ll_home_chart)
        val tvFertileWindow = topView?.findViewById<TextView>(R.id.tv_fertile_window)

        val isEmpty = output == null
        fl_chart_example?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        ll_home_chart?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        tvFertileWindow?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        if (output == null) {
            setText(R.id.tv_content, com.taltedex.taltedex.common.biz.R.string.homepage_log_period)
            setText(R.id.tv_desc, com.taltedex.taltedex.common.biz.R.string.profile_sign_up_answer_1)

            nextActionTrackList.add(logPeriod)
            nextActionTrackList.add(dailyLogs)
        } else {
            // The description falls back to an empty string; setText ignores empty text, so
            // tv_desc keeps the text it had before.
            setText(R.id.tv_content, sequence = HomeTopTitleUtils.getInstance()
                .getTopTitle(output, this, output.isPredictPeriod))
            setText(
                R.id.tv_desc,
                sequence = presenter?.getDocument3(output) ?: ""
            )

            if (output.isLate) {
                val dayTestList = presenter?.getDayTestList(output)
                if (dayTestList?.haveHCGPos() == true) {
                    nextActionTrackList.add(trackPregnancy)
                    nextActionTrackList.add(dailyLogs)
                } else {
                    nextActionTrackList.add(trackPregnancy)
                    nextActionTrackList.add(logPregnancyTests)
                    nextActionTrackList.add(logPeriod)
                    nextActionTrackList.add(dailyLogs)
                }
            } else {
                lowPeakTitle = getString(com.taltedex.taltedex.common.biz.R.string.common_low)
                // Example: periodState 3 gives the high title with actions LogOvulationTests and
                // DailyLogs; state 4 or 5 gives peak and adds LogSex first. Any other state keeps
                // the low title and adds no action.
                when (output.periodState) {
                    1 -> {
                        nextActionTrackList.add(dailyLogs)
                    }
                    2 -> {
                        nextActionTrackList.add(logOvulationTests)
                        nextActionTrackList.add(dailyLogs)
                    }
                    3 -> {
                        lowPeakTitle = getString(com.taltedex.taltedex.common.biz.R.string.common_high)
                        nextActionTrackList.add(logOvulationTests)
                        nextActionTrackList.add(dailyLogs)
                    }
                    4, 5 -> {
                        lowPeakTitle = getString(com.taltedex.taltedex.common.biz.R.string.common_peak)
                        nextActionTrackList.add(logSex)
                        nextActionTrackList.add(logOvulationTests)
                        nextActionTrackList.add(dailyLogs)
                    }
                }
            }

            // Uses the current date, not curDate, to find the cycle; the two match for every call
            // made in this class.
            val list1 = getCurrentCycle()
            if (list1 != null) {
                homeCombinedChart?.drawAllDayData(listOf(list1), output, 2)

                // 计算 FW 的日期
                var fwStart: DayUnitDSOutput? = null
                var fwEnd: DayUnitDSOutput? = null
                // fwStart is the first day in state 3 and fwEnd the last day in state 5. If one is
                // missing, that side of the range stays empty, which gives text like "Fertile
                // window: <date>~".
                list1.forEach { itemOut ->
                    if (fwStart == null && itemOut.periodState == 3) {
                        fwStart = itemOut
                    }
                    if (itemOut.periodState == 5) {
                        fwEnd = itemOut
                    }
                }
                // The label depends on whether the cycle has an LH peak: if it does, the window is
                // shown as a fertile window, otherwise as a predicted one.
                val fwTips = if (output.isCycleHaveLHPeak) com.taltedex.taltedex.common.biz.R.string.common_fertile_window else com.taltedex.taltedex.common.biz.R.string.homepage_predicted_fertile_window
                val str = "${getString(fwTips)}: ${
                    fwStart?.let {
                        DateUtil.getUSFormatStr2(
                            Date(it.date),
                            LocaleUtil.getAppLanguage()
                        )
                    } ?: ""
                }" + "~" + (fwEnd?.let {
                    DateUtil.getUSFormatStr2(
                        Date(it.date),
                        LocaleUtil.getAppLanguage()
                    )
                } ?: "")

                tvFertileWindow?.text = str
            }
        }


        // A page-view event is sent only for actions the adapter does not already show, so
        // refreshing the same day does not log them again.
        nextActionTrackList.forEach {
            if (!itemAdapter.contains(it)) {
                btnPV(it)
            }
        }

        // This check runs after the page views have been sent, so LogPeriod may already be logged
        // even though it is then removed from the list and the titles are replaced.
        if (HomeTopTitleUtils.getInstance().lastIsMis(curDate)) {
            nextActionTrackList.remove(logPeriod)

            setText(
                R.id.tv_content,
                com.taltedex.taltedex.common.biz.R.string.home_miscarriage_title_tip
            )
            setText(
                R.id.tv_desc,
                com.taltedex.taltedex.common.biz.R.string.home_miscarriage_text_tip
            )
        }

        itemAdapter.setList(nextActionTrackList)

        val group1DayLog = getString(com.taltedex.taltedex.common.biz.R.string.home_daily_desc)

        val textView =
            topView?.findViewById<TextView>(R.id.tv_today_desc)

        // The colored span starts where the prefix ends, so it covers the joining space and the
        // level word. Example: a 5-character prefix gives a span from 5 to the full length.
        val lowPeakTitleFull = SpannableString(group1DayLog + " " + lowPeakTitle)
        lowPeakTitleFull.setSpan(
            ForegroundColorSpan(resources.getColor(taltedex.eh.com.chart.R.color.chart_9e3cf8)),
            group1DayLog.length, lowPeakTitleFull.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView?.text = lowPeakTitleFull
    }

    private fun btnPV(str: String) {
        when (str) {
            logSex -> track("Insights/LogSex/PV")
            logPregnancyTests -> track("Insights/PregTests/PV")
            logPeriod -> track("Insights/Period/PV")
            logOvulationTests -> track("Insights/OvuTests/PV")
            trackPregnancy -> track("Insights/TrackPreg/PV")
            dailyLogs -> track("Insights/DailyLog/PV")
        }
    }

    /**
     * gone is read before the Today button's visibility is updated. The weekday labels are
     * rewritten only when the caller forces it or when the button changes between hidden and
     * shown.
     */
    private fun refreshWeek(isCalendarChange: Boolean) {
        val gone = tvToday?.visibility == View.GONE

        // 当前周
        val weekCalendars: MutableList<Calendar>? = calendarView?.currentWeekCalendars
        // 本周包含今天
        val isWeekContainsToday = weekCalendars?.firstOrNull {

            return@firstOrNull it.isCurrentDay
        } != null

        // 是否显示 今天按钮
        tvToday?.visibility = if (isWeekContainsToday) View.GONE else View.VISIBLE

        // When the week starts on Monday, the today index is shifted down by one, and 0 wraps to
        // 6. Example: 3 becomes 2. The slot at that index shows "today" in the darker color, and
        // every other slot shows its weekday name from MonthUtils.
        if (isCalendarChange || gone != isWeekContainsToday) {
            val todayIndex = weekCalendars?.find { it.isCurrentDay }?.week
            val week = MonthUtils.getWeekStr(this)
            topView?.findViewById<LinearLayout>(R.id.ll_week)?.let { weekVP ->
                val childCount = weekVP.childCount
                for (index in 0 until childCount) {
                    var curdayIndex = todayIndex
                    if (curdayIndex != null && !UserInfoSp.getInstance().calenderSettingStartSunday) {
                        curdayIndex -= 1
                        if (curdayIndex < 0) {
                            curdayIndex = 6
                        }
                    }
                    val cView = weekVP[index]
                    if (cView is TextView) {

                        cView.setText(week!!.getOrNull(index))
                        cView.setTextColor(resources.getColor(taltedex.eh.com.shop2.R.color.util_bdbdbd))
                        if (curdayIndex != null && index == curdayIndex) {
                            cView.setText(com.taltedex.taltedex.common.biz.R.string.common_today)
                            cView.setTextColor(resources.getColor(taltedex.eh.com.profile.R.color.profile_383838))
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the user's week-start setting to the calendar, then forces a relabel so the names
     * match the new order.
     */
    private fun refreshWeekFirstStart() {
        if (UserInfoSp.getInstance().calenderSettingStartSunday) {
            calendarView?.setWeekStarWithSun()
        } else {
            calendarView?.setWeekStarWithMon()
        }
        refreshWeek(true)
    }

    /**
     * A resource id is applied first, then any non-empty sequence replaces it. If both are given,
     * the sequence wins. With neither, the view is left unchanged.
     */
    private fun setText(id: Int, strId: Int = 0, sequence: CharSequence? = null) {
        if (strId > 0) {
            topView?.findViewById<TextView>(id)?.let {
                it.setText(strId)
            }
        }
        if (sequence != null && sequence.isNotEmpty()) {
            topView?.findViewById<TextView>(id)?.let {
                it.text = sequence
            }
        }
    }

    @Subcriber
    private fun refreshDailyLogs(t: DailyLogsMsg) {
        AppLog.i("-------------新首页数据刷新refreshDailyLogs---------------")
        presenter?.initDailyLogs(currentDate)
    }

    @Subcriber
    private fun refreshAllDay(t: CDrefreshAllDayMsg?) {
        AppLog.i("-------------首页数据刷新refreshAllDay---------------")
        initPeriodData()
        presenter?.initDailyLogs(
            currentDate
        )
    }
}
