/*
 * Decides whether the OPK dialog may appear and records the days it appeared. Those days are kept
 * per user in data preferences as one comma-separated "yyyy-MM-dd" string. isOPKDialog checks
 * cycle conditions from CycleDataUtils and then asks isShow to read the stored days. putDate
 * appends today when the dialog is shown, and that stored day is what later isShow calls count.
 * isOPKDialog returns true when the dialog must not be shown.
 */
package taltedex.eh.com.home.utils

import android.text.TextUtils
import com.taltedex.taltedex.common.biz.data.CycleDataUtils
import com.taltedex.taltedex.common.biz.data.TodayInCycleData
import java.util.Date
import taltedex.eh.com.datalibrary.App
import taltedex.eh.com.datalibrary.configure.UserInfoSp
import taltedex.eh.com.datalibrary.main.DataManager
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class OPKDailyLogUtils {

    private val DAILYLOG_OPK_KEY = "OPK_DAILY_LOG"
    private val pattern = "yyyy-MM-dd"

    /**
     * The key includes the current user id, so each account has its own list of days.
     */
    private fun getKey(): String {
        return "${DAILYLOG_OPK_KEY}_${UserInfoSp.getInstance().taltedexUserId}"
    }

    /**
     * Returns true when the dialog has to be held back: today is already stored, or at least three
     * stored days fall inside the cycle's start-to-end range; no stored value gives false.
     */
    private fun isShow(date: Date, data: TodayInCycleData): Boolean {
        val value = DataManager.getDataPrefString(App.getInstance(), getKey())
        if (TextUtils.isEmpty(value)) {
            AppLog.d("没有本地数据")
            return false
        }

        val nowStr = DateUtil.formatTimestamp(date, pattern)
        // Substring match against the whole list, so today matches wherever it appears.
        if (value.contains(nowStr, false)) {
            AppLog.d("显示过: $nowStr")
            return true
        }

        var count = 0
        data.startTime
        value.split(",").forEach {
            if (!TextUtils.isEmpty(it)) {
                val time = DateUtil.parseString(it, pattern)?.time ?: 0L
                AppLog.d("time: $time , $it")
                // Both bounds are inclusive, and entries that fail to parse count as time 0.
                if (time >= data.startTime && data.endTime >= time) {
                    count++
                    AppLog.d("周期内弹出过: $it")
                }

                // Returns as soon as the third in-range day is counted, e.g. three stored days all
                // inside the cycle give true.
                if (count >= 3) {
                    AppLog.d("周期弹出超过3次")
                    return true
                }
            }
        }

        AppLog.d("满足弹出次数 $count")
        return false
    }

    /**
     * true 不满足 OPK 弹窗条件
     * false 满足条件，可弹出 OPK 弹窗
     * */
    fun isOPKDialog(date: Date): Boolean {

        // Cycle data for the given date; the boolean arguments are passed to
        // CheckCurrentTimeCycleData as they are.
        val cda = CycleDataUtils.getInstance()
            .CheckCurrentTimeCycleData(
            date.time,
            true,
            false,
            true,
        )
        AppLog.d(cda.toString())
        //不是最新周期内
        if (!cda.isTheLatestCycle) {
            AppLog.d("不是最新周期 ,也不是 预测周期")
            return true
        }

        if (cda.isLogTest) {
            AppLog.d("本周期上传过LH试纸")
            return true
        }

        //不处于  排卵日前且经期后的日期（含排卵日）
        if (!(cda.isTodayIsAfterPeriodBeforeInOvu)) {
            AppLog.d("不处于  排卵日前且经期后的日期（含排卵日）")
            return true
        }

        // The display cap is checked against the current time, not the date argument.
        val nowDate = Date()
        if (isShow(nowDate, cda)) {
            AppLog.d("弹窗超标")
            return true
        }

        //满足条件，可弹出 OPK 弹窗
        return false

    }


    /**
     * Appends today at most once per day, so repeated calls on one day keep one entry; the first
     * entry is written without a leading comma.
     */
    fun putDate() {
        val value = DataManager.getDataPrefString(App.getInstance(), getKey())

        val nowStr = DateUtil.formatTimestamp(Date(), pattern)

        if (!value.contains(nowStr, false)) {
            val newValue = if (!TextUtils.isEmpty(value)) "${value},${nowStr}" else nowStr
            DataManager.saveDataPrefString(App.getInstance(), getKey(), newValue)
        }
        AppLog.d("存储的date: ${DataManager.getDataPrefString(App.getInstance(), getKey())}")
    }
}
