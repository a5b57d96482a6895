/*
 * Keeps one shared instance that works out the cycle or pregnancy state for a chosen day and loads
 * the matching daily insight cards from the server, caching responses per day.
 * refreshCycleDataJson stores the chosen date and builds that day's log JSON through
 * YearCalendarDataUtils. getCycleState turns the JSON into a state label and pregnancy day, using
 * PregnancyStateUtils and queryLastCycle over stored AlgCycle rows. queryInsightsInfo then either
 * reuses a cached list or calls ServerApi. Setting a list, a failed request or a missing state
 * posts a "MyDailyInsights" HomeModuleMsg on EventBus, so listeners can re-read getDataList;
 * clearCache and destroy reset the shared fields.
 */
package taltedex.eh.com.home.view.home.adapter1

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.api.ServerApi
import com.taltedex.taltedex.common.biz.api.entity.home.HomeViewModule
import com.taltedex.taltedex.common.biz.api.entity.req.DailyInsightsReq
import com.taltedex.taltedex.common.biz.utils.TrackCommonUtils
import com.taltedex.taltedex.common.biz.utils.calendar.YearCalendarDataUtils
import com.taltedex.taltedex.common.biz.utils.calendar.info.CalendarDailyLogDetails
import com.taltedex.taltedex.common.http.client.EmptyObserver
import com.taltedex.taltedex.common.http.client.entity.ApiErrorResponse
import java.util.Date
import org.joda.time.Days
import org.joda.time.LocalDateTime
import org.simple.eventbus.EventBus
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.AlgCycle
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao
import taltedex.eh.com.datalibrary.eventBusMsg.HomeModuleMsg
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.MyToastUtils
import taltedex.eh.com.datalibrary.util.PregnancyStateUtils
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * The constructor is private, so callers reach the shared instance through getInstance and every
 * caller sees the same caches and chosen date.
 */
class DailyInsightsUtils private constructor() {
    // 每日Insights数据缓存，用于防止频繁调用接口
    // key: dateLabel (日期标签)
    // value: CacheData (包含数据和时间戳)
    private val insightsCacheMap = mutableMapOf<String, CacheData>()
    /**
     * Returned as-is by getDataList; setDataList replaces it with a fresh copy rather than
     * changing it in place.
     */
    private var insightsDataList: MutableList<HomeViewModule.InsightsModuleBean> = ArrayList()

    // 缓存时间戳管理：记录上次接口调用时间，用于判断是否频繁调用
    private var lastQueryInsightsTime: Long = 0L
    /**
     * The same 100 ms window throttles both insight requests and cycleDataJson recalculation.
     */
    private val QUERY_INSIGHTS_INTERVAL = 100L // 100毫秒，防止极短时间内频繁调用

    // 缓存选中日期计算出来的周期数据Json
    var cycleDataJson: String = ""
        /**
         * Only refreshCycleDataJson writes it, and clearCache resets it.
         */
        private set

    // 记录getCycleDataJson的调用时间
    private var lastGetCycleDataJsonTime: Long = 0L

    // 记录上次getCycleDataJson对应的日期
    private var lastCycleDataJsonDate: String = ""

    // 当前选中的日期
    var currentChooseDate: Date = Date()
        /**
         * Updated at the start of refreshCycleDataJson, even when that call then returns early
         * without recalculating.
         */
        private set

    // 标记是否需要平滑滚动（用于网络请求返回后触发）
    var needSmoothScroll = false

    companion object {
        @Volatile
        private var INSTANCE: DailyInsightsUtils? = null

        /**
         * 获取单例实例
         * 使用双重检查锁定，确保线程安全
         */
        fun getInstance(): DailyInsightsUtils {
            // Fast path without taking the lock; @Volatile makes an instance published by another
            // thread visible here.
            return INSTANCE ?: synchronized(this) {
                // Checks again inside the lock so two threads racing past the first check cannot
                // both build an instance.
                INSTANCE ?: DailyInsightsUtils().also { INSTANCE = it }
            }
        }
    }


    /**
     * timestamp is the time the server response arrived; queryInsightsInfo compares it against a
     * 60 second limit.
     */
    data class CacheData(
        val response: List<HomeViewModule.InsightsModuleBean>,
        val timestamp: Long
    )

    /**
     * Read once when the instance is built; in queryLastCycle any parsed date below this value is
     * treated as unusable.
     */
    val illState = DateUtil.stringDateToLong(MemData.VALID_TIME_STR)
    /**
     * One day in milliseconds, 86,400,000.
     */
    val DAY_TIME = 24 * 3600 * 1000L

