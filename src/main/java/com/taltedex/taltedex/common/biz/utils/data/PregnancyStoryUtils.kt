/*
 * Turns the user's locally stored cycles into LastTTCCycleBean summaries for recent
 * trying-to-conceive cycles, and reads basic profile fields. queryCycle returns the user's cycles
 * newest first. getCurrentTTCCycle walks them and keeps those with cyc_type 1, computing cycle-day
 * numbers for the period, both phases, ovulation, LH peak and BBT rise through cycleDay. It also
 * attaches the LH test days and temperature days that queryTest and queryBBT find inside each
 * cycle's date range. The walk stops at the first non-type-1 cycle unless that cycle is the newest
 * one. Cycle days are whole UTC calendar-day differences plus an offset of zero to two days.
 */
package com.taltedex.taltedex.common.biz.utils.data

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.data.LastTTCCycleBean
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.AlgCycle
import taltedex.eh.com.datalibrary.db.entity.Temperature
import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao
import taltedex.eh.com.datalibrary.db.greendao.TemperatureDao
import taltedex.eh.com.datalibrary.db.greendao.TestStripDao
import taltedex.eh.com.datalibrary.db.greendao.UserDao
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

class PregnancyStoryUtils {
    /**
     * This Gson instance is only used to serialize cycles into dev logs.
     */
    val gson = Gson()

    fun getCurrentTTCCycle(): List<LastTTCCycleBean> {
        val lastTTCCycleBeanList = mutableListOf<LastTTCCycleBean>()
        val cycleList = queryCycle()
        // queryCycle orders by cycle number descending, so this is the newest cycle. The else
        // branch below uses it to skip a newest non-type-1 cycle instead of stopping.
        val lastCycle = cycleList.firstOrNull()
        for (cycleBean in cycleList) {
            AppLog.devLog("cycle: ${gson.toJson(cycleBean)}")
            if (cycleBean.cyc_type == 1) {
                AppLog.devLog("cycle: ------------------------")
                val lastTTCCycleBean = LastTTCCycleBean()
                lastTTCCycleBean.cycleNum = cycleBean.cyc_number
                val cycleStart = cycleBean.cyc_menstruation_start_confirm
                val cycleEnd = cycleBean.cyc_end
                // Only the text before the first space is kept, so a date-time string is reduced
                // to its date part.
                lastTTCCycleBean.startTime = cycleStart?.split(" ")?.firstOrNull()
                lastTTCCycleBean.endTime = cycleEnd?.split(" ")?.firstOrNull()

                // Start and end times have already been set on the bean, but a skipped cycle is
                // never added to the result.
                if (isInvalidValue(cycleStart)) {
                    // 这是预测经期. 虽然不会出现,但是还是要做个判断
                    AppLog.devLog("这是预测经期. 虽然不会出现,但是还是要做个判断")
                    continue
                }
                // 1. periodLength
                val cycleMenstruationEndConfirm = cycleBean.cyc_menstruation_end_confirm
                val cycleMenstruationEndForecast = cycleBean.cyc_menstruation_end_forecast
                // The period end uses the confirmed date and falls back to the forecast when the
                // confirmed date is empty or has the 1970-01-01 prefix.
                val bleedingEndDate =
                    if (isInvalidValue(cycleMenstruationEndConfirm)) cycleMenstruationEndForecast else cycleMenstruationEndConfirm
                // The first day is counted here: bleeding that ends 4 days after the start gives a
                // periodLength of 5.
                lastTTCCycleBean.periodLength = getCD(cycleStart, bleedingEndDate)

                // 2. follicularPhaseLength
                val cycleOvulationUserRecord = cycleBean.cyc_ovulation_user_record
                val cycleOvulationConfirm = cycleBean.cyc_ovulation_confirm
                val cycleOvulationForecast = cycleBean.cyc_ovulation_forecast
                // The ovulation day is chosen in this order: the user's record, then the confirmed
                // date, then the forecast. The forecast is used even if it is itself invalid, in
                // which case later lengths may be null.
                var ovulationDay = cycleOvulationUserRecord
                if (isInvalidValue(cycleOvulationUserRecord)) {
                    ovulationDay = cycleOvulationConfirm
                }
                if (isInvalidValue(ovulationDay)) {
                    ovulationDay = cycleOvulationForecast
                }
                // The first day is not counted: ovulation 13 days after the start gives 13. The
                // luteal length below is measured the same way, from the ovulation day to the
                // cycle end.
                lastTTCCycleBean.follicularPhaseLength =
                    getCD(cycleStart, ovulationDay, includeFirstDay = false)

                // 3. lutealPhaseLength
                lastTTCCycleBean.lutealPhaseLength =
                    getCD(ovulationDay, cycleEnd, includeFirstDay = false)

                // 4. cycleLength
                lastTTCCycleBean.cycleLength = getCD(cycleStart, cycleEnd)

                // 5. ovuCD
                lastTTCCycleBean.ovuCD = getCD(cycleStart, cycleBean.cyc_ovulation_confirm)

                // 6. ovuCDForecast
                lastTTCCycleBean.ovuCDForecast = getCD(cycleStart, cycleBean.cyc_ovulation_forecast)

                // 7. lhPeakCD
                val currentLhSpidek = getCD(cycleStart, cycleBean.ovulationDayLhPeak, includeFirstDay = false)
                // Tests come back sorted by date ascending, so the list's first and last entries
                // are the earliest and latest test cycle days. Several tests on one day collapse
                // to one entry, and tests whose day can't be computed are skipped.
                val testList = queryTest(cycleStart, cycleEnd)
                val lhTestCDList = mutableListOf<Int>()
                if (!testList.isNullOrEmpty()) {
                    testList.forEach { testItem ->
                        val testCD = getCD(cycleStart, testItem.test_date)
                        if (testCD != null && !lhTestCDList.contains(testCD)) {
                            lhTestCDList.add(testCD)
                        }
                    }
                }
                // lhTest stays unset unless there is a peak day or at least one test day. With
                // only a peak, the test-day fields stay unset.
                if (currentLhSpidek != null || !lhTestCDList.isNullOrEmpty()) {
                    val lhObj = LastTTCCycleBean.LhTestDTO()
                    lhObj.lhPeakCD = currentLhSpidek
                    if (lhTestCDList.isNotEmpty()) {
                        lhObj.testDay = lhTestCDList
                        lhObj.lhTestStartDayCD = lhTestCDList.first()
                        lhObj.lhTestEndDayCD = lhTestCDList.last()
                    }
                    lastTTCCycleBean.lhTest = lhObj
                }
                val bbtList = queryBBT(cycleStart, cycleEnd)
                val bbtDayList = mutableListOf<Int>()
                if (!bbtList.isNullOrEmpty()) {
                    bbtList.forEach { bbtItem ->
                        val bbtCD = getCD(cycleStart, bbtItem.measure_date)
                        if (bbtCD != null && !bbtDayList.contains(bbtCD)) {
                            bbtDayList.add(bbtCD)
                        }
                    }
                }
                // 8. ovuSpickCD
                val ovuSpickCD = getCD(cycleStart, cycleBean.cyc_ovulation_BBT_rise, bbtSpidek = true)
                if (ovuSpickCD != null || !bbtDayList.isNullOrEmpty()) {
                    val bbtObj = LastTTCCycleBean.BbtDTO()
                    bbtObj.bbtSpikeCD = ovuSpickCD
                    if (bbtDayList.isNotEmpty()) {
                        bbtObj.bbtDay = bbtDayList
                        bbtObj.bbtStartDayCD = bbtDayList.first()
                        bbtObj.bbtEndDayCD = bbtDayList.last()
                    }
                    lastTTCCycleBean.bbt = bbtObj
                }

                lastTTCCycleBeanList.add(lastTTCCycleBean)
            } else { // 只有最新的周期是孕期时才继续, 否则结束
                // Non-type-1 cycles: the newest one is skipped and the walk continues. Any later
                // one ends the walk, so only the TTC cycles that directly follow are collected.
                if (cycleBean == lastCycle) {
                    // 第一个是孕期. continue
                    AppLog.devLog("cycle: 第一个是孕期. continue")
                } else {
                    // 不是第一个
                    break
                }
            }
        }
        return lastTTCCycleBeanList
    }

