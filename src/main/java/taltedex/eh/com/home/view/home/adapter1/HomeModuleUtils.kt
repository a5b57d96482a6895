/*
 * Builds the ordered list of section adapters for a home screen, keyed by an integer page type,
 * from a server-supplied list of module descriptions. queryHomeViewModules fetches the modules for
 * a page key, persists them as JSON through saveHomeViewModules, stores them in the in-memory map
 * and posts UpdateHomeFunctionMsg. getAdapters then reads the map, or falls back to the persisted
 * JSON, and maps each moduleStyle to an adapter. It starts that adapter's own network loads and
 * attaches a tracking bean from getTrackMap. blogClick and track serve the adapters' taps and
 * analytics events. viewModuleMap, currentPageName and lastRefreshTime are process-wide state
 * shared by every caller of this singleton.
 */
package taltedex.eh.com.home.view.home.adapter1

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.home.HomeWebinarResp
import com.taltedex.taltedex.common.biz.api.entity.response.HomeActResp
import com.taltedex.taltedex.common.biz.common.HomeV4Switch
import com.taltedex.taltedex.common.biz.coupon.CouponHomeEntranceManager
import com.taltedex.taltedex.common.biz.utils.CycleReportUtils
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.PregnancySurveyManager
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.WebViewUtil
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.eventBusMsg.UpdateHomeFunctionMsg
import taltedex.eh.com.datalibrary.util.OrderTrackManager
import taltedex.eh.com.datalibrary.util.TrackerUtils
import taltedex.eh.com.home.presenter.HomeRevisionPresenter
import taltedex.eh.com.home.view.home.adapter.BaseHelp
import taltedex.eh.com.home.view.home.adapter.video.VideoActivity
import taltedex.eh.com.home.view.home.adapter1.aae.HomeAAEAdapter
import taltedex.eh.com.home.view.home.adapter1.banner.HomeBannerAdapter
import taltedex.eh.com.home.view.home.adapter1.blog.HomeBlogAdapter
import taltedex.eh.com.home.view.home.adapter1.buddy.HomeBuddyAdapter
import taltedex.eh.com.home.view.home.adapter1.chart.HomeChartAdapter
import taltedex.eh.com.home.view.home.adapter1.community.HomeCommunityAdapter
import taltedex.eh.com.home.view.home.adapter1.community.HomeCommunityListAdapter
import taltedex.eh.com.home.view.home.adapter1.community.HomeCommunityRecommendAdapter
import taltedex.eh.com.home.view.home.adapter1.conception_plan.ConceptionPlanAdapter
import taltedex.eh.com.home.view.home.adapter1.conception_plan.CycleStatusAdapter
import taltedex.eh.com.home.view.home.adapter1.cycle.CycleReportV2Adapter
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeAnalysisCycleAdapter
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeCycleAdapter
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeCycleComparisonAdapter
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeCycleDailyLogAdapter
import taltedex.eh.com.home.view.home.adapter1.cycle.HomeCycleGalleryAdapter
import taltedex.eh.com.home.view.home.adapter1.fast_pass.FastPassAdapter1
import taltedex.eh.com.home.view.home.adapter1.insights.DailyInsightsAdapter
import taltedex.eh.com.home.view.home.adapter1.mb_product.HomeMBProductAdapter
import taltedex.eh.com.home.view.home.adapter1.normal.HomeFertilityTestAdapter
import taltedex.eh.com.home.view.home.adapter1.normal.HomePrenatalAppointmentsAdapter
import taltedex.eh.com.home.view.home.adapter1.pcos.HomePCOSAdapter
import taltedex.eh.com.home.view.home.adapter1.pcos.HomePCOSProAdapter
import taltedex.eh.com.home.view.home.adapter1.preg_content.HomePregnancyContentAdapter
import taltedex.eh.com.home.view.home.adapter1.pregnancy.HomePregnancySurveyAdapter
import taltedex.eh.com.home.view.home.adapter1.pregnancy_story.HomePregnancyStoryAdapter
import taltedex.eh.com.home.view.home.adapter1.product.ECProductAdapter
import taltedex.eh.com.home.view.home.adapter1.review.HomeMembershipReviewAdapter
import taltedex.eh.com.home.view.home.adapter1.slide.HomeSlideAdapter
import taltedex.eh.com.home.view.home.adapter1.videos.HomeVideosAdapter
import taltedex.eh.com.home.view.home.adapter1.webinar.HomeWebinarAdapter
import taltedex.eh.com.pregnancy_plan.entity.AnalysisProgressInfo
import taltedex.eh.com.utillibrary.log.AppLog

object HomeModuleUtils {
    /**
     * One Gson instance both reads the cached JSON in getHomeModuleData and writes it in
     * saveHomeViewModules, so both directions use the same default mapping of HomeViewModule.
     */
    val gson = Gson()

    /**
     * Page key written both by queryHomeViewModules and by getAdapters when it builds a
     * "MyDailyInsights" module, so it holds whichever of the two ran last.
     */
    var currentPageName = ""

    /**
     * In-memory module lists per page type, filled only by addViewModule. queryHomeViewModules
     * calls it only for a non-empty response. A missing key or a null value both make getAdapters
     * read the persisted JSON instead.
     */
    private val viewModuleMap = mutableMapOf<Int, List<HomeViewModule>?>()

    /**
     * Replaces any list already stored for the type. Passing null makes the next getAdapters for
     * that type fall back to the persisted JSON.
     */
    fun addViewModule(type: Int, data: List<HomeViewModule>?) {
        viewModuleMap.put(type, data)
    }

    /**
     * Empties only the in-memory cache. The JSON saved in UserInfoSp is untouched, so getAdapters
     * still returns the last persisted modules afterwards.
     */
    fun clear() {
        viewModuleMap.clear()
    }