    /**
     * Returns null when the JSON does not parse to an object, when the pregnancy state is not 1, 2
     * or 3, or when the cycle state has no mapping.
     */
    private fun getCycleState(
        cycleDataJson: String,
        currentChooseDate: Date
    ): CycleStateInfo? {
        Gson().fromJson(cycleDataJson, CalendarDailyLogDetails::class.java)?.let {
            val pregnancyStateInfo = PregnancyStateUtils().checkPeriodOrPregnancy(currentChooseDate)
            // If pregnancy info exists for the date, its result is returned straight away, even
            // when that result is null, so cycleState is never consulted in that case.
            pregnancyStateInfo?.let {
                return if (it.state == 1) { // 当前怀孕中、
                    // The start time is stored in seconds, hence the multiplication by 1000; for
                    // example, a start 70 days before the chosen date gives pregnantDay 70.
                    val days = Days.daysBetween(
                        LocalDateTime(it.last_menstrual_period_datetime * 1000),
                        LocalDateTime(currentChooseDate.getTime())
                    ).days
                    CycleStateInfo(days, "")
                } else if (it.state == 3) {//产后
                    CycleStateInfo(0, "POSTPARTUM")
                } else if (it.state == 2) {//流产
                    CycleStateInfo(0, "MISCARRIAGE")
                } else {
                    null
                }
            }
            // Codes 3 to 6 all map to FERTILE_WINDOW, and codes 1 and 9 both map to PERIOD.
            return when (it.cycleState) {
                -1 -> {
                    //待记录月经
                    queryLastCycle(currentChooseDate)?.let { lastAlgCycle ->
                        if (lastAlgCycle.cyc_type == 2) {
                            // Only the first entry of the pregnancy list is checked.
                            var pregnancyInfoList = PregnancyStateUtils().pregnancyInfoList
                            if (pregnancyInfoList != null && !pregnancyInfoList.isEmpty()) {
                                val pregnancyInfo = pregnancyInfoList[0]
                                if (pregnancyInfo.state == 1) { // 当前怀孕中、
                                    val days = Days.daysBetween(
                                        LocalDateTime(pregnancyInfo.last_menstrual_period_datetime * 1000),
                                        LocalDateTime(currentChooseDate.getTime())
                                    ).days
                                    return CycleStateInfo(days, "")
                                } else if (currentChooseDate.getTime() > pregnancyInfo.state_datetime * 1000) {
                                    // Applies only after the recorded state time, also in seconds:
                                    // state 2 gives MISCARRIAGE and any other ended state gives
                                    // POSTPARTUM.
                                    val pregnancyOverState: String = if (pregnancyInfo.state == 2) {
                                        "MISCARRIAGE"
                                    } else {
                                        "POSTPARTUM"
                                    }
                                    return CycleStateInfo(0, pregnancyOverState)
                                }
                            }
                        } else if (lastAlgCycle.cyc_type == 3) {               //产后
                            return CycleStateInfo(0, "POSTPARTUM")
                        } else if (lastAlgCycle.cyc_type == 4) {//流产
                            return CycleStateInfo(0, "MISCARRIAGE")
                        }
                    }
                    // Reached when the last cycle has no pregnancy-related type or the pregnancy
                    // record gives no answer, so an unrecorded period yields no state and no
                    // request.
                    null
                }

                // Follows the same pregnancy checks as -1 but falls back to NOT_RECORD_PERIOD
                // instead of null, so a request is still made.
                0 -> {
                    //无数据
                    queryLastCycle(currentChooseDate)?.let { lastAlgCycle ->
                        if (lastAlgCycle.cyc_type == 2) {
                            val pregnancyInfoList = PregnancyStateUtils().pregnancyInfoList
                            if (pregnancyInfoList != null && !pregnancyInfoList.isEmpty()) {
                                val pregnancyInfo = pregnancyInfoList[0]
                                if (pregnancyInfo.state == 1) { // 当前怀孕中、
                                    val days = Days.daysBetween(
                                        LocalDateTime(pregnancyInfo.last_menstrual_period_datetime * 1000),
                                        LocalDateTime(currentChooseDate.getTime())
                                    ).days
                                    return CycleStateInfo(days, "")
                                } else if (currentChooseDate.getTime() > pregnancyInfo.state_datetime * 1000) {
                                    val pregnancyOverState: String = if (pregnancyInfo.state == 2) {
                                        "MISCARRIAGE"
                                    } else {
                                        "POSTPARTUM"
                                    }
                                    return CycleStateInfo(0, pregnancyOverState)
                                }
                            }
                        } else if (lastAlgCycle.cyc_type == 3) {               //产后
                            return CycleStateInfo(0, "POSTPARTUM")
                        } else if (lastAlgCycle.cyc_type == 4) {//流产
                            return CycleStateInfo(0, "MISCARRIAGE")
                        }
                    }
                    CycleStateInfo(0, "NOT_RECORD_PERIOD")
                }

                1 -> {
                    CycleStateInfo(0, "PERIOD")
                }

                2 -> {
                    CycleStateInfo(0, "FOLLICULAR")
                }

                3 -> {
                    CycleStateInfo(0, "FERTILE_WINDOW")
                }

                4 -> {
                    CycleStateInfo(0, "FERTILE_WINDOW")
                }
                5 -> {
                    CycleStateInfo(0, "FERTILE_WINDOW")
                }
                6 -> {
                    CycleStateInfo(0, "FERTILE_WINDOW")
                }
                7 -> {
                    CycleStateInfo(0, "LUTEAL")
                }
                8 -> {
                    CycleStateInfo(0, "PERIOD_IS_LATE")
                }
                9 -> {
                    CycleStateInfo(0, "PERIOD")
                }
                else -> {
                    null
                }
            }
        }
        return null
    }

