package taltedex.eh.com.home.view.home.v2

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.taltedex.common.flutter.FlutterUtils
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.response.fourinone.FourInOneEntryStateResp
import com.taltedex.taltedex.common.biz.api.entity.response.testplan.TestPlanSnapshotResp
import com.taltedex.taltedex.common.biz.common.MainStatusCallback
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils
import com.taltedex.taltedex.common.biz.dialog.guide.MainTabGuide
import com.taltedex.taltedex.common.biz.dialog.manamger.MessageDialogManager
import com.taltedex.taltedex.common.biz.fragment.BaseFragment
import com.taltedex.taltedex.common.biz.utils.DailyLogSettingUtil
import com.taltedex.taltedex.common.biz.utils.HomeTrackStateInjector
import com.taltedex.taltedex.common.biz.utils.MessageRedDotUtil
import com.taltedex.taltedex.common.biz.utils.TestStripRedDotStateChangedEvent
import com.taltedex.taltedex.common.biz.view.ShimmerLayout
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.util.Date
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.db.entity.PregnancyInfo
import taltedex.eh.com.datalibrary.eventBusMsg.Calendar.CalendarSettingRefreshMessage
import taltedex.eh.com.datalibrary.eventBusMsg.RedemptionHomeFloatingButtonVisibleMsg
import taltedex.eh.com.datalibrary.http.respModel.dailylog.DailyLogEntityResponse
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.home.R
import taltedex.eh.com.home.contract.HomeRevisionContract
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.fourinone.FourInOneHeroReadiness
import taltedex.eh.com.home.view.fourinone.TestPlanHomeSnapshotRepository
import taltedex.eh.com.home.view.home.HomePageCallback
import taltedex.eh.com.home.view.home.HomePageViewTrack
import taltedex.eh.com.home.view.home.HomeTopTrackParams
import taltedex.eh.com.home.view.home.HomeTrackV2PVUtils
import taltedex.eh.com.home.view.home_pregnancy.HomePregnancyFragment
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class HomePageV2Frag : BaseFragment(), HomeRevisionContract.IView, MainStatusCallback , HomePageCallback {
    private var revisionInterface: HomeRevisionContract.HomeRevisionInterface? = null
    private var loadingDialog: LoadingDialog? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var presenter: HomeRevisionPresenter? = null
    var refreshPeriod = false
    private var layoutManager: VirtualLayoutManager? = null
    var topView: View? = null

    private var v2Presenter: HomePageV2Presenter? = null
    private var fourInOneEntryState: FourInOneEntryStateResp? = null
    private var fourInOneEntryStateUserId: Long? = null
    private var fourInOneEntryStateFingerprint: String? = null
    private var testPlanSnapshot: TestPlanSnapshotResp? = null
    private var testPlanSnapshotValueKey: TestPlanHomeSnapshotRepository.Key? = null
    private var fourInOneHeroLayoutApplied = false
    private var fourInOneHeroReadiness = FourInOneHeroReadiness()
    private var skeletonView: ShimmerLayout? = null
    private var askAiOriginalParent: ViewGroup? = null
    private var askAiOriginalIndex = -1
    private var askAiOriginalLayoutParams: ViewGroup.LayoutParams? = null
    private var redemptionCodeFloatingEntry: View? = null
    private var redemptionCodeFloatingEntryCode: String = ""
    private val homeTrackStateProvider: HomeTopTrackParams.StateProvider
    private val firstHomeViewGate: HomePageViewTrack.FirstViewGate
    private val firstHomeViewTimeoutHandler: Handler
    private val firstHomeViewTimeout: Runnable

    override fun getCurveListAndPregnancyInfo(info: PregnancyInfo?, list: MutableList<MutableList<DayUnitDSOutput>>?, list1: MutableList<DayUnitDSOutput>?, currentPosition: Int, isUpdate: Boolean) {
        // The cycle is marked settled before the hero is applied for the current date, so the hero
        // step that follows sees this part as done.
        fourInOneHeroReadiness.cycleSettled()
        applyFourInOneEntryHero(currentDate)
        loadingDialog?.dismiss()
        presenter?.dismissLoading()
        hideSkeleton()
        AppLog.d("怀孕:  ${info!=null} , currentPosition: $currentPosition")
        // A null info means no pregnancy data, so the calendar and date banners are refreshed;
        // otherwise the pregnancy info drives the page.
        if (info==null) {
            updateCalendarDate()
            updateDateBanners()
        } else {
            applyPregnancyInfo(info)
        }

        refreshMembership()

    }

    val data: Date
        get() = currentDate
    private var currentDate: Date = Date()
    private var mConfigId: String = ""


    override fun getHomePageBottomAdapters(list: MutableList<DelegateAdapter.Adapter<RecyclerView.ViewHolder>>?) {
        AppLog.devLog("initFunctionRecycleView....getHomePageBottomAdapters")
        // Old views and adapters are cleared first; a null or empty list leaves a fresh, empty
        // adapter that is still set on the RecyclerView.
        layoutManager?.removeAllViews()
        delegateAdapter?.clear()
        createAdapter()
        if (list != null && list.size > 0) {
            delegateAdapter?.addAdapters(list)
        }
        getRV()?.adapter = delegateAdapter
    }

    private val homePregnancyFragment = HomePregnancyFragment()
    override fun getPageName(): String? {
        return if (isShowPregnancy()) {
            homePregnancyFragment.pageName
        } else "Homepage"
    }

    override fun getScenarioName(): String? {
        return  if (isShowPregnancy())
        {
            homePregnancyFragment.scenarioName
        } else "Homepage"
    }

    override fun getShowData(): Date {
        return currentDate
    }


    fun  getShowDay(d:Date,pattern:String):String{
        return DateUtil.formatTimestamp(d, pattern)
    }

    private var isVisibleToUser = false
    private var aiCopyPvPeriodId = 0

    /**
     * With fromRoot false the lookup searches topView only and returns null while topView is
     * unset.
     */
    fun <T : View> getView(id: Int, fromRoot: Boolean = true): T? {
        return if (fromRoot) {
            getView()?.findViewById(id)
        } else {
            topView?.findViewById(id)
        }
    }

    override fun guide(firstIn: Boolean,guide: MainTabGuide?) {
        if (isAdded){
            // The TTC guide is only offered on a later entry, while the pregnancy guide below is
            // only offered on the first entry.
            if (GuideUtils.ttcPageShow() && !firstIn){
                context?.let { context->
                    MessageDialogManager.getInstance().checkLocalDialogClickShowListener(activity, "pop_home_guide") {
                        // 判断ttc开启  创建治愈指引视图
                    }
                }
            }
            if (GuideUtils.pregnancyPageShow() && firstIn){
                MessageDialogManager.getInstance().checkLocalDialogClickShowListener(activity, "pop_pregnancy_home_guide") {
                    // 创建孕妇模式首页指引
                    guide?.createPregnancyGuide()
                }
            }
        }

    }

    fun hideEmailBanner() {
        getView<View>(R.id.ll_email_banner)?.visibility = View.GONE
    }


    override fun initDailyLogEntityList() {
        ServerApi.getDailyLogSettingList(object : HttpObserver<DailyLogEntityResponse>() {
            override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                AppLog.d("获取服务器的dailyLog设置失败")
            }

            override fun onSuccess(response: DailyLogEntityResponse?) {
                AppLog.d("获取服务器的dailyLog设置成功")
                response?.let {
                    DailyLogSettingUtil.getInstance().saveDailyLogEntitySettingList(it.items)
                    refreshLogSexTitle()
                }
            }

        })
    }

    override fun isRedemptionFloatingEntryVisible(): Boolean {
        val floatingEntry = redemptionCodeFloatingEntry ?: return false
        // VISIBLE alone is not enough: isShown also requires every ancestor to be visible and
        // attached, and an alpha at or below 0.01 counts as hidden.
        return floatingEntry.visibility == View.VISIBLE && floatingEntry.isShown && floatingEntry.alpha > 0.01f
    }


    override fun logBBTFinish(bbt: String?) {
        // A null or empty value leaves the existing BBT text unchanged.
        if (!TextUtils.isEmpty(bbt)){
          homePregnancyFragment.setBBTText(bbt)
        }
    }

    override fun logSex() {
        presenter?.onSaveSex(currentDate)
    }

    override fun mbBannerSuccess() {
        // 刷新顶部icon位置
        val isShow = isShowPregnancy()
        val topPositionId = if (isShow) "PREGNANCYHOMEPAGE_TOP_ICON" else "TTCHOMEPAGE_TOP_ICON"
        // 在孕期页面，不显示孕期故事按钮
        val pregnancyStoryBanner = presenter?.getBannerResp("HOMEPAGE_TOP_ICON_PREGNANCY_STORY")
        // 孕期 TTC 共用一个位置 区分pos_id处理
        val topBanner = presenter?.getBannerResp(topPositionId)
        topEntries(topBanner = topBanner, pregnancyStoryBanner = pregnancyStoryBanner?.takeUnless { isShow })

        // The two bottom ids differ in letter case; each is passed to getBannerResp exactly as
        // written.
        val bottomPositionId = if (isShow) "PREGNANCYHOMEPAGE_BOTTOM_BANNER" else "TTCHomePage_Bottom_Banner"
        //底部banner
        val bottomBanner = presenter?.getBannerResp(bottomPositionId)
        bottomBanner(bottomBanner)


    }

    override fun membershipStateChange() {
        refreshMembership()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Every new view starts with no cached entry state, snapshot or hero readiness, so a
        // recreated view queries and applies the hero again instead of reusing values from the
        // previous view.
        fourInOneHeroReadiness = FourInOneHeroReadiness()
        fourInOneEntryState = null
        fourInOneEntryStateUserId = null
        fourInOneEntryStateFingerprint = null
        testPlanSnapshot = null
        testPlanSnapshotValueKey = null
        clearTestPlanCalendarProgress()
        fourInOneHeroLayoutApplied = false
        return inflater.inflate(R.layout.home_page_v2, container, false)

    }

    /**
     * The first-view timeout is cancelled and the gate closed before the view goes away, and the
     * page-config listener is cleared, so no delayed callback or tracking reaches a destroyed
     * view.
     */
    override fun onDestroyView() {
        firstHomeViewTimeoutHandler.removeCallbacks(firstHomeViewTimeout)
        firstHomeViewGate.close()
        v2Presenter?.setOnPageConfigSettled(null)
        fourInOneHeroReadiness = FourInOneHeroReadiness()
        super.onDestroyView()
        HomeTrackStateInjector.unregister(homeTrackStateProvider)
        askAiOriginalParent = null
        askAiOriginalIndex = -1
        askAiOriginalLayoutParams = null
        skeletonView?.stopShimmer()
        skeletonView = null
        // Balances the register call in onViewCreated; the @Subcriber methods touch views and must
        // stop receiving events with the view.
        EventBus.getDefault().unregister(this)
        presenter?.destroy()
        stopCountdownTimer()

    }

    override fun onPause() {
        super.onPause()
        isVisibleToUser = false
        // When paused, redemption detection stays active but is reported as not visible; onResume
        // reports it visible again.
        FlutterUtils.redemptionHomeDetectionState(active = true, visible = false)
        presenter?.onPause()
        stopCountdownTimer()
    }

    @Subcriber
    fun onRedemptionHomeFloatingButtonVisible(msg: RedemptionHomeFloatingButtonVisibleMsg?) {
        // A null message clears the stored code and hides the entry.
        redemptionCodeFloatingEntryCode = msg?.code.orEmpty()
        redemptionCodeFloatingEntry?.visibility =
            if (msg?.isVisible == true) View.VISIBLE else View.GONE
        if (msg?.isVisible == true) {
            redemptionCodeFloatingEntry?.bringToFront()
        }
    }

    override fun onResume() {
        super.onResume()
        HomeTrackStateInjector.register(homeTrackStateProvider)
        // The counter changes on every resume, so each visible period gets its own id.
        aiCopyPvPeriodId++
        isVisibleToUser = true
        // The cached entry state is restored before the fresh query at the end of onResume.
        restoreFourInOneEntryStateCache()
        FlutterUtils.redemptionHomeDetectionState(active = true, visible = true)
        if (refreshPeriod) {
            initPeriodData()
        }
        refreshAttachedLogTestsBadges()
        if (v2Presenter?.showFullChartOrSlide() != true) {
            // Hours 3 to 11 give morning, 12 to 17 afternoon and 18 to 20 evening; any other hour
            // keeps the good-night default, so 2 AM shows good night.
            val hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY)
            var str = "✨"+getString(com.taltedex.taltedex.common.biz.R.string.common_good_night)
            when (hour) {
                in 3..11 -> str = "\uD83D\uDD05"+getString(com.taltedex.taltedex.common.biz.R.string.homepage_good_morning)
                in 12..17 -> str ="\uD83D\uDD05"+ getString(com.taltedex.taltedex.common.biz.R.string.home_good_afternoon)
                in 18..20 -> str = "\uD83C\uDF19"+getString(com.taltedex.taltedex.common.biz.R.string.home_good_evening)
            }
            var name = MemData.getUserBaseInfo()?.firstName.orEmpty()
            name = ", $name"
            // A first name containing "Taltedex" drops the name part, leaving only the greeting.
            if (name.contains("Taltedex")) name = ""
            setTextWithDefaults(R.id.tv_name, text = str + name)
            //头像
            applyVisibilityDefaults(R.id.iv_home_name_icon, false)
            applyVisibilityDefaults(R.id.iv_question, false)
        }
        //头像上的小红点
        setVisibility(R.id.view_profile_red_dot, presenter?.showProfilePoint()==true, true)

        presenter?.onResume()
        getView<ImageView>(R.id.iv_cycle)?.setImageResource(
            if (presenter?.isNewReport() == true) R.drawable.home_ic_to_do else R.drawable.home_ic_cycle_report
        )
        setCycleReportRedDot(MessageRedDotUtil.getInstance().checkCycleReportRedDot())
        startCycleReportAnimator()
        refreshLogSexTitle()
        updateDateBanners()
        setScanNewShow()
        // Banners are fetched again on each resume so the top and bottom slots match the current
        // pregnancy or TTC mode.
        mbBannerSuccess()
        queryFourInOneEntryState()

    }

    @Subcriber
    fun onTestStripRedDotStateChanged(event: TestStripRedDotStateChangedEvent) {
        refreshAttachedLogTestsBadges()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HomeTrackV2PVUtils.clear()
        loadingDialog = LoadingDialog(context)
        // 注册 事件总线
        EventBus.getDefault().register(this)
        redemptionCodeFloatingEntry = view.findViewById(R.id.home_redemption_code_floating_entry)
        redemptionCodeFloatingEntry?.setOnClickListener {
            FlutterUtils.redemptionHomeFloatingEntryClick(redemptionCodeFloatingEntryCode)
        }
        showSkeletonIfFirstColdStart(view)
        initView(view)
        presenter = HomeRevisionPresenter(activity, this)
        // The settled callback sends the viewed event only when revisionInterface has been set;
        // otherwise nothing is tracked.
        v2Presenter = HomePageV2Presenter(this).apply {
            setOnPageConfigSettled {
                revisionInterface?.let { bsmHomePageViewed(it.contentID,"") }
            }
        }
        initDailyLogEntityList()
        presenter?.initBottomAdapters(null)
        iconCallback(revisionInterface?.iconList)
        firstLoading()

    }

    fun pagePVTrackV2(){
        HomePageViewTrack.send(HomePageViewTrack.pageViewed(scenarioName,pageName,mConfigId,homeTopCommonParams()))
    }

    @Subcriber
    fun refreshCalenderBySetting(event: CalendarSettingRefreshMessage) {
        refreshWeekFirstStart()
    }

    fun refreshEmailBannerStatus() {
        v2Presenter?.checkEmailStatus()
    }

    override fun refreshFourInOneEntryState() {
        // Posting defers the query to the view's message queue; when there is no view, no query is
        // queued.
        view?.post { queryFourInOneEntryState() }
    }

}