    /**
     * Returns one adapter per module whose style is handled and whose data passes the checks
     * below, in module order. A no-more-data footer is appended only if at least one adapter was
     * built, so an empty result means nothing to show. Several branches start network requests and
     * refresh their adapter later with notifyDataSetChanged, so those sections can first render
     * without data.
     */
    fun getAdapters(
        type: Int,
        help: AdapterHelp,
        dialog: (Any?) -> Unit,
        moduleBean: ModuleBean? = null
    ): ArrayList<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>> {
        AppLog.devLog("test首页刷新问题getAdapters......")
        val adapters = arrayListOf<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>>()
        // Memory first, then persisted JSON. If both are null, or the JSON is empty, moduleData
        // stays null, the forEach is skipped and an empty list is returned.
        var moduleData = viewModuleMap[type]
        if (moduleData == null) {
            moduleData = getHomeModuleData(type)
        }
        // The track map is built once per call from the page type that
        // HomeV4Switch.moduleBehaviorPageType derives from type, not from type directly. A style
        // with no entry gets a null trackBean.
        var trackMap = HomeV4Switch.moduleBehaviorPageType(type).let { pageTrackType ->
            getTrackMap(pageTrackType)
        }
        AppLog.d("homeModuleStyle: ${moduleData?.joinToString { it.moduleStyle }}")
        moduleData?.forEach { viewModule ->
            var moduleAdapter: HomeNewBaseAdapter<*>? = null
            // Dispatch on the moduleStyle string. An unrecognised style leaves moduleAdapter null
            // and the module is skipped. For example, styles "BlogList" (with two blogs), "Foo"
            // and "Chart" yield a blog adapter, a chart adapter and the footer: three entries.
            // CycleDailyLogs, CycleComparisonReport, CycleGallery, ConceptionPlan, PregnancyStory
            // and CycleStatus are built unconditionally from the module. PregnancyContent receives
            // only a count of maximumOfRow times two, so a maximumOfRow of 3 passes 6.
            when (viewModule.moduleStyle) {
                "BlogList" -> {
                    val data = viewModule.blogList
                    // Both the payload and its inner blog list must be present and non-empty;
                    // otherwise the module produces no section.
                    if (data != null && !data.blogList.isNullOrEmpty()) {
                        // The same adapter class serves BlogImage below; the boolean argument is
                        // the only difference between the two branches.
                        moduleAdapter = HomeBlogAdapter(true, data)
                    }
                }
                "BlogImage" -> {
                    val data = viewModule.blogImage
                    if (data != null && !data.blogList.isNullOrEmpty()) {
                        moduleAdapter = HomeBlogAdapter(false, data)
                    }
                }
                "VideoImage" -> {
                    val data = viewModule.videoImage
                    if (data != null && !data.videoList.isNullOrEmpty()) {
                        moduleAdapter = HomeVideosAdapter(data)
                    }
                }
                "Webinar" -> {
                    // The webinar adapter is returned before its data arrives. The success
                    // callback stores the response, which may be null, and both callbacks clear
                    // loading and redraw, so the section leaves its loading state on either
                    // outcome.
                    val adapter = HomeWebinarAdapter(viewModule)
                    queryWebinar({
                        adapter.homeWebinarResp = it
                        adapter.loading = false
                        adapter.notifyDataSetChanged()
                    }, {
                        adapter.loading = false
                        adapter.notifyDataSetChanged()
                    })
                    moduleAdapter = adapter
                }
                "SlideImage" -> {
                    val data = viewModule.slideImage
                    if (data != null && !data.slideImageList.isNullOrEmpty()) {
                        moduleAdapter = HomeSlideAdapter(data)
                    }
                }
                "CommunityList" -> {
                    // Built only when communityListVO is non-null. The number of posts requested
                    // comes from the module's postsNum, whereas the "Community" branch always asks
                    // for 2.
                    viewModule.communityListVO?.let { communityListVO ->
                        val adapter = HomeCommunityListAdapter(communityListVO)
                        HomeModuleNetUtils.queryCommunity(
                            communityListVO,
                            communityListVO.postsNum,
                            {
                                adapter.list = it
                                adapter.loading = false
                                adapter.notifyDataSetChanged()
                            }, {
                                adapter.loading = false
                                adapter.notifyDataSetChanged()
                            })
                        moduleAdapter = adapter
                    }
                }
                "CycleDailyLogs" -> moduleAdapter = HomeCycleDailyLogAdapter(
                    viewModule
                )
                "CycleComparisonReport" -> moduleAdapter =
                    HomeCycleComparisonAdapter(viewModule)
                "CycleGallery" -> moduleAdapter = HomeCycleGalleryAdapter(
                    viewModule
                )
                "ConceptionPlan" -> moduleAdapter = ConceptionPlanAdapter(
                    viewModule
                )
                "PregnancyContent" -> moduleAdapter =
                    HomePregnancyContentAdapter(
                        viewModule.pregnancyContentVO.maximumOfRow * 2
                    )
                "PregnancyStory" -> moduleAdapter = HomePregnancyStoryAdapter(
                    viewModule
                )
                "CycleStatus" -> moduleAdapter = CycleStatusAdapter(viewModule)
                "MembershipProduct" -> {
                    val memberVO = viewModule.memberVO
                    // Without memberVO no adapter is built and no query is made.
                    if (memberVO != null) {
                        moduleAdapter = HomeMBProductAdapter(memberVO)
                        // The fetched page modules are written into memberVO itself, the same
                        // object the adapter was given, and then the adapter is redrawn. The page
                        // type is passed through to queryMB.
                        HomeModuleNetUtils.queryMB(memberVO, {
                            // The safe cast re-reads the captured per-iteration moduleAdapter,
                            // which still holds the HomeMBProductAdapter because nothing later in
                            // this iteration reassigns it.
                            memberVO.pageModulesVO = it
                            (moduleAdapter as? HomeMBProductAdapter)?.notifyDataSetChanged()
                        }, type)
                    }
                }
                "AAE_Q_A" -> {
                    val aaeQaVO = viewModule.aaeQaVO
                    // Requires a non-empty askArticleVo list; the VO and the list are then passed
                    // separately to the adapter.
                    if (aaeQaVO != null && aaeQaVO.askArticleVo.isNullOrEmpty().not()) {
                        moduleAdapter = HomeAAEAdapter(viewModule.aaeQaVO, viewModule.aaeQaVO.askArticleVo)
                    }
                }
                "FertilityBuddy" -> {
                    moduleAdapter = HomeBuddyAdapter(viewModule)
                }
                "PrenatalAppointments" -> {
                    moduleAdapter = HomePrenatalAppointmentsAdapter(viewModule)
                }
                "Chart" -> {
                    moduleAdapter = HomeChartAdapter(viewModule, moduleBean)
                }
                "CommunityRecommend" -> {
                    val adapter = HomeCommunityRecommendAdapter(viewModule)
                    // Loading starts as soon as the adapter is built, before getAdapters returns
                    // it.
                    adapter.load()
                    moduleAdapter = adapter
                }
                "Banner" -> {
                    viewModule.banner?.let {
                        moduleAdapter = HomeBannerAdapter(it, viewModule)
                    }
                }
                "CycleReportV2" -> {
                    moduleAdapter = CycleReportV2Adapter(viewModule)
                    // The report type is recorded from the style string every time this module is
                    // built, whether or not a banner is requested.
                    CycleReportUtils.updateCycleReportType(viewModule.moduleStyle)
                    // The banner is requested only for users whom MembershipUtils reports as
                    // having no membership or a bronze one. Other users get the adapter without a
                    // banner request.
                    if (MembershipUtils.isNoneOrBronze()) {
                        HomeModuleNetUtils.queryBanner("HOMEPAGE_CYCLE_REPORT_V2") {
                            // A null banner is ignored. The is check guards the cast on the
                            // captured moduleAdapter, which still holds the CycleReportV2Adapter
                            // when the callback runs.
                            if (it != null && moduleAdapter is CycleReportV2Adapter) {
                                (moduleAdapter as CycleReportV2Adapter).setBanner(it)
                                (moduleAdapter as CycleReportV2Adapter).notifyDataSetChanged()
                            }
                        }
                    }
                }
                "CycleAnalysisReport" -> {
                    // A homepageStyleType of exactly "TEXT_VERSION" selects the text adapter,
                    // which starts a cycle-analysis fetch and redraws on both success and failure.
                    // Any other value, including null, selects HomeCycleAdapter.
                    moduleAdapter = if ("TEXT_VERSION" == viewModule.homepageStyleType) {
                        HomeAnalysisCycleAdapter(viewModule).also { adapter ->
                            HomeModuleNetUtils.getCycleAnalysisInfo(viewModule, { info ->
                                adapter.notifyDataSetChanged()
                            }, {
                                adapter.notifyDataSetChanged()
                            })
                        }
                    } else {
                        HomeCycleAdapter(viewModule)
                    }
                    if (MembershipUtils.isNoneOrBronze()) {
                        HomeModuleNetUtils.queryBanner("HOMEPAGE_CYCLE_ANALYSIS_REPORT") {
                            // The is check limits setBanner to the HomeCycleAdapter variant chosen
                            // above.
                            if (it != null && moduleAdapter is HomeCycleAdapter) {
                                (moduleAdapter as HomeCycleAdapter).setBanner(it)
                                (moduleAdapter as HomeCycleAdapter).notifyDataSetChanged()
                            }
                        }
                    }
                }
                "Community" -> {
                    val adapter = HomeCommunityAdapter(viewModule)
                    // This variant always requests 2 posts. As with the other loading sections,
                    // both callbacks clear loading before redrawing.
                    HomeModuleNetUtils.queryCommunity(viewModule, 2, {
                        adapter.list = it
                        adapter.loading = false
                        adapter.notifyDataSetChanged()
                    }, {
                        adapter.loading = false
                        adapter.notifyDataSetChanged()
                    })
                    moduleAdapter = adapter
                }
                "MyFastPass" -> {
                    val adapter = FastPassAdapter1(viewModule)
                    // refresh starts when the adapter is built, before getAdapters returns it.
                    adapter.refresh()
                    moduleAdapter = adapter
                }
                "PregnancySleepCheck" -> {
                    // Each survey style queries its own survey key, then uses the shared survey
                    // adapter; the two branches differ only in that key.
                    PregnancySurveyManager.querySurveyState("SLEEP_QUALITY")
                    moduleAdapter = HomePregnancySurveyAdapter(viewModule)
                }
                "PelvicFloorHealthCheck" -> {
                    PregnancySurveyManager.querySurveyState("PELVIC_FLOOR_HEALTH_SELF_CHECK")
                    moduleAdapter = HomePregnancySurveyAdapter(viewModule)
                }
                "PolycysticOvarySyndrome" -> {
                    moduleAdapter = HomePCOSAdapter(viewModule)
                }
                "ECProduct" -> {
                    moduleAdapter = ECProductAdapter(viewModule)
                }
                "FertilityTest" -> {
                    // The adapter is built only when fertilityTest is present.
                    viewModule.fertilityTest?.let {
                        moduleAdapter = HomeFertilityTestAdapter(it)
                    }
                    // The fertility-test query runs even when fertilityTest is null and no adapter
                    // was built.
                    HomeModuleNetUtils.queryFertilityTest()
                }
                "MyDailyInsights" -> {
                    // For types 1 through 5 this gives the same key as queryHomeViewModules. Any
                    // other type, 7 included, falls to "TTCHomepageV2".
                    currentPageName = when (type) {
                        1 -> "TTCHomepage"
                        4 -> "TTCHomepageV2"
                        5 -> "TTCHomepageV3"
                        3 -> "PregnancyHomepage"
                        2 -> "TTCNewHomepage"
                        else -> "TTCHomepageV2"
                    }
                    viewModule.myDailyInsights?.let {
                        moduleAdapter = DailyInsightsAdapter(it)
                    }
                }
                "MembershipReview" -> {
                    viewModule.membershipReview?.let {
                        // The section appears only when membershipInfoList has at least one entry.
                        if (it.membershipInfoList.isNullOrEmpty().not()) {
                            moduleAdapter = HomeMembershipReviewAdapter(it)
                        }
                    }
                }
                "TaltedexPcosPro" -> {
                    moduleAdapter = HomePCOSProAdapter(viewModule)
                }
                else -> {
                }
            }
            // When HomeV4ModuleCardLogic says this page type wraps modules, the list holds a
            // HomeV4ModuleCardAdapter around the module adapter. The fields below are still set on
            // the inner adapter, and only after the network requests above have been started.
            moduleAdapter?.let {
                adapters.add(
                    if (HomeV4ModuleCardLogic.wrapsModulesInCard(type)) HomeV4ModuleCardAdapter(
                        it
                    ) else it
                )
                it.help = help
                it.presenterCall = moduleBean
                // The module id set here is the moduleId that the adapters pass on to blogClick
                // and track.
                it.moduleId = viewModule.id
                it.dialog = dialog
                it.type = type
                it.moduleStyle = viewModule.moduleStyle
                // The bean is looked up by style name, so two modules of the same style on one
                // page share the same bean object.
                it.trackBean = trackMap[viewModule.moduleStyle]
            }
        }
        // The footer uses the V4 variant under the same card rule as the modules, so footer and
        // sections stay in the same style.
        if (adapters.isNotEmpty()) {
            adapters.add(
                if (HomeV4ModuleCardLogic.wrapsModulesInCard(type)) HomeV4NoMoreDataAdapter() else HomeNoMoreDataAdapter()
            )
        }
        return adapters
    }

