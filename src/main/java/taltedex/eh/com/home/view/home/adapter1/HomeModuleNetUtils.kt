/*
 * Fetches home-screen module data from the server and keeps it in process-wide caches so repeated
 * binds of the home list reuse earlier results. Each query first checks its own cache, keyed by
 * module, by age or by calendar day, and may skip the request when one for the same key is already
 * pending. Otherwise it calls ServerApi, stores the response, then answers the caller. Some
 * queries return cached data or null at once and announce fresh data later by posting a
 * HomeModuleMsg on EventBus, so views rebind when that message arrives. The object also listens on
 * EventBus for HomeModuleNetMsg and RefreshPCOSTrackingMsg to force reloads.
 */
package taltedex.eh.com.home.view.home.adapter1

import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.PageInfo
import com.taltedex.taltedex.common.biz.api.entity.home.CommunityPollResp
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityRecommendResp
import com.taltedex.taltedex.common.biz.api.entity.home.HomeCommunityResp
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.home.ViewModulesBean
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.api.entity.response.FertilityTestHomeResp
import com.taltedex.taltedex.common.biz.api.entity.response.HomeBuddyInfoResp
import com.taltedex.taltedex.common.biz.api.entity.response.HomeFastPassResp
import com.taltedex.taltedex.common.biz.api.entity.response.ModuleMBProduceReq
import com.taltedex.taltedex.common.biz.api.entity.response.cyclereport.analysis.CycleAnalysisReportInfo
import com.taltedex.taltedex.common.biz.api.entity.response.pcos.PCOSTrackingPageResp
import com.taltedex.taltedex.common.biz.api.entity.response.user.BMIEvent
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.HttpObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse

import java.util.concurrent.ConcurrentHashMap

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subcriber

import taltedex.eh.com.datalibrary.eventBusMsg.HomeModuleMsg
import taltedex.eh.com.datalibrary.eventBusMsg.HomeModuleNetMsg
import taltedex.eh.com.datalibrary.eventBusMsg.RefreshPCOSTrackingMsg
import taltedex.eh.com.datalibrary.payment.StorefrontCountryStore
import taltedex.eh.com.home.view.home.adapter.community.HomeCommunityItemModel
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

object HomeModuleNetUtils {
    /**
     * Holds one waiting caller's callbacks while a community request for its key is running.
     */
    data class CommunityNetBean(val success: (List<HomeCommunityItemModel>?) -> Unit, val error: () -> Unit)

    /**
     * Finished community lists keyed by "entranceId_queryCount". Only non-empty results are stored
     * here, so an empty answer is requested again on the next call.
     */
    val communityMap: HashMap<String, List<HomeCommunityItemModel>> = HashMap()
    /**
     * Callers waiting on a running community request, per key. A key is present only while its
     * request is in flight, and the response handlers remove it.
     */
    val queryCommunityMap = HashMap<String, ArrayList<CommunityNetBean>>()

    /**
     * Banner responses per key. A key mapped to null means its request is still running, because
     * queryBanner puts null before sending.
     */
    val queryBannerMap: HashMap<String, CalendarBannerResp?> = HashMap()

    /**
     * Membership-product responses keyed by module ids plus storefront country code, with nonempty
     * maps carrying an added nativeFetchTime entry.
     */
    var mbResultMap = HashMap<String, Map<String, Any>?>()

    /**
     * One timestamp shared by every entry in mbResultMap, so any successful membership request
     * restarts the one-hour freshness window for all cached keys.
     */
    var mbResultTime = 0L
    /**
     * Every membership module seen by queryMB, keyed without the storefront, so refreshMBProduct
     * can re-query all of them.
     */
    private val mbRefreshTargets = ConcurrentHashMap<String, MBRefreshTarget>()

    private var fastPassResp: HomeFastPassResp? = null