    /**
     * Pregnancy takes precedence over cycle tracking; when neither applies the mode is TTC.
     */
    private fun getMyDailyInsightModeType(): String {
        if (TrackCommonUtils.isPregnancy()) {
            return "PREGNANCY"//怀孕
        } else {
            if (TrackCommonUtils.isTrackCycle) {
                return "TRACK_CYCLE"//追踪周期
            }
            return "TTC"//备孕
        }
    }

    private fun refreshMyDailyInsightsData() {
        // Listeners for this message are expected to re-read getDataList; the message carries no
        // data itself.
        EventBus.getDefault().post(HomeModuleMsg("MyDailyInsights"))
    }

    /**
     * The list is copied so that later changes to the caller's list cannot alter what getDataList
     * returns.
     */
    private fun setDataList(newDataList: List<HomeViewModule.InsightsModuleBean>) {
        AppLog.d("newDataList: " + newDataList.size)
        this.insightsDataList = newDataList.toMutableList()
        refreshMyDailyInsightsData()
    }

    /**
     * 清除所有缓存数据
     */
    fun clearCache() {
        // currentChooseDate and needSmoothScroll are not reset here.
        insightsCacheMap.clear()
        insightsDataList = ArrayList()
        lastQueryInsightsTime = 0L
        cycleDataJson = ""
        lastGetCycleDataJsonTime = 0L
        lastCycleDataJsonDate = ""
        AppLog.d("DailyInsightsUtils: 已清除所有缓存数据")
    }

    /**
     * 销毁单例实例，释放所有资源
     */
    fun destroy() {
        clearCache()
        // The next getInstance call builds a new instance; references to the old one still work
        // but no longer share state with the new one.
        INSTANCE = null
        AppLog.d("DailyInsightsUtils: 已销毁单例实例")
    }

    /**
     * Returns the live internal list, not a copy.
     */
    fun getDataList(): List<HomeViewModule.InsightsModuleBean> {
        AppLog.d("getDataList: " + insightsDataList.size)
        return insightsDataList
    }