    /**
     * Avatar and name keys are present only when base info exists. birthYear holds the stored
     * user's birthday field as is, or an empty string when there is no user row or no birthday.
     */
    fun getUserInfo(): HashMap<String?, Any?> {
        val userPropertyParam = hashMapOf<String?, Any?>()
        val userBaseInfo = taltedex.eh.com.datalibrary.main.MemData.getUserBaseInfo()
        val mUser = DBManager.getDaoInstance().userDao.queryBuilder().where(
            UserDao.Properties.User_id.eq(
                taltedex.eh.com.datalibrary.main.MemData.userId
            )
        ).list().firstOrNull()

        if (userBaseInfo != null) {
            userPropertyParam["avatarUrl"] = userBaseInfo.avatarUrl
            userPropertyParam["firstName"] = userBaseInfo.firstName
            userPropertyParam["lastName"] = userBaseInfo.lastName
        }
        userPropertyParam["birthYear"] = mUser?.birthday ?: ""
        return userPropertyParam
    }

    private fun getCD(
        startDate: String?,
        endDate: String?,
        includeFirstDay: Boolean = true,
        bbtSpidek: Boolean = false
    ): Int? {
        return cycleDay(startDate, endDate, includeFirstDay, bbtSpidek)
    }

    // 空值或 1970-01-01 开头的日期视为无效
    private fun isInvalidValue(value: String?): Boolean {
        // Both null and "" count as invalid, as does any value with the 1970-01-01 prefix.
        if (value.isNullOrEmpty()) {
            return true
        }
        return value.startsWith("1970-01-01")
    }

