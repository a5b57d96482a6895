/*
 * Decides when to show two prompts after a period is added or edited: an ovulation-test (OPK)
 * popup, and a page with a predicted fertile window. For the popup, isOPKDialog reads and clears
 * the OPKFirst flag and checks the current cycle's phase. isShow then counts the dates kept in a
 * comma-separated preference string, and putDate adds today's date to that string. For the page,
 * queryFertileWindowBanner sets haveFertileWindow in the background; showHavePredictionOVU needs
 * that flag before it stores currentOvu and highDay. showLogPeriodPerdictFerWindowPage then uses
 * those two values, records them and clears them. All of this state lives in the singleton's
 * fields, so the order of calls matters.
 */
package taltedex.eh.com.maincalendar.dialog

import android.text.TextUtils
import com.taltedex.taltedex.common.biz.api.entity.response.CalendarBannerResp
import com.taltedex.taltedex.common.biz.data.CycleDataUtils
import com.taltedex.taltedex.common.biz.data.TodayInCycleData
import com.taltedex.taltedex.common.biz.route.FlutterPage
import com.taltedex.taltedex.common.biz.utils.MembershipUtils
import com.taltedex.taltedex.common.biz.utils.data.HomeTopTitleUtils
import com.taltedex.taltedex.common.http.client.EmptyObserver
import java.util.Date
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * 新增/编辑经期后，OPK弹窗相关策略。
 * 一个周期内最多弹出3次；每天只弹出一次
 */
object OPKEditPeriodUtils {

    /**
     * Holds popup dates for the phase after the period and before high fertility; KEY2 holds dates
     * for every other phase. Both keys get "_" and the user id added, so each user has separate
     * lists.
     */
    private const val EIDT_PERIOD_OPK_KEY1 = "EIDT_PERIOD_OPK_KEY1"
    private const val EIDT_PERIOD_OPK_KEY2 = "EIDT_PERIOD_OPK_KEY2"
    /**
     * Holds the "highDate_ovulation" string of the last fertile window that was opened, so the
     * same window is not shown twice.
     */
    private const val LAST_SHOW_FERTILITY_WINDOW_KEY = "LAST_SHOW_FERTILITY_WINDOW_KEY"
    /**
     * Stored dates use this format, and the substring checks in isShow and putDate only work if
     * every entry uses it too.
     */
    private const val pattern = "yyyy-MM-dd"
    /**
     * Set together with highDay in showHavePredictionOVU and cleared together in
     * showLogPeriodPerdictFerWindowPage; the page opens only when both are non-null.
     */
    private var currentOvu: String? = null
    private var highDay: String? = null
    /**
     * Reset to false at the start of each banner query and becomes true only after a successful
     * response with a non-empty module; a failed query leaves it false.
     */
    private var haveFertileWindow = false

    /**
     *是否还有满足条件但还没有显示的 edit period OPK popup
     */
    fun hasPendingEditPeriodPopup(): Boolean {
        // True if an OPK check has been requested but not yet run, or if a fertile-window page is
        // waiting to be opened.
        return OPKFirst || (currentOvu != null && highDay != null)
    }

    /**
     * 为 true 时 isOPKDialog 才会检查是否弹窗，检查后复位
     */
    var OPKFirst = false
    private fun getKey(data: TodayInCycleData): String {
        if (data.isTodayIsAfterPeriodBeforeHighFertility){
            return EIDT_PERIOD_OPK_KEY1 + "_" + UserInfoSp.getInstance().taltedexUserId
        }
        return EIDT_PERIOD_OPK_KEY2 + "_" + UserInfoSp.getInstance().taltedexUserId
    }

    /**
     * 今天已弹出过，或本周期内已弹出3次时返回 true
     */
    private fun isShow(date: Date, data: TodayInCycleData): Boolean {
        // The value looks like "A,B,C", where each entry is a yyyy-MM-dd date on which the popup
        // was shown.
        val dataPrefString = DataManager.getDataPrefString(App.getInstance(), getKey(data))
        if (TextUtils.isEmpty(dataPrefString)) {
            AppLog.d("没有本地数据")
            return false
        }
        val today = DateUtil.formatTimestamp(date, pattern)
        // A plain substring match: if today's date appears anywhere in the list, the popup has
        // already been shown today.
        if (dataPrefString.contains(today)) {
            AppLog.d("显示过: $today")
            return true
        }
        var i = 0

        val start = data.startTime
        val end = data.endTime
        for (s in dataPrefString.split(",".toRegex()).toTypedArray()) {
            if (!TextUtils.isEmpty(s)) {
                // An entry that cannot be parsed becomes 0, so it only counts if the cycle range
                // includes 0.
                val time = DateUtil.parseString(s, pattern)?.time ?: 0L
                AppLog.d("time: $time , $s")
                // Both ends of the range are inclusive, and dates from earlier cycles fall outside
                // it. For example, three stored dates between startTime and endTime return true on
                // the third, while one date from the last cycle adds nothing.
                if (time >= start && end >= time) {
                    i++
                    AppLog.d("周期内弹出过: $s")
                }
                if (i >= 3) {
                    AppLog.d("周期弹出超过3次")
                    return true
                }
            }
        }
        AppLog.d("满足弹出次数 $i")
        return false
    }