    /**
     * Order of checks: reuse of a recent request, then an empty cycleState, then the 60 second
     * cache age, and only then a network call.
     */
    fun queryInsightsInfo(
        pageName: String,
        chooseDate: Date,
        cycleState: String,
        pregnantDay: Int
    ) {
        val currentTime = System.currentTimeMillis()
        // The formatted date string is the cache key, so all calls for the same day share one
        // entry.
        val dateLabel = DateUtil.getYYMMDDStr(chooseDate)

        //检查缓存：如果在缓存有效期内，使用缓存数据，不调用接口
        val cacheData = insightsCacheMap[dateLabel]

        //检查缓存（防止短时间内重复调用）
        if (currentTime - lastQueryInsightsTime < QUERY_INSIGHTS_INTERVAL) {
            //步骤7：在缓存有效期内，使用上一次缓存的数据
            val cachedData = insightsCacheMap[dateLabel]
            // Within 100 ms of the last request that went out, any cached entry is reused
            // regardless of its age or cycleState; lastQueryInsightsTime changes only when a
            // request is actually sent.
            if (cachedData != null) {
                AppLog.d("频繁调用接口: 使用缓存数据，dateLabel=$dateLabel")
                setDataList(cachedData.response)
                return
            }
        }

        //检查cycleState是否为空
        if (TextUtils.isEmpty(cycleState)) {
            //步骤6：cycleState为空，不请求接口，有缓存时使用缓存数据
            AppLog.d("queryInsightsInfo: 发起网络请求，cycleState为空")
            // With no cached entry nothing is posted, so the module keeps showing the previous
            // list.
            if (cacheData != null) {
                setDataList(cacheData.response)
            }
            return
        }

        //在缓存内，且cycleState不为空，判断缓存是否有效
        if (cacheData != null) {
            val timeDiff = currentTime - cacheData.timestamp
            // Example: data cached at time t is reused at t+45 s (timeDiff 45,000) but discarded
            // and fetched again at t+61 s.
            if (timeDiff < 60000L) {
                //步骤4：缓存有效，使用缓存数据
                AppLog.d("queryInsightsInfo: 使用缓存数据，dateLabel=$dateLabel, timeDiff=${timeDiff}ms")
                setDataList(cacheData.response)
                return
            } else {
                //步骤5：缓存无效（超过60秒），重新请求接口
                AppLog.d("queryInsightsInfo: 缓存数据过期，重新请求，dateLabel=$dateLabel, timeDiff=${timeDiff}ms")
                // Removed before the request so a failed request does not leave a stale entry
                // behind.
                insightsCacheMap.remove(dateLabel)
            }
        }

        //步骤8：调用接口
        lastQueryInsightsTime = currentTime
        AppLog.d("queryInsightsInfo: 发起网络请求，dateLabel=$dateLabel, cycleState=$cycleState")
        // Carries the state label and pregnancy day from getCycleState, the current mode, the page
        // name and the date key.
        val myDailyInsightsReq = DailyInsightsReq().apply {
            this.cycleState = cycleState
            this.mode = getMyDailyInsightModeType()
            this.moduleType = "MyDailyInsights"
            this.pageName = pageName
            this.pregnantDay = pregnantDay
            this.dateLabel = dateLabel
        }
        // dateLabel is captured by the callback, so a late response is cached under the day it was
        // requested for, even if another day has been chosen since.
        ServerApi.getMyDailyInsights(myDailyInsightsReq,object : EmptyObserver<HomeViewModule>() {
            override fun onSuccess(data: HomeViewModule?) {
                super.onSuccess(data)
                //步骤9：接口调用成功后，缓存返回数据
                data?.myDailyInsights?.let { newMyDailyInsights ->
                    newMyDailyInsights.dataList?.let { dataList ->
                        needSmoothScroll = true
                        // needSmoothScroll is raised only here, and nothing in this class clears
                        // it; a null body or list leaves both the cache and the shown list
                        // unchanged.
                        insightsCacheMap[dateLabel] = CacheData(dataList, System.currentTimeMillis())
                        setDataList(newMyDailyInsights.dataList)
                        AppLog.d("queryInsightsInfo: 网络请求成功，已缓存数据，dateLabel=$dateLabel")
                    }
                }
            }

            // The cache is left untouched; the refresh message lets the module redraw with
            // whatever list it already has.
            override fun onServerError(apiMessage: String?, errorResponse: ApiErrorResponse?) {
                super.onServerError(apiMessage, errorResponse)
                AppLog.d("queryInsightsInfo: 网络请求失败，dateLabel=$dateLabel, error=${errorResponse?.message}")
                MyToastUtils.showMyToast(errorResponse?.message)
                // 请求失败，通知模块刷新
                refreshMyDailyInsightsData()
            }
        })
    }