    private var fertilityTestHomeResp: FertilityTestHomeResp? = null
    /**
     * True while a fertility-test request is running, so overlapping calls do not send a second
     * one.
     */
    private var fertilityTestQuery = false
    var homeBuddyResponseMap: HashMap<String, HomeBuddyInfoResp?> = HashMap()
    /**
     * Buddy query keys with a request in flight, removed by either response handler.
     */
    var queryList: ArrayList<String> = ArrayList()
    /**
     * Pending ids saved by refreshHomeBuddy and consumed by the no-argument queryHomeBuddy.
     */
    private var buddyIds: List<String>? = null
    private var type: Int? = null

    /**
     * Identifies a membership module by its three ids, e.g. id 5, regular 7, free 9 gives "5_7_9".
     */
    private fun mbModuleKey(bean: HomeViewModule.MBProductBean): String {
        return "${bean.id}_${bean.regularModuleId}_${bean.freeModuleId}"
    }

    init {
        // Registering at first access of the object is what lets the @Subcriber methods below
        // receive messages.
        EventBus.getDefault().register(this)
    }

    /**
     * Handles HomeModuleNetMsg: "FertilityTest" forces a refetch past the cache,
     * "MembershipProduct" re-queries every registered membership module, and any other style is
     * ignored.
     */
    @Subcriber
    private fun refreshModule(msg: HomeModuleNetMsg?) {
        when(msg?.moduleStyle){
           "FertilityTest"->{
               queryFertilityTest(true)
           }
            "MembershipProduct"->{
                refreshMBProduct()
            }
        }
    }

    /**
     * Loads random community posts for an entrance, answering from communityMap when possible and
     * otherwise sharing one request among all callers with the same key; e.g. entrance "e1" with
     * count 3 uses key "e1_3".
     */
    fun queryCommunity(bean: ViewModulesBean, queryCount: Int, success: (List<HomeCommunityItemModel>?) -> Unit, error: () -> Unit) {
        val key = "${bean.entranceId}_$queryCount"
        if (communityMap.containsKey(key)) {
            success.invoke(communityMap[key])
            return
        }
        // A request for this key is already running: just wait for its result
        if (queryCommunityMap.containsKey(key)) {
            queryCommunityAddKey(key, success, error)
            return
        }
        // The waiting list must exist before queryCommunityAddKey runs, since that method only
        // appends to an existing list.
        queryCommunityMap[key] = ArrayList()
        queryCommunityAddKey(key, success, error)
        ServerApi.execute(
                ServerApi.apiService().randomHomePageCommunity(bean.entranceId, queryCount, 100),
                object : EmptyObserver<PageInfo<HomeCommunityResp>?>(){
                    override fun onServerError(httpCode: String, response: ApiErrorResponse) {
                        super.onServerError(httpCode, response)
                        // Removing the key lets the next call retry, and every waiting caller gets
                        // its error callback.
                        queryCommunityMap.remove(key)?.also {
                                for(c in it){
                                    c.error.invoke()
                                }
                        }
                    }

                    override fun onSuccess(t: PageInfo<HomeCommunityResp>?) {
                        super.onSuccess(t)
                        var modelList: MutableList<HomeCommunityItemModel>? = null
                        // A null recordList leaves modelList null, so waiters receive null, while
                        // an empty recordList gives them an empty list.
                        t?.recordList?.also {
                            modelList = ArrayList(it.size)
                            for(c in it){
                                modelList?.add(HomeCommunityItemModel(bean.entranceId, c.postId, c.userAvatar, c.userName, c.postTime,c.postContent,
                                        c.postImageUrl, c.postImageCount, "", "", false, false, c.memberInfo?.type, c.memberInfo?.memberType, c.memberInfo?.role, c.postInfo))
                            }
                        }
                        modelList?.also {
                            if (it.isNotEmpty()) {
                                communityMap[key] = it
                            }
                        }
                        // All waiters get the same list, including an empty or null one that was
                        // not cached.
                        queryCommunityMap.remove(key)?.also {
                            for(c in it){
                                c.success.invoke(modelList)
                            }
                        }
                    }
                }
        )
    }

    private fun queryCommunityAddKey(key: String, success: (List<HomeCommunityItemModel>?) -> Unit, error: () -> Unit) {
        // Does nothing when no list exists for the key, so it is only called after the list has
        // been created.
        queryCommunityMap[key]?.add(CommunityNetBean(success, error))
    }