    /**
     * 判断新增/编辑经期后是否可以弹出OPK弹窗。
     *
     * @return 可以弹窗时返回当前周期数据，否则返回 null
     */
    fun isOPKDialog(): TodayInCycleData? {
        if (!OPKFirst) {
            AppLog.d("没有满足   录入/变更最大一个（日期最新）确认经期；")
            return null
        }
        // The flag is cleared before any check runs, so one request leads to at most one
        // evaluation, even if that evaluation returns null.
        OPKFirst = false
        val time = Date()
        val todayInCycleData = CycleDataUtils.getInstance()
            .CheckCurrentTimeCycleData(time.time, true, false, true)
        AppLog.d(todayInCycleData.toString())
        if (!todayInCycleData.isTheLatestCycle) {
            AppLog.d("不是最新周期 ,也不是 预测周期")
            return null
        }
        if (todayInCycleData.isLogTest) {
            AppLog.d("本周期上传过LH试纸")
            return null
        }

        // Only these two phases, before ovulation, are allowed to show the popup.
        if (todayInCycleData.isTodayIsAfterPeriodBeforeHighFertility || todayInCycleData.isTodayIsInHighFertilityBeforeOvu){
            if (isShow(time, todayInCycleData)) {
                AppLog.d("弹窗超标")
                return null
            }else{
                AppLog.d("可以弹窗")
                // The same data should later go to putDate. Its phase chooses the key through
                // getKey, so the phase must match the one isShow read here.
                return todayInCycleData
            }
        }else{
            AppLog.d("不处于  排卵日前且经期后的日期")
            return null
        }
    }

    /**
     * 记录本次弹窗
     */
    fun putDate(date: Date, data: TodayInCycleData) {
        val key = getKey(data)
        var dataPrefString = DataManager.getDataPrefString(App.getInstance(), key)
        val today = DateUtil.formatTimestamp(date, pattern)
        // Recording twice on the same day adds nothing. Otherwise "A,B" becomes "A,B,T", where T
        // is today's date, and an empty value becomes just "T".
        if (!dataPrefString.contains(today)) {
            if (!TextUtils.isEmpty(dataPrefString)) {
                dataPrefString = "$dataPrefString,$today"
            } else {
                dataPrefString = today
            }
            DataManager.saveDataPrefString(App.getInstance(), key, dataPrefString)
        }
        AppLog.d("存储的date: " + DataManager.getDataPrefString(App.getInstance(), key))
    }

    fun queryFertileWindowBanner() {
        haveFertileWindow = false
        // The callback runs in the background, so showHavePredictionOVU sees true only after this
        // request has succeeded.
        MembershipUtils.queryBannerPageLink("AfterPeriodPredictFertileWindowModule", object :
            EmptyObserver<CalendarBannerResp?>() {
            override fun onSuccess(t: CalendarBannerResp?) {
                super.onSuccess(t)
                haveFertileWindow = t?.afterPeriodPredictFertileWindowModule?.isNotEmpty()?:false
            }
        })
    }