    /**
     * The returned DelegateAdapter passes false for the library's second constructor flag. Its
     * view-holder creation does not throw: an Exception or a null holder from the library call
     * leads to a holder wrapping an empty View made from the parent's context.
     */
    fun getDelegateAdapter(manager: VirtualLayoutManager?): DelegateAdapter {
        return object : DelegateAdapter(manager, false) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                var holder: RecyclerView.ViewHolder? = null
                try {
                    // Any Exception from the library's own holder creation is caught here, so the
                    // fallback below also covers failures in sub-adapters.
                    holder = super.onCreateViewHolder(parent, viewType)
                } catch (e: Exception) {
                }
                if (holder != null) {
                    return holder
                }
                // Only the view type is logged; the caught exception itself is not.
                AppLog.devLog("onCreateViewHolder... $viewType")
                // fall back to an empty holder when the real one cannot be created
                return SafeViewHolder(View(parent.context))
            }
        }
    }

    /**
     * Checks the persisted JSON on every call, not viewModuleMap, so a list added only through
     * addViewModule is not seen. Returns false for an unknown type, empty JSON or no matching
     * style. Each call parses the JSON again.
     */
    fun haveModule(type: Int, moduleStyle: String): Boolean {
        getHomeModuleData(type)?.forEach {
            if (TextUtils.equals(moduleStyle, it.moduleStyle)) {
                return true
            }
        }
        return false
    }

    // cached module json per home page type (4 and 7 share the V2 cache)
    private fun getHomeModuleData(type: Int): List<HomeViewModule>? {
        // Only types 1, 2, 3, 4, 5 and 7 have a stored preference. Any other type returns null
        // without touching UserInfoSp.
        AppLog.devLog("test首页刷新问题 getHomeModuleData......")
        return when (type) {
            3 -> UserInfoSp.getInstance().pregnancyHomePageModuleJson
            1 -> UserInfoSp.getInstance().ttcHomePageModuleJson
            2 -> UserInfoSp.getInstance().newTTCHomePageModuleJson
            4 -> UserInfoSp.getInstance().ttcHomePageV2ModuleJson
            7 -> UserInfoSp.getInstance().ttcHomePageV2ModuleJson
            5 -> UserInfoSp.getInstance().ttcHomePageV3ModuleJson
            else -> null
        }?.let {
            // A null or empty string gives null. Malformed JSON makes Gson throw, and the
            // exception reaches the caller (getAdapters or haveModule).
            if (!TextUtils.isEmpty(it)) gson.fromJson<List<HomeViewModule>>(
                it, object : TypeToken<List<HomeViewModule>>() {}.type
            ) else null
        }
    }


    /**
     * Epoch milliseconds at which queryHomeViewModules last started. The initial 0 lets the first
     * refresh through. It is set before the request completes, so a failed request still holds off
     * the next refresh.
     */
    var lastRefreshTime = 0L

    @Synchronized
    fun refresh(type: Int) {
        AppLog.devLog("refresh home page : $type")
        // 7200000 ms is two hours, counted across all types together. If type 1 was fetched at
        // time T, refresh(3) at T plus one hour does nothing, and at T plus two hours plus 1 ms it
        // fetches.
        if (System.currentTimeMillis() - lastRefreshTime > 7200000L) {
            AppLog.devLog("refresh home page : " + type + " ....start")
            queryHomeViewModules(type)
        }
    }

    /**
     * Only the two overridden EmptyObserver hooks call back. success may receive a null response,
     * and error receives no details.
     */
    fun queryWebinar(
        success: (HomeWebinarResp?) -> Unit,
        error: () -> Unit
    ) {
        // The super calls keep EmptyObserver's default handling before each callback runs.
        ServerApi.execute(ServerApi.apiService().homeWebinar, object : EmptyObserver<HomeWebinarResp>() {
            override fun onSuccess(t: HomeWebinarResp?) {
                super.onSuccess(t)
                success.invoke(t)
            }

            override fun onServerError(code: String?, errorBody: ApiErrorResponse?) {
                super.onServerError(code, errorBody)
                error.invoke()
            }
        })
    }

    /**
     * Callable directly, bypassing the two-hour window, and it resets that window for every type.
     */
    fun queryHomeViewModules(type: Int) {
        // The time is stamped before the key check, so even an unknown type resets the refresh
        // window.
        lastRefreshTime = System.currentTimeMillis()
        val key = when (type) {
            1 -> "TTCHomepage"
            // Types 4 and 7 share one server key, just as they share one persisted preference.
            4, 7 -> "TTCHomepageV2"
            5 -> "TTCHomepageV3"
            3 -> "PregnancyHomepage"
            2 -> "TTCNewHomepage"
            else -> null
        }
        // Unknown types return before the coupon refresh and the network call.
        if (TextUtils.isEmpty(key)) {
            return
        }
        // key is non-null here because TextUtils.isEmpty returned false for it.
        currentPageName = key!!
        CouponHomeEntranceManager.refreshCurrentUserCoupons()
        // doOnNext persists the raw response before the observer's onSuccess runs, so the saved
        // JSON is already current when the event below makes listeners rebuild.
        ServerApi.execute(ServerApi.apiService().getHomeViewModules(key).doOnNext {
            saveHomeViewModules(type, it)
        }, object : EmptyObserver<List<HomeViewModule?>?>() {

            override fun onSuccess(list: List<HomeViewModule?>?) {
                super.onSuccess(list)
                // Memory is updated only for a non-empty list, with null entries dropped. After an
                // empty response viewModuleMap keeps any earlier list for the type, while the
                // saved JSON holds the new one.
                if (!list.isNullOrEmpty()) {
                    val datas = mutableListOf<HomeViewModule>()
                    list.forEach {
                        it?.apply { datas.add(it) }
                    }
                    addViewModule(type, datas)
                }
                AppLog.devLog("test首页刷新问题 queryHomeViewModules......")
                // Posted on every success, empty or not, carrying the type so listeners can
                // rebuild that page through getAdapters.
                EventBus.getDefault().post(UpdateHomeFunctionMsg(type))
            }
        })
    }

    private fun saveHomeViewModules(type: Int, list: List<HomeViewModule?>?) {
        // A null list is stored as "", which getHomeModuleData treats as no data. Null entries
        // inside a list are serialised as part of the JSON.
        val json = list?.run { gson.toJson(list) } ?: ""
        when (type) {
            3 -> UserInfoSp.getInstance().pregnancyHomePageModuleJson = json
            1 -> UserInfoSp.getInstance().ttcHomePageModuleJson = json
            2 -> UserInfoSp.getInstance().newTTCHomePageModuleJson = json
            4 -> UserInfoSp.getInstance().ttcHomePageV2ModuleJson = json
            // Types 4 and 7 write the same preference, so the most recent fetch for either
            // overwrites the other.
            7 -> UserInfoSp.getInstance().ttcHomePageV2ModuleJson = json
            5 -> UserInfoSp.getInstance().ttcHomePageV3ModuleJson = json
            else -> {}
        }
    }

    /**
     * Builds a fresh map on every call in layers: shared entries first, then the block for types
     * 1, 4 and 5, then V3 id overrides, then blocks for types 2 and 3 that replace same-named
     * keys. Type 6 returns the daily-insights map alone. Types matching no block get only the
     * shared entries.
     */
    private fun getTrackMap(type: Int): Map<String, HomeAdapterTrackBean> {
        // Type 6 skips every entry below, including the shared ones.
        if (type == 6) return dailyInsightMap()
        val map = mutableMapOf<String, HomeAdapterTrackBean>()
        // These flags choose fmIds. For CycleAnalysisReport, type 4 gets "120" and types 1 and 5
        // get "3"; type 5 then has it changed to "136" by the V3 loop.
        val isRe = type == 4
        val isReV3 = type == 5
        map["PrenatalAppointments"] =
            HomeAdapterTrackBean("Preg/Home/Prenatal/PV")
        map["FertilityBuddy"] = HomeAdapterTrackBean(
            "Homepage/Buddy/PV"
        ).apply {
            bottomBtnClick = "Homepage/Buddy/Button/Click"
        }
        map["Chart"] = HomeAdapterTrackBean("HomePage/HormonesChart/PV")

        //story
        map["PregnancyStory"] = HomeAdapterTrackBean(
            "Homepage/Story/More/PV",
            "Homepage/Story/Detail/Click",
            "Homepage/Story/More/Click"
        )
        //pcos
        map["PolycysticOvarySyndrome"] =
            HomeAdapterTrackBean("Homepage/SwipeUp/PCOS/PV")
        //sleep
        map["PregnancySleepCheck"] =
            HomeAdapterTrackBean("Homepage/SwipeUp/PCOS/PV")
        //pelvic floor
        map["PelvicFloorHealthCheck"] =
            HomeAdapterTrackBean("Homepage/SwipeUp/PCOS/PV")
        map["MyFastPass"] =
            HomeAdapterTrackBean("Homepage/MyFastPass/PV", null, null)
        // Styles defined only inside this block, such as CycleDailyLogs or ConceptionPlan, have no
        // bean on pages outside types 1, 4 and 5, except where the type 2 or type 3 blocks add
        // them.
        if (type == 1 || isRe || isReV3) {
            map["CycleAnalysisReport"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/CAR/PV", "Homepage/SwipeUp/CAR/Click",
                    "Homepage/SwipeUp/CAR/More",
                ).setFmId(if (isRe) "120" else "3")
            map["MembershipReview"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/MBReview/PV", "Homepage/SwipeUp/MBReview/Join",
                    "Homepage/SwipeUp/MBReview/More",
                ).setFmId(if (isRe) "121" else "4")
            map["Banner"] =
                HomeAdapterTrackBean("Homepage/SwipeUp/Banner/PV", "Homepage/SwipeUp/Banner/Click", null
                ).setFmId(if (isRe) "122" else "5")
            map["BlogList"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/ContentList/PV", "Homepage/SwipeUp/ContentList/Click",
                    "Homepage/SwipeUp/BlogList/More", "Homepage/SwipeUp/BlogList/More"
                ).setFmId(if (isRe) "123" else "6")
            map["BlogImage"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/ContentImage/PV",
                    "Homepage/SwipeUp/ContentImage/Click",
                    "Homepage/SwipeUp/BlogImage/More"
                ).setFmId(if (isRe) "124" else "7")
            map["VideoImage"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/Video/PV", "Homepage/SwipeUp/Video/Click",
                    "Homepage/SwipeUp/Video/More"
                ).setFmId(if (isRe) "125" else "8")
            map["Community"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/Community/PV", "Homepage/SwipeUp/Community/Click",
                    "Homepage/SwipeUp/Community/More"
                )
            map["Webinar"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/Webinar/PV", "Homepage/SwipeUp/Webinar/Click",
                    "Homepage/SwipeUp/Webinar/More"
                ).setFmId(if (isRe) "126" else "9")
            map["SlideImage"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/SlideImage/PV", "Homepage/SwipeUp/SlideImage/Click",
                    "Homepage/SwipeUp/SlideImage/More"
                ).setFmId(if (isRe) "127" else "10")
            map["CommunityList"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/ComList/PV", "Homepage/SwipeUp/ComList/Click",
                    "Homepage/SwipeUp/ComList/More", "Homepage/SwipeUp/ComList/Like",
                    "Homepage/SwipeUp/ComList/ViewMore"
                )
            map["CycleDailyLogs"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/DailyLog/PV",
                    "Homepage/SwipeUp/DailyLog/Log", "Homepage/SwipeUp/DailyLog/More"
                )
            map["CycleGallery"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/CG/PV",
                    "Homepage/SwipeUp/CG/Chart", "Homepage/SwipeUp/CG/More", "Homepage/SwipeUp/CG/Compare"
                ).setFmId(if (isRe) "128" else "11")
            map["CycleComparisonReport"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/CCR/PV",
                    "Homepage/SwipeUp/CCR/View", "Homepage/SwipeUp/CCR/More"
                ).setFmId(if (isRe) "129" else "12")
            map["AAE_Q_A"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/AAE/QA/PV",
                    "Homepage/SwipeUp/AAE/QA/Click", "Homepage/SwipeUp/AAE/QA/More",
                    "Homepage/SwipeUp/AAE/QA/Get",
                ).setFmId(if (isRe) "131" else "14")
            map["MembershipProduct"] =
                HomeAdapterTrackBean(
                    "Homepage/SwipeUp/MBproduct/PV", null, null
                ).setFmId(if (isRe) "130" else "13")
            map["ConceptionPlan"] =
                HomeAdapterTrackBean("Homepage/CCP/PV", null, null)
            map["CycleStatus"] =
                HomeAdapterTrackBean("Homepage/CS/PV", null, null)
            map["MyDailyInsights"] =
                HomeAdapterTrackBean(null, "Homepage/DailyInsight/Click", null)
                    .setFmId("205")
        }

        // Applies to type 5 only, after the block above has set its own fmIds.
        if (isReV3) {
            val fmIdMap = mapOf(
                Pair("CycleAnalysisReport", "136"),
                Pair("MembershipReview", "137"),
                Pair("Banner", "138"),
                Pair("BlogList", "139"),
                Pair("BlogImage", "140"),
                Pair("VideoImage", "141"),
                Pair("Webinar", "142"),
                Pair("SlideImage", "143"),
                Pair("CycleGallery", "144"),
                Pair("CycleComparisonReport", "145"),
                Pair("MembershipProduct", "146"),
                Pair("AAE_Q_A", "147")
            )
            // setFmId is called on every entry in the map, not only on the twelve listed keys.
            // Keys missing from fmIdMap, such as MyFastPass or MyDailyInsights, are passed null.
            map.forEach {
                it.value.setFmId(fmIdMap[it.key])
            }
        }

        // Type 2 does not enter the 1/4/5 block, so it gets these "Home/" names plus the shared
        // entries above. The MyFastPass and Chart beans, for example, still come from the shared
        // section.
        if (type == 2) {
            map["CycleAnalysisReport"] =
                HomeAdapterTrackBean(
                    "Home/CycleReport/PV", "Home/CycleReport/Click",
                    "Home/CycleReport/More"
                ).setFmId("16")
            map["MembershipReview"] =
                HomeAdapterTrackBean("Home/MBreview/PV", "Home/MBreview/Join", "Home/MBreview/More").setFmId("17")
            map["Banner"] =
                HomeAdapterTrackBean("Home/Banner/PV", "Home/Banner/Click", null).setFmId("18")
            map["BlogList"] =
                HomeAdapterTrackBean("Home/BlogList/PV", "Home/BlogList/Click",
                    "Home/BlogList/More", "Home/BlogList/More").setFmId("19")
            map["BlogImage"] =
                HomeAdapterTrackBean("Home/BlogImage/PV", "Home/BlogImage/Click",
                    "Home/BlogImage/More").setFmId("20")
            map["VideoImage"] =
                HomeAdapterTrackBean("Home/Video/PV","Home/Video/Click",
                    "Home/Video/More").setFmId("21")
            map["Community"] =
                HomeAdapterTrackBean("Home/Community/PV", "Home/Community/Click",
                    "Home/Community/More")
            map["Webinar"] =
                HomeAdapterTrackBean("Home/Webinar/PV", "Home/Webinar/Click",
                    "Home/Webinar/More").setFmId("22")
            map["SlideImage"] =
                HomeAdapterTrackBean("Home/SlideImage/PV", "Home/SlideImage/Click",
                    "Home/SlideImage/More").setFmId("23")
            map["CommunityList"] =
                HomeAdapterTrackBean("Home/ComList/PV", "Home/ComList/Click",
                    "Home/ComList/More", "Home/ComList/Like","Home/ComList/ViewMore")
            map["CycleDailyLogs"] =
                HomeAdapterTrackBean("Home/Down/DailyLog/PV", "Home/Down/DailyLog/Log",
                "Home/Down/DailyLog/More")
            map["CycleGallery"] =
                HomeAdapterTrackBean("Home/CG/PV","Home/CG/Chart", "Home/CG/More", "Home/CG/Compare").setFmId("24")
            map["CycleComparisonReport"] =
                HomeAdapterTrackBean("Home/CCR/PV", "Home/CCR/View",
                    "Home/CCR/More").setFmId("25")
            map["AAE_Q_A"] =
                HomeAdapterTrackBean("Home/AAE/QA/PV", "Home/AAE/QA/Click",
                    "Home/AAE/QA/More", "Home/AAE/QA/Get",).setFmId("27")
            map["MembershipProduct"] =
                HomeAdapterTrackBean("Home/MBproduct/PV", null, null).setFmId("26")
            map["MyDailyInsights"] =
                HomeAdapterTrackBean(null, "Homepage/DailyInsight/Click", null)
                    .setFmId("205")
        }

        // Type 3 overrides SlideImage, Banner and CommunityList with "Preg/" names. All other keys
        // stay as built in the shared section.
        if (type == 3) {
            map["PregnancyContent"] =
                HomeAdapterTrackBean("Preg/Home/Content/PV", "Preg/Home/Content/Click", "")
            map["SlideImage"] = HomeAdapterTrackBean(
                "Preg/Home/SlideImage/PV",
                "Preg/Home/SlideImage/Click",
                "Preg/Home/SlideImage/More"
            )
            map["Banner"] =
                HomeAdapterTrackBean("Preg/Home/Banner/PV", "Preg/Home/Banner/Click", null)
            map["CommunityList"] = HomeAdapterTrackBean(
                "Preg/Home/ComList/PV",
                "Preg/Home/ComList/Click",
                "Preg/Home/ComList/More",
                "Preg/Home/ComList/Like",
                "Preg/Home/ComList/ViewMore"
            )
            map["BlogList"] = HomeAdapterTrackBean(
                "Preg/Home/BlogList/PV",
                "Preg/Home/BlogList/Click",
                "Preg/Home/BlogList/More",
                "Preg/Home/BlogList/More"
            ).setFmId("50")
            map["VideoImage"] = HomeAdapterTrackBean(
                "Preg/Home/VideoImage/PV",
                "Preg/Home/VideoImage/Click",
                "Preg/Home/VideoImage/More"
            ).setFmId("51")
            map["MembershipProduct"] =
                HomeAdapterTrackBean("Preg/MBproduct/PV", null, null).setFmId("109")
            map["MyDailyInsights"] =
                HomeAdapterTrackBean(null, "Homepage/DailyInsight/Click", null)
                    .setFmId("205")
        }
        return map
    }

    /**
     * Only four styles get beans on the daily-insights page. fmId is assigned directly rather than
     * through setFmId, and ECProduct gets none.
     */
    private fun dailyInsightMap(): Map<String, HomeAdapterTrackBean> {
        val map = mutableMapOf<String, HomeAdapterTrackBean>()
        val blogList = HomeAdapterTrackBean(
            "Insights/ContentList/PV",
            "Insights/ContentList/Click",
            "Insights/ContentList/More/Click"
        ).apply {
            fmId = "119"
            bottomBtnClick = "Insights/ContentList/Button/Click"
        }
        map["BlogList"] = blogList
        val blogImage = HomeAdapterTrackBean(
            "Insights/ContentImage/PV", "Insights/ContentImage/Click",
            "Insights/ContentImage/More/Click"
        ).apply {
            fmId = "184"
            bottomBtnClick = "Insights/Explore/Click"
        }
        map["BlogImage"] = blogImage
        val ecProduct = HomeAdapterTrackBean(
            "Insights/Product/PV",
            "Insights/Product/Click",
            "Insights/Product/More"
        )
        map["ECProduct"] = ecProduct
        val cycleAnalysisBtn = HomeAdapterTrackBean(
            "Insights/CAR/PV",
            "Insights/CAR/Click",
            "Insights/CAR/More/Click"
        ).apply {
            fmId = "172"
        }
        map["CycleAnalysisReport"] = cycleAnalysisBtn
        return map
    }

    /**
     * Always records the fm module first and the click event second. Custom items then hand off to
     * BaseHelp. Videos record a video order event and open the player, unless they are locked for
     * a none-or-bronze user. Blogs record a blog order event and open the detail page under the
     * same lock rule. In both locked cases, BlogVideoFreemiumAccessHelper chooses between opening
     * the content and opening the paywall.
     */
    fun blogClick(
        item: HomeViewModule.BlogListBean, context: Context,
        trackBean: HomeAdapterTrackBean?, moduleId: String, isPreg: Boolean = false, entranceType: String?,
        jumpPathSource: String?, videoType: String? = null,
    ) {
        OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.fmModule(trackBean?.fmId, moduleId))
        val idKey = if (item.isVideo) "Video_ID" else "Blog_ID"
        // Custom overrides the video or blog key. A custom video item reports "Custom_ID", and a
        // plain video reports "Video_ID".
        val idKey2 = if (item.isCustom) "Custom_ID" else idKey
        // A video type switches the payload to a capitalised "Type" key plus Module_ID. Otherwise
        // the item's own type goes under lowercase "type".
        if (videoType != null) {
            track(trackBean?.clickTrack, moduleId, mapOf(
                idKey2 to item.id, "BlogName" to item.title, "Type" to videoType,
                "Module_ID" to moduleId,
            ))
        } else {
            track(trackBean?.clickTrack, moduleId, mapOf(
                idKey2 to item.id, "BlogName" to item.title, "type" to item.type,
            ))
        }
        // Custom items skip the video and blog order events and the membership check entirely.
        if (item.isCustom) {
            BaseHelp().onTypeClick(item.linkType, item.link, context)
            return
        }
        if (item.isVideo) {
            OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.video(item.id))
            // The lock applies only when the item is marked lockForMember and the user has no
            // membership or a bronze one. Everyone else goes straight to VideoActivity.
            if (item.lockForMember && MembershipUtils.isNoneOrBronze()) {
                BlogVideoFreemiumAccessHelper.handleVideoTap(
                    context = context,
                    videoId = item.id,
                    entranceId = moduleId,
                    openContent = {
                        VideoActivity.start(context, videoId = item.id)
                    },
                    openPaywall = {
                        val bean = MembershipUtils.MembershipBean()
                        bean.entranceType = "BLOG_VIDEO_ON_PREGNANCY_HOMEPAGE"
                        bean.setTrackParameters(mapOf("VideoID" to item.id))
                        if (TrackCommonUtils.isPregnancy()) {
                            // The paywall for videos always uses the same entrance type.
                            // TrackCommonUtils.isPregnancy alone picks the pregnancy or the
                            // general membership page.
                            MembershipUtils.jumpPregnancyMembership(context, bean)
                        } else {
                            MembershipUtils.jumpMembership(context, bean)
                        }
                    },
                )
                return
            }
            VideoActivity.start(context, videoId = item.id)
            return
        }
        OrderTrackManager.getInstance().track(OrderTrackManager.Tracks.blog(item.id))
        if (item.lockForMember && MembershipUtils.isNoneOrBronze()) {
            // The bean is prepared before the helper runs, so openPaywall sees the path changes
            // made below.
            val bean = MembershipUtils.MembershipBean()
            bean.setTrackParameters(mapOf("BlogID" to item.id))
            bean.setParams(mapOf("blogId" to item.id))
            // Only "SIMPLE_LANDING_PAGE" enters this branch. If jumpPathSource is empty and isPreg
            // is set, the pregnancy membership page opens at once and the freemium helper is
            // skipped. If it is empty and isPreg is not set, a fixed path is stored. A non-empty
            // source goes to newSimplePage.
            if (entranceType != "BLOG_LANDING_PAGE" && entranceType == "SIMPLE_LANDING_PAGE") {
                if (TextUtils.isEmpty(jumpPathSource)) {
                    if (isPreg) {
                        MembershipUtils.jumpPregnancyMembership(context, bean)
                        return
                    }
                    bean.path = "membership/landingPage/simper?title=2"
                } else {
                    bean.newSimplePage(jumpPathSource)
                }
            }
            BlogVideoFreemiumAccessHelper.handleBlogTap(
                context = context,
                blogSerial = item.id,
                entranceId = moduleId,
                openContent = {
                    blogClickDetail(item, context)
                },
                openPaywall = {
                    blogClickOpenFallback(
                        entranceType = entranceType,
                        context = context,
                        bean = bean,
                        item = item,
                    )
                },
            )
            return
        }
        blogClickDetail(item, context)
    }

    /**
     * Paywall branch for locked blogs: "BLOG_LANDING_PAGE" still opens the article, and any other
     * entrance type, null included, opens the general membership page with the prepared bean.
     */
    private fun blogClickOpenFallback(
        entranceType: String?,
        context: Context,
        bean: MembershipUtils.MembershipBean,
        item: HomeViewModule.BlogListBean,
    ) {
        if (TextUtils.equals(entranceType, "BLOG_LANDING_PAGE")) {
            blogClickDetail(item, context)
            return
        }
        MembershipUtils.jumpMembership(context, bean)
    }

    private fun blogClickDetail(
        item: HomeViewModule.BlogListBean,
        context: Context,
    ) {
        // The local web view path always carries an entranceId parameter with an empty value.
        WebViewUtil.goLocalWebView(context, "blog/details?id=${item.id}" + "&entranceId=")
    }

    @JvmOverloads
    fun track(eventId: String?, moduleId: String? = null, me: Map<String, Any?>? = null) {
        // A null or empty event id sends nothing. Several beans pass null or "" for events they do
        // not have.
        if (TextUtils.isEmpty(eventId)) {
            return
        }
        // The merge order is common fields, then the module id under two keys, then the caller's
        // map, so later keys overwrite earlier ones. An extra map containing "Module" replaces the
        // module id.
        val map = mutableMapOf<String, Any?>()
        map.putAll(TrackCommonUtils.getCommonDataMap())
        if (!TextUtils.isEmpty(moduleId)) {
            map["Module"] = moduleId
            map[TrackerUtils.CONFIG_ID] = moduleId
        }
        me?.let { map.putAll(it) }
        TrackerUtils.trackEvent(eventId, map)
    }

    /**
     * Supplied by the page to getAdapters. It becomes each adapter's presenterCall and is also
     * passed to the Chart adapter, giving sections access to cycle parameters, cycle history,
     * current cycle data, home icons and the presenter. getAdapters accepts null, so sections must
     * cope without it.
     */
    abstract class ModuleBean {
        abstract fun cyclePar(): String?

        abstract fun cycleStatePar(): String?

        abstract fun hisCycle(): List<AnalysisProgressInfo>?

        abstract fun currentCycleData(): AnalysisProgressInfo?

        abstract fun getHomeIcon(): List<HomeActResp>?

        abstract fun getHomePresenter(): HomeRevisionPresenter?
    }

}