    /**
     * Passes the recommendation to the callback only when it should be shown, and null on server
     * error.
     */
    fun queryCommunityRecommend(entranceId: String?, modeType: String, callback: (HomeCommunityRecommendResp?) -> Unit) {
        ServerApi.execute(
            ServerApi.apiService().getHomeCommunityRecommend(modeType, entranceId),
            object : EmptyObserver<HomeCommunityRecommendResp?>() {
                override fun onServerError(httpCode: String, response: ApiErrorResponse) {
                    super.onServerError(httpCode, response)
                    callback.invoke(null)
                }

                override fun onSuccess(t: HomeCommunityRecommendResp?) {
                    super.onSuccess(t)
                    // isExpired is true when t is null, or when code is non-blank and show is
                    // false; e.g. a blank code passes t through whatever show is, and a non-blank
                    // code with show true also passes t.
                    val isExpired = t?.run { code.isNullOrBlank() || show }?.not() ?: true
                    callback.invoke(if (isExpired) null else t)
                }
            }
        )
    }


    /**
     * A null key answers null right away. A cached key answers from queryBannerMap, which gives
     * null while its request is still running.
     */
    fun queryBanner(braze: String?, success: (CalendarBannerResp?) -> Unit) {
        val key = braze ?: return success.invoke(null)
        if (!queryBannerMap.containsKey(key)) {
            queryBannerMap[key] = null
            MembershipUtils.queryBannerPageLink(key, object : EmptyObserver<CalendarBannerResp?>() {
                override fun onServerError(httpCode: String, response: ApiErrorResponse) {
                    super.onServerError(httpCode, response)
                    // On failure the key is dropped so a later call can retry, and this caller's
                    // callback is not invoked.
                    queryBannerMap.remove(key)
                }

                override fun onSuccess(t: CalendarBannerResp?) {
                    super.onSuccess(t)
                    queryBannerMap[key] = t
                    success.invoke(t)
                }
            })
        } else {
            success.invoke(queryBannerMap[key])
        }
    }

    private var fastPassRespTime = 0L
    /**
     * Reuses the last fast-pass response for five seconds after it arrived; a server error leaves
     * the callback uncalled.
     */
    fun queryFastPassInfo(success: (HomeFastPassResp?) -> Unit) {
        if (fastPassResp != null && (System.currentTimeMillis() - fastPassRespTime) <= 5 * 1000) {
            success.invoke(fastPassResp)
            return
        }
        ServerApi.execute(
                ServerApi.apiService().homePagePledgeData,
                object : EmptyObserver<HomeFastPassResp?>() {
                    override fun onServerError(code: String, errorResponse: ApiErrorResponse?) {
                        super.onServerError(code, errorResponse)
                    }

                    override fun onSuccess(data: HomeFastPassResp?) {
                        super.onSuccess(data)
                        fastPassResp = data
                        fastPassRespTime = System.currentTimeMillis()
                        success.invoke(data)
                    }
                }
        )
    }

    /**
     * Returns the cached result or null immediately. A fresh result is delivered later by posting
     * HomeModuleMsg("FertilityTest"), after which callers read the cache again.
     */
    fun queryFertilityTest(isRefresh: Boolean = false): FertilityTestHomeResp? {
        if (!isRefresh && fertilityTestHomeResp != null) {
            return fertilityTestHomeResp
        }
        // While a request is running, a refresh call returns the current cache instead of starting
        // another.
        if (fertilityTestQuery)return fertilityTestHomeResp

        fertilityTestQuery = true
        ServerApi.execute(
                ServerApi.apiService().getHomeFertilityTestDetail("FERTILITY_CONCEPTION_POTENTIAL"),
                object : EmptyObserver<FertilityTestHomeResp?>() {
                    override fun onServerError(code: String, errorResponse: ApiErrorResponse?) {
                        super.onServerError(code, errorResponse)
                        fertilityTestQuery = false
                    }

                    override fun onSuccess(data: FertilityTestHomeResp?) {
                        super.onSuccess(data)
                        fertilityTestHomeResp = data
                        fertilityTestQuery = false
                        EventBus.getDefault().post(HomeModuleMsg("FertilityTest"))
                    }
                }
        )
        return null
    }