    /**
     * This returns null when there is no start date. Replacing the noon time widens the range to
     * the full first and last days; strings without "12:00:00" are used unchanged. A null end date
     * limits the range to the start day, and only rows with Deleted equal to 0 are kept.
     */
    private fun queryBBT(startDate: String?, endDate: String?): List<Temperature>? {
        if (startDate == null) {
            return null
        }
        val temperatureDao: TemperatureDao? = DBManager.getDaoInstance().temperatureDao
        val queryBuilder =
            temperatureDao!!.queryBuilder()
                .where(TemperatureDao.Properties.User_id.eq(taltedex.eh.com.datalibrary.main.MemData.userId))
                .where(TemperatureDao.Properties.Deleted.eq(0))
        return queryBuilder.where(
            TemperatureDao.Properties.Measure_date.between(
                startDate.replace("12:00:00", "00:00:00"),
                (endDate ?: startDate).replace("12:00:00", "23:59:59")
            )
        ).orderAsc(TemperatureDao.Properties.Measure_date)
            .list()

    }

    /**
     * Returns the current user's cycles, excluding rows that carry those two marker values and
     * deleted rows. They are ordered by cycle number descending, newest first.
     */
    fun queryCycle(): List<AlgCycle> {
        return DBManager.getDaoInstance().algCycleDao.queryBuilder()
            .where(AlgCycleDao.Properties.Cyc_user_id.eq(taltedex.eh.com.datalibrary.main.MemData.userId))
            .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
            .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
            .where(AlgCycleDao.Properties.Deleted.eq(0))
            .orderDesc(AlgCycleDao.Properties.Cyc_number)
            .list()
    }

    /**
     * The date range is built the same way as in queryBBT. Unlike the temperature query, rows are
     * kept whenever Deleted is anything other than 1, and only strip types 1, 4 or 5 are matched.
     */
    private fun queryTest(startDate: String?, endDate: String?): List<TestStrip>? {
        if (startDate == null) {
            return null
        }
        val testStripDao = DBManager.getDaoInstance().testStripDao
        return testStripDao.queryBuilder()
            .where(TestStripDao.Properties.User_id.eq(taltedex.eh.com.datalibrary.main.MemData.userId))
            .where(TestStripDao.Properties.Deleted.notEq(1))
            .where(
                testStripDao.queryBuilder().or(
                    TestStripDao.Properties.Type.eq(1), TestStripDao.Properties.Type.eq(4),
                    TestStripDao.Properties.Type.eq(5)
                )
            )
            .where(
                TestStripDao.Properties.Test_date.between(
                    startDate.replace(
                        "12:00:00",
                        "00:00:00"
                    ),
                    (endDate ?: startDate).replace("12:00:00", "23:59:59")
                )
            ).orderAsc(TestStripDao.Properties.Test_date)
            .list()
    }

    companion object {
        /**
         * This is the number of milliseconds in a 24-hour day.
         */
        private const val UTC_DAY_MILLIS = 86400000L

        /**
         * DateFormat.parse reads only a leading yyyy-MM-dd and ignores trailing text such as a
         * time. Parsing in UTC avoids daylight-saving shifts, so differences are exact day
         * multiples. The result is negative when the end is before the start, and null when either
         * value is missing or unparsable.
         */
        private fun calendarDaysBetween(startDate: String?, endDate: String?): Int? {
            if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty()) {
                return null
            }
            val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).apply {
                timeZone = java.util.TimeZone.getTimeZone("UTC")
            }
            return try {
                val startDateTime = dateFormat.parse(startDate)?.time ?: return null
                val endDateTime = dateFormat.parse(endDate)?.time ?: return null

                val diffInMillis = endDateTime - startDateTime
                val diffInDays = diffInMillis / UTC_DAY_MILLIS
                diffInDays.toInt()
            } catch (e: java.text.ParseException) {
                null
            }
        }

        // 周期日: 相差天数, includeFirstDay 与 bbtSpidek 各加一天
        internal fun cycleDay(
            startDate: String?,
            endDate: String?,
            includeFirstDay: Boolean = true,
            bbtSpidek: Boolean = false
        ): Int? {
            // includeFirstDay adds one and bbtSpidek adds another. The same start and end day
            // gives 1 by default, 0 without the first day, and 2 with both flags.
            var offset = if (includeFirstDay) 1 else 0
            val startDay = DateUtil.getYYMMDDDate(startDate)
            val endDay = DateUtil.getYYMMDDDate(endDate)
            if (bbtSpidek) {
                offset++
            }
            // Both dates must parse through DateUtil and lie at or after
            // MemData.VALID_TIME_MILLISECOND, otherwise the result is null.
            if (startDay != null && endDay != null &&
                endDay.time >= MemData.VALID_TIME_MILLISECOND &&
                startDay.time >= MemData.VALID_TIME_MILLISECOND
            ) {
                val days = calendarDaysBetween(startDate, endDate)
                if (days != null) {
                    return days + offset
                }
            }
            return null
        }
    }
}