    /**
     *  录入/变更经期后，判断是否需要进入预测易孕期页面，
     *  满足条件时记录排卵日与易孕期开始日
     */
    fun showHavePredictionOVU(){
        if (!haveFertileWindow){
            AppLog.devLog("erp未配置数据")
            return
        }
        val confirmCycle = HomeTopTitleUtils.getInstance().queryConfirmCycle()
        if (confirmCycle.isNotEmpty()) {
            // The last confirmed cycle is treated as the current one; the one before it is looked
            // up further down.
            val cycle = confirmCycle.lastOrNull()
            if (cycle != null) {
                AppLog.devLog("最后一个确认周期 : $cycle")
                // A valid confirmed ovulation date is used first; otherwise the forecast date is
                // used.
                var confirm = cycle.cyc_ovulation_confirm
                if (!isValid(confirm)) {
                    confirm = cycle.cyc_ovulation_forecast
                }
                if (!TextUtils.isEmpty(confirm)) {
                    val confirmDate = DateUtil.stringDateToLong(confirm)
                    // The window start is five days before ovulation: ovulation on day D gives day
                    // D-5.
                    val highDay = confirmDate - DateUtil.oneDayTime*5
                    var highDate = DateUtil.getDefaultDateStr(highDay)
                    // If D-5 falls on or before the confirmed end of the period, the forecast
                    // fertile start is used instead.
                    if (highDay <= DateUtil.stringDateToLong(cycle.cyc_menstruation_end_confirm)){
                        // 不晚于经期结束时，改用预测的易孕期开始日
                        highDate = cycle.cyc_fertile_start_forecast
                    }
                    // Only an ovulation date after today's noon counts. After that, any recorded,
                    // LH-peak or BBT ovulation date stops the page from opening.
                    if (confirmDate > DateUtil.getTodayNoonTimestamp()){
                        AppLog.devLog("当前有预测ovu,并且在今天之后")
                        if (isValid(cycle.cyc_ovulation_user_record)){
                            AppLog.devLog("当前有收到标记ovu")
                            return
                        }
                        if (isValid(cycle.ovulationDayLhPeak)){
                            AppLog.devLog("当前有收到lh ovu")
                            return
                        }

                        if (isValid(cycle.cyc_ovulation_BBT_rise)){
                            AppLog.devLog("当前有收到bbt ovu")
                            return
                        }
                        // Built in the same "highDate_ovulation" form that
                        // showLogPeriodPerdictFerWindowPage saves, so the two can be compared
                        // directly.
                        val fertilityWindow = "${highDate}_$confirm"
                        //判断是否已经显示过
                        if (TextUtils.equals(
                                fertilityWindow,
                                UserInfoSp.getInstance().getString(LAST_SHOW_FERTILITY_WINDOW_KEY)
                            )) {
                           AppLog.devLog("该Fertility window已经弹出过了: $fertilityWindow")
                            return
                        }
                        val preCycle =
                            confirmCycle.getOrNull(confirmCycle.size-2)
                        if (preCycle !=null) {
                            AppLog.devLog("上一个确认周期 : $preCycle")
                            // 上一个周期
                            val cycleLength =
                                (DateUtil.stringDateToLong(preCycle.cyc_end) - DateUtil.stringDateToLong(
                                    preCycle.cyc_menstruation_start_confirm
                            )) / DateUtil.oneDayTime + 1
                            // Counts days including both ends: a start and end 27 days apart give
                            // 28. Any length outside 21 to 35 stops the page from opening.
                            AppLog.devLog("cycleLength: $cycleLength")
                            if (cycleLength>35 || cycleLength <21){
                                // 超过正常范围的周期忽略
                                return
                            }
                            val aiPeakDay = preCycle.ovulationDayAIPeak
                            if (isValid(aiPeakDay)){
                                // 本周期经期开始距上一周期AI排卵日的天数
                                val range = (DateUtil.stringDateToLong(cycle.cyc_menstruation_start_confirm)-DateUtil.stringDateToLong(aiPeakDay))/DateUtil.oneDayTime
                                AppLog.devLog("aiPeak: $range")
                                // The number of whole days from the previous cycle's AI peak to
                                // this period's start. A gap of 9 days stops here; a gap of 10
                                // continues.
                                if (range <= 9){
                                    AppLog.devLog("本次录入的经期距离上一周期算法预测的AI peak天数<=9天")
                                    // 不超过9天则不弹窗预测
                                    return
                                }
                            }
                        }
                        // The two fields are set together at the end of this step, so any early
                        // return above leaves earlier pending values untouched.
                        AppLog.devLog("可以进入预测页面")
                        //满足条件
                        currentOvu = confirm
                        OPKEditPeriodUtils.highDay = highDate
                    }
                }
            }
        }
    }

    private fun isValid(date : String?):Boolean{
        // A date is valid only if it is non-empty and its timestamp is later than
        // MemData.VALID_TIME_MILLISECOND.
        return !TextUtils.isEmpty(date) && DateUtil.stringDateToLong(date) > MemData.VALID_TIME_MILLISECOND

    }

    /**
     * 跳转预测排卵日落地页
     */
    fun showLogPeriodPerdictFerWindowPage():Boolean {
        if (currentOvu != null && highDay != null) {
            // The window is saved before the page opens, so later runs of showHavePredictionOVU
            // skip the same window.
            UserInfoSp.getInstance().putString(LAST_SHOW_FERTILITY_WINDOW_KEY, highDay+"_"+currentOvu)
            FlutterPage
                .openFlutterPage("afterLogPeriodPerdictFerWindowPage")
                .withString("ferWinStartDate", highDay)
                .withString("ovuDate", currentOvu)
                .navigation()
            // Both fields are cleared after opening, so each stored window opens the page at most
            // once, and hasPendingEditPeriodPopup no longer counts it.
            highDay = null
            currentOvu = null
            return true
        }
        return false
    }


}
