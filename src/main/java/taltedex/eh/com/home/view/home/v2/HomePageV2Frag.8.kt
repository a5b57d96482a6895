package taltedex.eh.com.home.view.home.v2

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.vlayout.DelegateAdapter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils
import java.util.Date
import org.joda.time.LocalDateTime
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.eventBusMsg.CDrefreshAllDayMsg
import taltedex.eh.com.datalibrary.eventBusMsg.DailyLogsMsg
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshTempMsg
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyReq
import taltedex.eh.com.datalibrary.http.respModel.HomeAiCopyResp
import taltedex.eh.com.home.AppResources
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.model.HomeV2ActionBean
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.RefreshRv
import taltedex.eh.com.home.view.fourinone.FourInOneEntryHeroBinder
import taltedex.eh.com.home.view.fourinone.FourInOneTestPlanRingView
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.v2.chart.HomeV2SlideChartUtils
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

 class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback,
     HomePageCallback {
     /**
      * Gates AI copy link handling and test plan card refreshes so that they don't run while the
      * page is hidden.
      */
     private var isVisibleToUser = false
     private lateinit var v2SlideChart: HomeV2SlideChartUtils

     private lateinit var aiCopyHelper: HomeAiCopyHelper

     private var currentDate = Date()

     private var presenter: HomeRevisionPresenter? = null
     private var delegateAdapter: DelegateAdapter? = null

     private var refresh = false

     private var fourInOneCycleReportAnimatorStarted = false
     private var fourInOneEntryState: FourInOneEntryStateResp? = null
     private val pendingJustLogged = mutableSetOf<String>()
     private var testPlanCalendarProgressByDate: Map<String, List<FourInOneTestPlanRingView.Plan>> = emptyMap()

 
     private fun updateFourInOneTodayVisibility() {

     }
 
     private fun markAiCopyOpened(resp: HomeAiCopyResp) {
         aiCopyHelper.markProductOpened(resp)
     }


     private fun handleAiCopyLinkRefresh(
         tvName: TextView,
         tvDesc: TextView,
         displayDate: String,
         copyReq: HomeAiCopyReq,
         outcome: HomeAiCopyLinkPolicy.LinkRefreshOutcome,
     ) {
         // A result can arrive after the fragment is detached, hidden, or its description view has
         // scrolled away. Both branches are skipped then, so no link opens and no redraw happens
         // on a screen the user isn't looking at.
         if (!isAdded || isDetached || !isVisibleToUser || !tvDesc.isShown) {
             return
         }
         when (outcome) {
             is HomeAiCopyLinkPolicy.LinkRefreshOutcome.Open -> HomeAiCopyBinder.openServerLink(context, outcome.resp, ::markAiCopyOpened)
             is HomeAiCopyLinkPolicy.LinkRefreshOutcome.Redraw -> renderAiCopy(tvName, tvDesc, outcome.resp, displayDate, copyReq)

         }
     }

 
     private fun startCycleReportAnimator() {
         val circleImg = getView<ImageView>(AppResources.id.iv_cycle) ?: return
         //旋转
         val objectAnimator = ObjectAnimator.ofFloat(circleImg, "rotation", 0F, 360F)
         // One full 0 to 360 degree turn takes 6000 ms at constant speed (linear) and repeats
         // until cancelled, so the icon turns 60 degrees per second.
         objectAnimator.duration = 6000
         objectAnimator.interpolator = LinearInterpolator()
         objectAnimator.repeatCount = ObjectAnimator.INFINITE
         objectAnimator.start()
     }
 
     private fun resetFourInOneCycleReportUi() {
         // Clearing the flag lets the next accessory refresh start a fresh animator after this
         // reset.
         fourInOneCycleReportAnimatorStarted = false
         getView<ImageView>(AppResources.id.iv_cycle)?.let { icon ->
             icon.animate().cancel()
             icon.rotation = 0F
             icon.setImageResource(AppResources.drawable.home_ic_cycle_report)
         }
         setCycleReportRedDot(false)
         getView<View>(AppResources.id.ll_cycle_report)?.isVisible = false
     }


     /**
      * The cache is invalidated before the entry data refresh so that the refresh cannot reuse
      * stale progress. Because the pending set holds each key once, repeated events add "JnL" a
      * single time.
      */
     private fun invalidateTestPlanProgressCache(event: Any?) {
         fourInOneTestPlanProgressCache.invalidate(event)
         refreshFourInOneTestPlanEntryDataIfNeeded(event)
         aiCopyHelper.invalidateForDataChange()
         pendingJustLogged.add("JnL")
     }
  
     private fun isShowPregnancy() = presenter?.isShowPregnancy == true

 
     @Subcriber
     private fun refreshAllDay(msg: CDrefreshAllDayMsg) {
         AppLog.i("-------------首页数据刷新refreshAllDay---------------")
         presenter?.initPeriodAndPregnancyData(currentDate)
         presenter?.initDailyLogs(currentDate)
         invalidateTestPlanProgressCache(msg)
     }

     @Subcriber
     private fun refreshTemp(msg: RefreshTempMsg) {
         presenter?.queryBBT()
         // isTemp keeps its default false here, so only the 500 ms delayed notifyDataSetChanged
         // runs, without the RefreshRv pass.
         refreshBottomRv(500)
         pendingJustLogged.add("BBT")
         refreshTopForAiCopy()
     }

     @Subcriber
     private fun refreshDailyLogs(msg: DailyLogsMsg) {
         AppLog.i("-------------新首页数据刷新refreshDailyLogs---------------")
         invalidateTestPlanProgressCache(msg)
         presenter?.initDailyLogs(currentDate)
         presenter?.refreshCycleColor(1200)
         refreshBottomRv()
     }

     override fun onDailyLogsRefresh() {
         presenter?.refreshCycleColor(500)
         queryFourInOneEntryState()
     }

     /**
      * Work is posted on the RecyclerView, so nothing runs if it is null. delegateAdapter is read
      * when the post runs, not when it is scheduled. With isTemp, each RefreshRv adapter gets a
      * second pass 1000 ms after the first notify. Exceptions are logged and dropped.
      */
     private fun refreshBottomRv(delay: Long = 0L, isTemp: Boolean = false) {
         AppLog.devLog("refreshBottomRv....")
         getRV()?.postDelayed({
             try {
                 delegateAdapter?.apply {
                     notifyDataSetChanged()
                     if (isTemp) {
                         getRV()?.postDelayed({
                             // A null adapter gives a count of 0, so the loop is skipped.
                             for (index in 0 until (delegateAdapter?.adaptersCount ?: 0)) {
                                 val adapter = delegateAdapter?.findAdapterByIndex(index)
                                 if (adapter != null && adapter is RefreshRv) {
                                     adapter.refresh()
                                     adapter.notifyDataSetChanged()
                                 }
                             }
                         }, 1000)
                     }
                 }
             } catch (e: Exception) {
                 e.printStackTrace()
                 AppLog.d("刷新报错了 refreshBottomRv")
             }
         }, delay)
     }


     private fun showTopBtn() {
     }

     private fun showAction(bean: HomeV2ActionBean?) {

     }

     override fun isNewPregnancy(): Boolean {
         return presenter?.isNewPregnancy ?: false
     }

     override fun initMobDay() {
         if (isNewPregnancy()) {
             presenter?.initoDayUnitData()
         }
     }

     private fun refreshWeek(week: Int?) {
     }

     /**
      * The slide chart jumps to the date before the calendar is looked up, so it moves even when
      * the calendar view is missing or GONE.
      */
     private fun refreshCalendar(date: Date) {
         if(isShowPregnancy()){
             return
         }
         val localDateTime = LocalDateTime.fromDateFields(date)
         v2SlideChart.jumpDay(date, getView(AppResources.id.rv_slide_week))
         val tcvCalendarView = getView<CalendarView>(AppResources.id.calendar_view) ?: return
         if (tcvCalendarView.visibility == View.GONE){
             return
         }
         val selectedCalendar = tcvCalendarView.selectedCalendar//拿到当前日历类里面选中的日期.
         // Only year, month and day are compared, so a different time of day on the same date does
         // not scroll the calendar, though the week header is still refreshed.
         if (localDateTime.year == selectedCalendar.year && localDateTime.monthOfYear == selectedCalendar.month && localDateTime.dayOfMonth == selectedCalendar.day) {
             AppLog.devLog("同一天,不需要切换日历")
             tcvCalendarView.post { refreshDisplayedWeekHeader() }
             return
         }
         // The last argument false asks for a jump to the date without a smooth scroll.
         tcvCalendarView.scrollToCalendar(localDateTime.year, localDateTime.monthOfYear, localDateTime.dayOfMonth, false)
         /** 先滚动日历,再在 post 中刷新当前周的标题. */
         tcvCalendarView.post { refreshDisplayedWeekHeader() }
     }

     private fun refreshFourInOneEntryStateNow() {
         queryFourInOneEntryState()
     }

 
     /**
      * When the hero is not showing, it is applied from scratch instead of having its contents
      * updated.
      */
     private fun refreshFourInOneHeroIfShowing(date: Date) {
         if (!isFourInOneHeroShowing()) {
             applyFourInOneEntryHero(date)
             return
         }
         refreshFourInOneHeroContent(date)
     }

 
     /**
      * Precedence: a test-plan state refreshes the content and queries both the snapshot and the
      * schedule. Otherwise the N1 circle queries its own snapshot. Otherwise the content is
      * refreshed only if the hero is already on screen.
      */
     private fun refreshFourInOneTestPlan(date: Date) {
         if (fourInOneEntryState?.isTestPlan == true) {
             refreshFourInOneHeroContent(date)
             queryTestPlanSnapshot(date, force = false)
             queryTestPlanSchedule(date)
             return
         }
         if (shouldShowN1CycleCircle()) {
             queryN1TestPlanSnapshot(date)
             return
         }
         if (isFourInOneHeroShowing()) {
             refreshFourInOneHeroContent(date)
         }
     }

     private fun refreshTestPlanCardAfterDataChange(event: Any?) {
         invalidateTestPlanProgressCache(event)
         // The cache is always invalidated. The visible refresh is skipped while hidden or in
         // pregnancy mode, so the next refresh reloads from fresh data.
         if (isVisibleToUser && !isShowPregnancy()) {
             refreshFourInOneTestPlan(currentDate)
         }
     }

 
     private fun refreshFourInOneGuideHeader(date: Date) {
         val output = presenter?.getDayUnitDSOutput(date)
         val tvName = getView<TextView>(AppResources.id.tv_name)
         // This icon stays when there is no output or when output.isLate.
         var resIcon = AppResources.drawable.ic_home_type_other
         if (output == null) {
             val isMis = HomeTopTitleUtils.getInstance().lastIsMis(date)
             tvName?.setText(if (isMis) com.taltedex.taltedex.common.biz.AppResources.string.home_miscarriage_title_tip else com.taltedex.taltedex.common.biz.AppResources.string.homepage_log_period)
         } else {
             tvName?.text = HomeTopTitleUtils.getInstance().getTopTitle(output, context, output.isPredictPeriod)
             if (!output.isLate) {
                 // periodState: 1 为经期, 2 为排卵期
                 resIcon = when (output.periodState) {
                     1 -> AppResources.drawable.ic_home_type_period
                     // Inside periodState 2, a DPO day switches to the luteal icon. Every state
                     // other than 1 falls back to the ovulation icon.
                     2 -> if (output.isDPO) AppResources.drawable.ic_home_type_luteal_phase else AppResources.drawable.ic_home_type_ovu
                     else -> AppResources.drawable.ic_home_type_ovu
                 }
             }
         }
         getView<ImageView>(AppResources.id.iv_home_name_icon)?.let {
             it.visibility = View.VISIBLE
             it.setImageResource(resIcon)
         }
         refreshFourInOneGuideDescription(output, date)
     }

 
     private fun refreshTestsEntryBadges() {
         arrayOf(
             AppResources.id.tv_home_test_red_dot_badge,
             AppResources.id.tv_home_v3_test_red_dot_badge,
             AppResources.id.tv_home_three_test_red_dot_badge
         ).forEach { id ->
             applyTestsEntryBadge(getView<TextView>(id))
         }
         arrayOf(
             AppResources.id.tv_sticky_tests_red_dot_badge,
             AppResources.id.tv_sticky_v3_tests_red_dot_badge
         ).forEach { id ->
             applyTestsEntryBadge(getView<TextView>(id, true))
         }
     }

     private fun refreshAttachedLogTestsBadges() {
         refreshTestsEntryBadges()
         val viewPager = getView<ViewPager2>(AppResources.id.vp2) ?: return
         // A ViewPager2 keeps its pages in an internal RecyclerView as its first child. Only pages
         // currently attached as children get their badge updated here.
         val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return
         for (index in 0 until recyclerView.childCount) {
             applyLogTestsBadge(recyclerView.getChildAt(index).findViewById<TextView>(AppResources.id.tv_btn_red_dot_badge))
         }
     }

 
     /**
      * The response argument is not read. Rendering uses currentDate, and in pregnancy mode
      * nothing is done.
      */
     override fun setTestPlanSnapshot(resp: TestPlanSnapshotResp?) {
         val date = currentDate
         if (isShowPregnancy()) {
             return
         }
         if (!June20ReleaseRules.canRenderFourInOneEntry(getActivity(), presenter)) {
             applyFourInOneEntryHero(date)
             return
         }
         refreshFourInOneHeroIfShowing(date)
     }

 
     @Subcriber
     private fun onTestResultChanged(event: TestResultChanged?) {
         refreshTestPlanCardAfterDataChange(event)
     }

     @Subcriber
     private fun onBleTestOperation(event: CBleTestOperation?) {
         refreshTestPlanCardAfterDataChange(event)
     }

 
     private fun refreshFourInOneGuideDescription(output: DayUnitDSOutput?, date: Date) {
         // Before cycle data is initialised, the description is left as it is.
         if (presenter?.isInitCycleData != true) {
             return
         }
         if (output != null) {
             setHomeTextView(AppResources.id.tv_desc, text = presenter?.getDocument3(output) ?: "")
         } else {
             val isMis = HomeTopTitleUtils.getInstance().lastIsMis(date)
             // Branch order matters: a miscarriage with cycle tracking shows home_tc_bkty, and
             // plain cycle tracking is checked only after both miscarriage cases.
             val descId = when {
                 isMis && TrackCommonUtils.isTrackCycle() -> com.taltedex.taltedex.common.biz.AppResources.string.home_tc_bkty
                 isMis -> com.taltedex.taltedex.common.biz.AppResources.string.home_miscarriage_text_tip
                 TrackCommonUtils.isTrackCycle() -> com.taltedex.taltedex.common.biz.AppResources.string.home_tc_no_cycle
                 else -> com.taltedex.taltedex.common.biz.AppResources.string.homepage_no_period_tip
             }
             setHomeTextView(AppResources.id.tv_desc, descId)
         }
     }

 
     private fun refreshFourInOneAccessoryButtons(date: Date) {
         val output = presenter?.getDayUnitDSOutput(date)
         showTrackPregnancy(output, date)
         updateFourInOneTodayVisibility()
         // The cycle report button is shown only after cycle data is initialised. Its icon
         // switches to the to-do drawable when a new report exists.
         if (presenter?.isInitCycleData == true) {
             getView<ImageView>(AppResources.id.iv_cycle)?.let { imageView ->
                 imageView.setImageResource(
                     if (presenter?.isNewReport == true) AppResources.drawable.home_ic_to_do
                     else AppResources.drawable.home_ic_cycle_report
                 )
             }
             setCycleReportRedDot(MessageRedDotUtil.getInstance().checkCycleReportRedDot())
             getView<View>(AppResources.id.ll_cycle_report)?.isVisible = true
             // The flag keeps a second infinite animator from being stacked on the same icon on
             // every refresh. Only resetFourInOneCycleReportUi clears it, which lets the next
             // refresh start one again.
             if (!fourInOneCycleReportAnimatorStarted) {
                 fourInOneCycleReportAnimatorStarted = true
                 startCycleReportAnimator()
             }
         }
     }

 
     private fun refreshDocument(date: Date) {
         showTopBtn()
         if (presenter?.isInitCycleData == true) {
             val dayUnitDSOutput = presenter?.getDayUnitDSOutput(date)
             if (dayUnitDSOutput == null) {
                 val lastIsMis = HomeTopTitleUtils.getInstance().lastIsMis(date)
                 setHomeTextView(
                     AppResources.id.tv_desc,
                     when {
                         lastIsMis -> if (TrackCommonUtils.isTrackCycle()) com.taltedex.taltedex.common.biz.AppResources.string.home_tc_bkty else com.taltedex.taltedex.common.biz.AppResources.string.home_miscarriage_text_tip
                         TrackCommonUtils.isTrackCycle() -> com.taltedex.taltedex.common.biz.AppResources.string.home_tc_no_cycle
                         else -> com.taltedex.taltedex.common.biz.AppResources.string.homepage_no_period_tip
                     }
                 )
                 setHomeTextView(AppResources.id.tv_three_tip,
                     if (lastIsMis) com.taltedex.taltedex.common.biz.AppResources.string.home_take_care_of_yourself_today else com.taltedex.taltedex.common.biz.AppResources.string.homepage_log_period)
                 val bean = HomeV2ActionBean()
                 // The period animation is added only when the last record is not a miscarriage.
                 if (!lastIsMis) {
                     bean.periodAnim()
                 }
                 showAction(bean)
             } else {
                 HomeTopTitleUtils.getInstance().getTopTitle(
                     dayUnitDSOutput,
                     context,
                     dayUnitDSOutput.isPredictPeriod
                 )
                 setHomeTextView(
                     AppResources.id.tv_desc,
                     text = presenter?.getDocument3(dayUnitDSOutput) ?: ""
                 )
                 setHomeTextView(AppResources.id.tv_three_tip,
                     text = HomeTopTitleUtils.getInstance().getHomeTopTitle(dayUnitDSOutput, context) ?: "")
                 showAction(presenter?.v2ActionBean)
             }
             testPopTip(dayUnitDSOutput)
             applyAiCopy(date, dayUnitDSOutput)
         }
     }

 
     /**
      * The N1 cycle circle takes precedence over the entry state. Nothing happens until the state
      * says the hero should show and the hero is ready. If it isn't on screen yet, it is built
      * through applyFourInOneEntryHero, and the header and accessory buttons are refreshed only on
      * the in-place update path.
      */
     private fun refreshFourInOneHeroContent(date: Date) {
         if(shouldShowN1CycleCircle()){
             applyFourInOneEntryHero(date)
             return
         }
         val entryState = fourInOneEntryState
         if (entryState == null || !entryState.shouldShowHomeFourInOneHero()) {
             return
         }
         if (!isFourInOneHeroReady(date)) {
             return
         }
         if (!isFourInOneHeroShowing()) {
             applyFourInOneEntryHero(date)
             return
         }
         FourInOneEntryHeroBinder.updateContent(
             getView<View>(AppResources.id.four_in_one_entry_root),
             fourInOneEntryState,
             fourInOneHeroSnapshot(date),
             fourInOneCycleDays(date),
             date,
             testPlanCalendarProgressByDate,
             heroRefreshCallback(this),
             heroDetailCallback(this)
         )
         refreshFourInOneGuideHeader(date)
         refreshFourInOneAccessoryButtons(date)
     }

 
     /**
      * With no list passed, the week the calendar currently shows is used. When today is not in
      * that week, refreshWeek receives null.
      */
     private fun refreshDisplayedWeekHeader(displayedWeekCalendars: List<Calendar>? = null) {
         val tcvCalendarView = getView<CalendarView>(AppResources.id.calendar_view) ?: return
         if (tcvCalendarView.visibility == View.GONE) {
             return
         }
         val weekCalendars = displayedWeekCalendars ?: tcvCalendarView.getCurrentWeekCalendars()
         val todayInDisplayedWeek = weekCalendars.firstOrNull { it.isCurrentDay }
         refreshWeek(todayInDisplayedWeek?.week)

         // today 按钮的显示逻辑:
         // - 非 hero 状态:当前显示的周不含"今天"就显示 today 按钮.
         // - hero 状态:只要 currentDate 不是今天就显示 today 按钮.
         val showTodayButton = if (isFourInOneHeroShowing()) {
             // The comparison is against the clock at call time, so crossing midnight changes the
             // result without any date change.
             !DateUtil.isSameDay(currentDate, Date())
         } else {
             todayInDisplayedWeek == null
         }
         setTodayTextVisible(AppResources.id.tv_today, showTodayButton)
     }

     private fun showTrackPregnancy(dayUnitDSOutput: DayUnitDSOutput?, date: Date) {

     }

     override fun shouldHideTrackPregnancyForTest(): Boolean {
         return false;
     }


     fun testPopTip(output: DayUnitDSOutput?) {
     }


 
     override fun early_preg_onOviTestCardClicked(data: FourInOneTestPlanClickData?) {
         val activity = activity ?: return

     }

 
     override fun isEarlyPregWeekCalendar(): Boolean {
         return presenter?.isShowEarlyPregHomeCalendar ?: false
     }

 
     override fun syncSlideWeekState() {
         // Without a presenter there is no data to draw, so nothing is refreshed.
         presenter ?: return
         updateFourInOneTodayVisibility()
         refreshDocument(currentDate)
         refreshFourInOneProgram(currentDate)
     }

     override fun initNewDayVLayout(list: MutableList<VBaseCell>) {
         presenter?.initNewDayVLayout(list)
     }

     override fun isEarlyPreg(): Boolean {
         return presenter?.isEarlyPreg ?: false
     }

 

     @Subcriber
     private fun cancelFourInOneEntryPreload(event: CHomeFourInOneCancelPendingTasksMsg?) {
     }
 
 }