    /**
     * Loads this user's non-deleted cycles, excluding rows with cyc_number -100 or basis "-99", in
     * ascending cyc_number order, and returns the first one whose range contains the date.
     */
    fun queryLastCycle(date: Date): AlgCycle? {
        /**
         * 算法表
         */
        val algCycleDao = DBManager.getDaoInstance().algCycleDao
        val algCycleList = algCycleDao.queryBuilder()
            .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
            .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
            .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
            .where(AlgCycleDao.Properties.Deleted.eq(0))
            .orderAsc(AlgCycleDao.Properties.Cyc_number).list()
        // With no rows the method returns null.
        if (algCycleList != null && !algCycleList.isEmpty()) {
            /**
             * 取出最后一条数据
             */
            AppLog.i("algCycleListDB：" + algCycleList.size)
            // Used as the fallback when no cycle range contains the date.
            val algCycle = algCycleList.get(algCycleList.size - 1)

            /**
             * 循环周期集合，重新计算每个周期的开始时间和结束时间
             */
            for (i in algCycleList.indices) {

                /**
                 * 获取当前周期数据
                 */
                val algCycle1 = algCycleList.get(i)
                /**
                 * 周期开始时间 1、如果上次月经日期存在，就取出 2、如果不存在，就取预测的月经日期 月经日期
                 */
                var cycle_start =
                    DateUtil.stringDateToLong(algCycle1.cyc_menstruation_start_confirm) // 格式统一 日：时分：秒
                // A missing or too early confirmed start falls back to the forecast start.
                if (cycle_start < illState) {
                    cycle_start =
                        DateUtil.stringDateToLong(algCycle1.cyc_menstruation_start_forecast)
                }

                /**
                 * 当排除不能用的数据后，还小于有效时间，说明这个用户计算的周期还不能用
                 */
                if (cycle_start < illState) {
                    // One unusable row ends the whole search with null, even though later rows are
                    // never checked.
                    return null
                }
                /**
                 * 周期结束时间 1、如果下一条周期的月经日期存在，取其前一天
                 */
                var cycle_end = 0L
                // For every entry before the last, the end is the start of entry i+1 minus one day
                // (86 400 000 ms). The last entry, or one whose neighbour has no usable start,
                // uses its own cyc_end.
                if (i < algCycleList.size - 1) {
                    val algCycle2 = algCycleList.get(i + 1)
                    cycle_end = DateUtil.stringDateToLong(algCycle2
                        .cyc_menstruation_start_confirm) - DAY_TIME
                    if (cycle_end < illState) { // 2、上次月经日期不存在，取预测月经
                        cycle_end = (DateUtil
                            .stringDateToLong(algCycle2.cyc_menstruation_start_forecast)
                                - DAY_TIME)
                    }
                }
                if (cycle_end < illState) {
                    cycle_end = DateUtil.stringDateToLong(algCycle1.cyc_end)
                }
                // Both bounds pass through DateUtil formatting and are parsed back, and the
                // comparison below uses these values rather than the raw ones.
                val cycleStart = DateUtil.getStartDate(cycle_start)
                val cycleEnd = DateUtil.getEndDate(cycle_end)
                val x1 = DateUtil.stringDateToLong(cycleStart)
                val x2 = DateUtil.stringDateToLong(cycleEnd)

                /**
                 * 判断选中日期是否在该周期内
                 */
                if (x1 <= date.getTime() && date.getTime() <= x2) {
                    // Both range ends are inclusive.
                    return algCycle1
                }
            }
            return algCycle
        }
        return null
    }

    /**
     * 刷新周期数据缓存（带时间判断）
     * @param c 上下文
     * @param pageName 页面名称
     * @param date 新选择的日期
     */
    fun refreshCycleDataJson(c: Context, pageName: String, date: Date) {
        val currentTime = System.currentTimeMillis()
        val newDateStr = DateUtil.getYYMMDDStr(date)
        this.currentChooseDate = date

        // Recalculates when the day changes or at least 100 ms have passed; a repeat call for the
        // same day within 100 ms returns without querying.
        if (lastCycleDataJsonDate != newDateStr || currentTime - lastGetCycleDataJsonTime >= QUERY_INSIGHTS_INTERVAL) {
            // 需要重新计算
            AppLog.d("refreshCycleDataJson: 重新计算cycleDataJson，date=$newDateStr")
            cycleDataJson =
                YearCalendarDataUtils.getInstance().getSelectDayDailyLog(c, date.getTime() / 1000)
            lastGetCycleDataJsonTime = currentTime
            lastCycleDataJsonDate = newDateStr
        } else {
            return
        }
        val cycleStateInfo = getCycleState(cycleDataJson, currentChooseDate)
        AppLog.d("cycleStateInfo=" + cycleStateInfo)
        if (cycleStateInfo != null) {
            queryInsightsInfo(
                pageName,
                currentChooseDate,
                cycleStateInfo.cycleState,
                cycleStateInfo.pregnantDay
            )
        } else {
            // No state means no request; listeners are still told to refresh so they redraw the
            // current list.
            refreshMyDailyInsightsData()
        }
    }
}