    /**
     * Returns the cached buddy response for the module or null, and starts a request when none is
     * cached or isRefresh is set. New data arrives by HomeModuleMsg carrying moduleStyle and
     * moduleId.
     */
    fun queryHomeBuddy(ids: List<String>?, moduleStyle: String?, moduleId: Int, isRefresh: Boolean = false): HomeBuddyInfoResp? {
        if (ids == null)return null
        // The key keeps the spaces around the underscore, e.g. style "FertilityBuddy" and id 3
        // give "FertilityBuddy _ 3".
        val queryKey = "$moduleStyle _ $moduleId"
        if (!isRefresh) {
            homeBuddyResponseMap[queryKey]?.also {
                // A cached response without a buddyId counts as no buddy, yet it still stops a new
                // request unless isRefresh is set.
                if (it.buddyId == null) {
                    return null
                }
                return it
            }
        }
        if (queryList.contains(queryKey)) {
            return null
        }
        queryList.add(queryKey)

        ServerApi.execute(
                ServerApi.apiService().getHomepageBinding(ids),
                object : EmptyObserver<HomeBuddyInfoResp?>() {
                    override fun onServerError(code: String, errorResponse: ApiErrorResponse?) {
                        super.onServerError(code, errorResponse)
                        queryList.remove(queryKey)
                        // Dropping the entry makes the next non-refresh call fetch again.
                        homeBuddyResponseMap.remove(queryKey)
                    }

                    override fun onSuccess(data: HomeBuddyInfoResp?) {
                        super.onSuccess(data)
                        homeBuddyResponseMap[queryKey] = data
                        queryList.remove(queryKey)
                        EventBus.getDefault().post(HomeModuleMsg(moduleStyle, moduleId))
                    }
                }
        )
        return null
    }

    /**
     * Sends a forced buddy query with the ids and module id saved by refreshHomeBuddy, only when
     * both are set and the id list is not empty.
     */
    fun queryHomeBuddy() {
        val id = type
        val ids = buddyIds
        if (ids != null && ids.isNotEmpty() && id != null) {
            queryHomeBuddy(ids, "FertilityBuddy", id, true)
        }
        // The ids are consumed even when no query ran, while the saved module id is kept.
        buddyIds = null
    }

    fun refreshHomeBuddy(ids: List<String>?, id: Int) {
        buddyIds = ids
        type = id
    }

    /**
     * Returns membership-product data for a module, cached for an hour per module and storefront,
     * e.g. key "5_7_9_US". A failed request never calls success.
     */
    fun queryMB(bean: HomeViewModule.MBProductBean, success: (Map<String, Any>) -> Unit, pageType: Int = -1) {
        val storefrontTag = StorefrontCountryStore.getCountryCode()
        val cacheKey = mbModuleKey(bean)
        val resultKey = "${cacheKey}_${storefrontTag.orEmpty()}"
        // Registers the module for later refreshMBProduct calls even when the answer comes from
        // the cache.
        mbRefreshTargets[cacheKey] = MBRefreshTarget(bean, pageType)
        val cacheData = mbResultMap[resultKey]
        if (!cacheData.isNullOrEmpty() && (System.currentTimeMillis() - mbResultTime) <= 60 * 60 * 1000) {
            success.invoke(cacheData)
            return
        }
        val entity = ModuleMBProduceReq(
                MembershipUtils.getDiscountEligibilityHisOrderMembership())
        entity.pageType = "HOME_PAGE"
        entity.freeModuleId = bean.freeModuleId
        entity.regularModuleId = bean.regularModuleId
        if (!storefrontTag.isNullOrEmpty()) {
            entity.storefrontCountry = storefrontTag
        }
        ServerApi.execute(
                ServerApi.apiService().pageModuleInfo(entity),
                object : EmptyObserver<Map<String, Any>?>() {
                    override fun onSuccess(data: Map<String, Any>?) {
                        super.onSuccess(data)
                        val requestTime = System.currentTimeMillis()
                        // Nonempty responses get a nativeFetchTime entry stamped with the local
                        // receive time, while null or empty ones are stored as they are.
                        val fetchedData = if (data.isNullOrEmpty()) data else data + ("nativeFetchTime" to requestTime)

                        mbResultMap[resultKey] = fetchedData
                        mbResultTime = requestTime

                        // Skip the callback if the storefront changed while the request was running
                        if (storefrontTag == StorefrontCountryStore.getCountryCode() && !fetchedData.isNullOrEmpty()) {
                            success.invoke(fetchedData)
                        }
                    }
                }
        )
    }

