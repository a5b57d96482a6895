package taltedex.eh.com.home.view.home.v2

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.api.entity.response.user.EmailOrPhoneBannerStatus
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.dialog.guide.MainTabGuide
import com.taltedex.taltedex.common.biz.fourinone.TestPlanSnapshotNativeMerge
import com.taltedex.taltedex.common.biz.fourinone.TestPlanV2HomeSnapshotMapper
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils
import java.util.Date
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.db.entity.AlgInfo
import taltedex.eh.com.datalibrary.http.respModel.HomepageMatchPage
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.UrlUtil
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.chart.custom.HomeCombinedChart
import taltedex.eh.com.home.view.chart_insight.HomeChartInsightAct
import taltedex.eh.com.home.view.fourinone.FourInOneTestPlanRingView
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.HomePageViewTrack
import taltedex.eh.com.home.view.home.HomeTopTrackParams
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter1.HomeModuleUtils
import taltedex.eh.com.home.view.home.adapter1.HomeViewAdapter
import taltedex.eh.com.home.view.home.adapter1.fast_pass.FastPassAdapter1
import taltedex.eh.com.home.view.home.adapter1.insights.DailyInsightsAdapter
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class HomePageV2Frag : BaseFragment(),
    HomeRevisionContract.IView,
    MainStatusCallback, HomePageCallback {
    // Set when the user closes the email or phone banner.
    private var isEmailBannerClosedByUser: Boolean = false
    private var refresh = false
    private var currentEmailStatus: EmailOrPhoneBannerStatus? = null
    private var topViewAdapter: HomeViewAdapter? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var layoutManager: VirtualLayoutManager? = null
    private var v2Presenter: HomePageV2Presenter? = null
    private var topView: View? = null
    private var currentDate = Date()
    private val vp2MaxLength = 0
    private val vp2TopImageByDate = HashMap<String, HomepageMatchPage>()
    private var presenter: HomeRevisionPresenter? = null
    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var testPlanSnapshot: TestPlanSnapshotResp? = null
    private var testPlanCalendarRangeKey: String? = null
    private var testPlanCalendarLoadingRangeKey: String? = null
    private var testPlanCalendarProgressByDate: Map<String, List<FourInOneTestPlanRingView.Plan>> = emptyMap()
    private val homePregnancyFragment = HomePregnancyFragment()
    private lateinit var firstHomeViewGate: HomePageViewTrack.FirstViewGate
    private lateinit var firstHomeViewTimeoutHandler: Handler

    /**
     * For a test plan with no fetched snapshot, a snapshot is built from the entry state alone.
     * The day unit for the date is then merged in. Other states return the fetched snapshot
     * unchanged, which may be null.
     */
    private fun fourInOneHeroSnapshot(date: Date): TestPlanSnapshotResp? {
        val entryState = fourInOneEntryState
        if (entryState?.isTestPlan() == true) {
            val snapshot = testPlanSnapshot
                ?: TestPlanV2HomeSnapshotMapper.merge(fourInOneEntryState, null)
            return TestPlanSnapshotNativeMerge.merge(snapshot, fourInOneDayUnit(date))
        }
        return testPlanSnapshot
    }

    private fun getDailyInsightsView(): View? {
        // Only the adapter at index 1 is checked, and its view is taken as layout child 1. Fewer
        // than two items or children gives null.
        if ((delegateAdapter?.itemCount ?: 0) <= 1) {
            return null
        }
        val adapter = delegateAdapter?.findAdapterByIndex(1)
        if ((layoutManager?.childCount ?: 0) > 1 && adapter is DailyInsightsAdapter) {
            return layoutManager?.getChildAt(1)
        }
        return null
    }

    /**
     * Returns null in pregnancy mode or before the v2 presenter exists. Per-date top images are
     * keyed by yyyy-MM-dd.
     */
    private fun currentTopImageConfig(): HomepageMatchPage? {
        if (isShowPregnancy()) return null
        val presenter = v2Presenter ?: return null
        return HomeTopTrackParams.displayedTopImage(
            fourInOneEntryState != null,
            fourInOneEntryState?.shouldShowHomeFourInOneHero() == true,
            shouldShowN1CycleCircle(),
            fourInOneHeroCycleCircleConfig(),
            presenter.getImageResp(5),
            presenter.fullChartResp,
            vp2TopImageByDate[DateUtil.formatTimestamp(currentDate, "yyyy-MM-dd")]
        )
    }

    /**
     * The loaded progress and both range keys are reset together, so neither key refers to
     * progress that is gone.
     */
    private fun clearTestPlanCalendarProgress() {
        testPlanCalendarProgressByDate = emptyMap()
        testPlanCalendarRangeKey = null
        testPlanCalendarLoadingRangeKey = null
    }

    /**
     * Clearing the listener leaves the view clickable, so clickability is reset by hand. The link
     * view keeps LinkMovementMethod so links inside its text still respond to taps.
     */
    private fun clearAiCopyClick(copyView: TextView, linkView: TextView) {
        copyView.setOnClickListener(null)
        copyView.isClickable = false
        linkView.setOnClickListener(null)
        linkView.isClickable = false
        linkView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun dailyLog(date: Date) {
        // Future dates do not open the daily log. A null presenter does not block navigation.
        if (true == presenter?.checkDayInTheFuture(date)) {
            return
        }
        ARouter.getInstance().build("/home/DailyLogsNewActivity").withSerializable("INTENT_EXTRA_DATE", date).navigation(activity)
    }

    /**
     * Each position is one day away from now. With vp2MaxLength 4, position 3 gives now + (3 - 2)
     * days, so tomorrow.
     */
    private fun getVP2Time(position: Int): Date {
        return Date(Date().time + (position - vp2MaxLength / 2) * DateUtil.oneDayTime)
    }

    // Cycle circle config from the v2 presenter.
    fun fourInOneHeroCycleCircleConfig(): HomepageMatchPage? {
        return v2Presenter?.cycleCircleResp
    }

    /**
     * The N1 snapshot is queried for every selected date. Picking the current date again only
     * redraws the hero and does not reselect it.
     */
    private val fourInOneOnDateSelectedLambda: (Date) -> Unit = { selectedDate: Date ->
        val cycleActive = shouldShowN1CycleCircle()
        if (cycleActive) {
            queryN1TestPlanSnapshot(selectedDate)
        }
        if (DateUtil.isSameDay(selectedDate, currentDate)) {
            refreshFourInOneHeroContent(currentDate)
        } else {
            selectDate(selectedDate)
        }
    }

    private fun gotoVerifyEmail(email: String?) {
        // Sends "1" when a password is stored and "0" otherwise.
        val password = if (TextUtils.isEmpty(MemData.userPswd)) "0" else "1"
        FlutterPage.openFlutterPage("verifyEmailDialog").withString(
            "email",
            email
        ).withString("needVerifyEmail", "1").withString(
            "isEmailPasswordLogin", password
        ).withBoolean("isPopWindow", true).navigation()
    }

    /**
     * An email is taken from emailPhone first, then the stored bound email, each only if it
     * matches an email pattern. The banner status email is used last and is not validated. Empty
     * when none is set.
     */
    private fun getCurrentEmail(): String {
        val bindEmail = DataManager.getStringUserPref(App.getInstance(), "BIND_EMAIL")
        if (!TextUtils.isEmpty(MemData.emailPhone) && Patterns.EMAIL_ADDRESS.matcher(
                MemData.emailPhone
            ).matches()
        ) {
            return MemData.emailPhone
        } else if (!TextUtils.isEmpty(bindEmail) && Patterns.EMAIL_ADDRESS.matcher(
                bindEmail
            ).matches()
        ) {
            return bindEmail
        } else if (currentEmailStatus != null && currentEmailStatus!!.email != null) {
            return currentEmailStatus?.email ?: ""
        }
        return ""
    }

    /**
     * The three-button guide wins over V3. A null v2 presenter falls through to the TTC guide,
     * which uses the other presenter.
     */
    private fun showGuide(frag: HomePageV2Frag, c: Context) {
        val viewPresenter = frag.v2Presenter

        when {
            viewPresenter?.showThreeBtn() == true -> {
                viewPresenter.showNewBtnGuide(
                    frag.topView,
                    frag.getView(AppResources.id.v_fun_three),
                    frag.getPageType(), frag.getView(AppResources.id.ll_three_log_period),
                    frag.getView(AppResources.id.ll_three_add_test),
                    frag.getView(AppResources.id.ll_three_log)
                ) { frag.getDailyInsightsView() }
            }

            viewPresenter?.showThreeBtnV3() == true -> {
                viewPresenter.showNewBtnGuideV3(
                    frag.getView(AppResources.id.v_button_version3),
                    frag.getPageType(),
                    frag.getView(AppResources.id.ll_v3_log_period),
                    frag.getView(AppResources.id.ll_v3_add_test),
                    frag.getView(AppResources.id.ll_v3_log)
                )
            }

            else -> {
                frag.presenter?.showTTCGuide(
                    c,
                    frag.getView(AppResources.id.ll_period),
                    frag.getView(AppResources.id.fl_test),
                    frag.getView(AppResources.id.ll_daily),
                    frag.getView(AppResources.id.ll_bbt)
                )
            }
        }
    }

    private fun showPregnancyGuide(guide: MainTabGuide) {
        homePregnancyFragment.showGuideDialog(guide, null)
    }

    /**
     * Every sub-adapter is scanned because a FastPass adapter may sit at any index.
     */
    private fun refreshFastPassAdapters() {
        val count = delegateAdapter?.adaptersCount ?: 0
        for (index in 0 until count) {
            val adapter = delegateAdapter?.findAdapterByIndex(index)
            if (adapter is FastPassAdapter1) {
                adapter.refresh()
            }
        }
    }

    private fun getVp2Adapter(): RecyclerView.Adapter<BaseViewHolder> {
        return object : RecyclerView.Adapter<BaseViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder {
                AppLog.devLog("onCreateViewHolder......")
                val view = LayoutInflater.from(parent.context).inflate(
                    AppResources.layout.home_page_v2_top_desc,
                    parent, false
                )

                val chart = view.findViewById<HomeCombinedChart>(AppResources.id.ll_home_chart)
                if (chart != null) {
                    chart.initChartDefault()
                    // The chart is display only, so it takes no touch input.
                    chart.setTouchEnabled(false)
                    chart.drawX(false)
                }

                return BaseViewHolder(view)
            }

            override fun onBindViewHolder(
                holder: BaseViewHolder,
                position: Int
            ) {
                refreshVp2Top(holder, getVP2Time(position))
            }

            override fun getItemCount(): Int {
                return vp2MaxLength
            }

        }
    }

    private fun fourInOneCycleDays(date: Date): List<DayUnitDSOutput>? {
        val frag = presenter ?: return null
        val snapshot = frag.fourInOneCycleSnapshot ?: return null
        val days = snapshot.cycleDays(date)
        // Titles are computed only for the entry matching the date. The day list is returned even
        // when no entry matches.
        if (days != null) {
            val current =
                days.firstOrNull { DateUtil.isSameDay(Date(it.date), date) }
            if (current != null) {
                HomeTopTitleUtils.getInstance()
                    .getTopTitle(current, context, current.isPredictPeriod)
            }
        }
        return days
    }

    private fun fourInOneDayUnit(date: Date): DayUnitDSOutput? {
        val frag = presenter ?: return null
        val snapshot = frag.fourInOneCycleSnapshot ?: return null
        val dayUnit = snapshot.day(date) ?: return null
        HomeTopTitleUtils.getInstance()
            .getTopTitle(dayUnit, context, dayUnit.isPredictPeriod)
        return dayUnit
    }

    private fun firstLoading() {
        // Loads the period data unless the presenter has already initialized it.
        fun load() {
            // Both the immediate and the delayed path can reach this, so an already initialized
            // presenter must not reload.
            if (presenter?.isInitCycleData() == true) {
                return
            }
            AppLog.devLog("\u9996\u9875\u6ca1\u6709\u52a0\u8f7d\u6570\u636e,\u9700\u8981\u52a0\u8f7d")
            initPeriodData()
        }

        val algInfoMap: Map<Long, AlgInfo>? = MemData.algInfoMap
        // && binds tighter than ||, so this loads at once when the alg info map is non-empty or
        // there is no cycle. Otherwise it retries once after 2 s. Nothing is scheduled if the list
        // view is null.
        if (algInfoMap != null && algInfoMap.isNotEmpty() || MemData.isNoCycle()) {
            load()
            return
        }
        getRV()?.postDelayed({ load() }, 2000L)
    }

    private fun closePhoneBanner() {
        // The flag is set before the request, so the banner stays closed for this fragment even if
        // the server call fails. Failures are ignored.
        isEmailBannerClosedByUser = true
        hideEmailBanner()
        ServerApi.closePhoneBanner(ClosePhoneBannerCallback())
    }

    private class ClosePhoneBannerCallback : InputCallback<Map<String, String>>() {
        protected override fun onFailure(errorCode: Int, message: String, error: Throwable) {

        }
    }

    private fun closeEmailBanner() {
        // Same order as the phone banner: closed locally first, then reported.
        isEmailBannerClosedByUser = true
        hideEmailBanner()
        ServerApi.closeEmailBanner(CloseEmailBannerCallback())
    }

    private class CloseEmailBannerCallback : InputCallback<Map<String, String>>() {
        protected override fun onFailure(errorCode: Int, message: String, error: Throwable) {

        }
    }

    private fun createAdapter() {
        val c = context ?: return
        // The layout manager and delegate adapter are created once and reused. Nothing happens
        // without a context.
        if (layoutManager == null) {
            layoutManager = VirtualLayoutManager(c)
            val rv = getRV()
            rv?.layoutManager = layoutManager
        }
        if (delegateAdapter == null) {
            delegateAdapter = HomeModuleUtils.getDelegateAdapter(layoutManager)
        }
        topViewAdapter?.let { delegateAdapter?.addAdapter(it) }
    }

    private fun getRV(): RecyclerView? {
        return getView<RecyclerView>(AppResources.id.rv, true)
    }

    /**
     * The click is tracked even when there is no context. The selectTime value is in seconds, so a
     * time of 1,700,000,000,123 ms is sent as 1700000000.
     */
    private fun chartV2Click(mD: HomepageMatchPage?, isChart: Boolean) {
        track(
            "Homepage/Top/ChartV2/Click", mapOf(
                "Module_ID" to mD?.id,
                "Tab" to if (isChart) "chart" else "icon"
            )
        )
        val mContext = context ?: return
        val link = mD?.link
        if (!TextUtils.isEmpty(link)) {
            val finalLink =
                if (link?.contains("ttcDailyInsightsCheckList") == true) UrlUtil.addParamToUrl(
                    link,
                    "selectTime=" + currentDate.time / 1000
                ) else link
            BaseHelp().onTypeClick(mD?.linkType, finalLink, mContext)
        } else {
            HomeChartInsightAct.start(mContext, currentDate.time)
        }
    }

    private val firstHomeViewTimeout = Runnable { flushFirstHomeView(true) }

    /**
     * Does nothing once the gate has no pending view. A timeout forces the flush. Otherwise it
     * waits for readiness. The timeout runnable is removed only when the gate is empty, so a
     * partial flush keeps it armed.
     */
    private fun flushFirstHomeView(timeoutForced: Boolean) {
        if (!firstHomeViewGate.hasPending) return
        val holdForPregnancy = isShowPregnancy()
        val flush = if (timeoutForced) firstHomeViewGate.timeout(holdForPregnancy)
        else firstHomeViewGate.flush(
            isFirstHomeViewReady(),
            holdForPregnancy
        )
        if (!firstHomeViewGate.hasPending) firstHomeViewTimeoutHandler.removeCallbacks(
            firstHomeViewTimeout
        )
        sendFirstHomeView(flush)
    }

    /**
     * Null fields join as "null", so a null response and one with all four fields null give the
     * same "null|null|null|null".
     */
    private fun entryStateFingerprint(resp: FourInOneEntryStateResp?): String {
        return listOf(
            resp?.hasBoundFourInOne,
            resp?.qrFallbackActive,
            resp?.homeHeroMode,
            resp?.hasLmpOrCycleContext
        ).joinToString("|")
    }
}