    /**
     * Re-queries every registered module and, on success, stores the data on its bean and posts
     * HomeModuleMsg so that page type rebinds. Data within the hour window comes from the cache.
     */
    private fun refreshMBProduct() {
        // The values are copied into a list first because each queryMB call puts its target back
        // into the same map during the loop.
        for (target in mbRefreshTargets.values.toList()) {
            queryMB(
                bean = target.bean,
                success = { data ->
                    target.bean.pageModulesVO = data
                    EventBus.getDefault().post(HomeModuleMsg("MembershipProduct", target.pageType))
                },
                pageType = target.pageType
            )
        }
    }

    private data class MBRefreshTarget(
            val bean: HomeViewModule.MBProductBean,
            val pageType: Int
    )

    /**
     * Votes one option on a poll post and adds entranceId to the body only when it is not blank.
     */
    fun voteCommunityPoll(postId: String, optionId: String, entranceId: String?, success: (CommunityPollResp) -> Unit, error: (String?) -> Unit) {
        val body = hashMapOf<String, Any>(
            "postId" to postId,
            "pollOptionIdItems" to listOf(optionId)
        )
        if (!entranceId.isNullOrBlank()) {
            body["entranceId"] = entranceId
        }
        ServerApi.execute(
            ServerApi.apiService().communityPostPollV2(body),
            object : EmptyObserver<CommunityPollResp?>() {
                override fun onServerError(code: String, errorResponse: ApiErrorResponse?) {
                    super.onServerError(code, errorResponse)
                    error.invoke(errorResponse?.code)
                }

                override fun onSuccess(data: CommunityPollResp?) {
                    super.onSuccess(data)
                    // A response without poll options goes to the error callback with its code, or
                    // with null when the body itself is null.
                    if (data != null && !data.pollOptions.isNullOrEmpty()) {
                        success.invoke(data)
                    } else {
                        error.invoke(data?.code)
                    }
                }
            }
        )
    }

    var cycleAnalysisReportInfo: CycleAnalysisReportInfo? = null
    private var getCycleAnalysisReportInfoTime = 0L

    /**
     * Clears the cycle report together with the fast-pass, fertility-test, PCOS, BMI, buddy and
     * banner caches. Community and membership caches and the in-flight flags are left as they are.
     */
    fun clearCycleAnalysisReportInfo() {
        cycleAnalysisReportInfo = null
        fastPassResp = null
        fertilityTestHomeResp = null
        pcosTrackingResp = null
        pcosTrackingCacheDate = null
        bmiHeightResp = null
        homeBuddyResponseMap.clear()
        queryBannerMap.clear()
    }

    private var pcosTrackingResp: PCOSTrackingPageResp? = null

    private var pcosTrackingLoading = false
    private var pcosTrackingCacheDate: String? = null

    /**
     * Serves the PCOS tracking page from a cache that is valid only for the day it was fetched.
     * Callers arriving while a request runs, or when it fails, get no callback.
     */
    fun queryPCOSTracking(success: (PCOSTrackingPageResp?) -> Unit) {
        // The date is taken before the request and stored with the response, so a reply arriving
        // after midnight is dated to the previous day.
        val today = DateUtil.getSimpleDate()
        if (pcosTrackingResp != null && pcosTrackingCacheDate == today) {
            success.invoke(pcosTrackingResp)
            return
        }
        if (pcosTrackingLoading) {
            return
        }
        pcosTrackingLoading = true
        ServerApi.execute(
            ServerApi.apiService().trackingPageData,
            object : EmptyObserver<PCOSTrackingPageResp?>() {
                override fun onServerError(code: String, errorResponse: ApiErrorResponse?) {
                    super.onServerError(code, errorResponse)
                    pcosTrackingLoading = false
                }

                override fun onSuccess(data: PCOSTrackingPageResp?) {
                    super.onSuccess(data)
                    pcosTrackingResp = data
                    pcosTrackingCacheDate = today
                    pcosTrackingLoading = false
                    success.invoke(data)
                }
            }
        )
    }

    /**
     * Drops the cached PCOS page and asks the module to rebind, which makes its next
     * queryPCOSTracking go to the server.
     */
    @Subcriber
    private fun onRefreshPCOSTracking(msg: RefreshPCOSTrackingMsg) {
        clearPCOSTrackingCache()
        EventBus.getDefault().post(HomeModuleMsg("TaltedexPcosPro"))
    }

    fun clearPCOSTrackingCache() {
        pcosTrackingResp = null
        pcosTrackingCacheDate = null
    }

    /**
     * Fetches the cycle report at most once every three seconds and otherwise answers with the
     * current cache. That cache can be null or older data while a request is still running.
     */
    fun getCycleAnalysisInfo(bean: ViewModulesBean?, success: (CycleAnalysisReportInfo?) -> Unit, error: () -> Unit) {
        bean?.also {
            // A null bean keeps the previously stored one.
            mViewModulesBean = bean
        }
        // Only hit the server again after 3 seconds; otherwise answer from the cache
        if (System.currentTimeMillis() - getCycleAnalysisReportInfoTime > 3000) {
            ServerApi.getHomeCycleReportData(TrackCommonUtils.getModeType(), object : HttpObserver<CycleAnalysisReportInfo?>() {
                override fun onServerError(httpCode: String, errorResponse: ApiErrorResponse) {
                    error.invoke()
                    cycleAnalysisReportInfo = null
                }

                override fun onSuccess(t: CycleAnalysisReportInfo?) {
                    // A null report only clears the cache, and neither callback is invoked.
                    t?.also {
                        AppLog.d("获取CycleAnalysisInfo成功")
                        cycleAnalysisReportInfo = it
                        success.invoke(t)
                    } ?: run {
                        cycleAnalysisReportInfo = null
                    }
                }
            })
            // The throttle time is set when the request is sent, not when it completes.
            getCycleAnalysisReportInfoTime = System.currentTimeMillis()
        } else {
            success.invoke(cycleAnalysisReportInfo)
        }
    }

    var mViewModulesBean: ViewModulesBean? = null

    private var bmiHeightResp: BMIEvent? = null
    private var bmiHeightLoading = false

    /**
     * Gives the user's height and its unit, where a missing unit defaults to 1. Only a positive
     * height is cached or reported, so otherwise the callback stays silent and the next call asks
     * again.
     */
    fun queryBMIHeight(success: (Double, Int) -> Unit) {
        val cache = bmiHeightResp
        if (cache?.height != null && cache.height > 0.0) {
            success.invoke(cache.height, cache.heightUnit?.toInt() ?: 1)
            return
        }
        // Callers arriving while a request is running are dropped, without any callback.
        if (bmiHeightLoading) {
            return
        }
        bmiHeightLoading = true
        ServerApi.execute(
            ServerApi.apiService().weight,
            object : EmptyObserver<BMIEvent?>() {
                override fun onServerError(code: String, errorResponse: ApiErrorResponse) {
                    super.onServerError(code, errorResponse)
                    bmiHeightLoading = false
                }

                override fun onSuccess(data: BMIEvent?) {
                    super.onSuccess(data)
                    bmiHeightLoading = false
                    if (data?.height != null && data.height > 0.0) {
                        bmiHeightResp = data
                        success.invoke(data.height, data.heightUnit?.toInt() ?: 1)
                    }
                }
            }
        )
    }
}
