/*
 * Builds one JSON array that describes every cycle the loaders return, for a chart.
 * getCurrentUserCycleDataJson calls the three loaders once each and groups cover lines by cycle
 * number. It then turns each cycle into a map in buildCyclePayload and serializes the list with
 * Gson. Most dates are picked by validCycleDate: a value counts only if DateUtil.stringDateToLong
 * gives more than MemData.VALID_TIME_MILLISECOND. Every cycle uses the same phase-day list, but
 * each one keeps only the days inside its own start-to-end range.
 */
package com.taltedex.common.flutter

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.utils.BBTSpikeUtils
import java.util.Date
import taltedex.eh.com.datalibrary.alg.bean.DayUnitDSOutput
import taltedex.eh.com.datalibrary.db.client.DBManager
import taltedex.eh.com.datalibrary.db.entity.AlgCycle
import taltedex.eh.com.datalibrary.db.entity.CoverLine
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.datalibrary.util.CycleDayRecordUtil
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil

/**
 * The defaults are the companion's loaders, which read the database and in-memory state. Any
 * function with the same shape can be passed in place of one.
 */
class A4in1ChartCycleDataProvider(
    private val gson: Gson = Gson(),
    private val cycleLoader: () -> List<AlgCycle> = ::loadCycles,
    private val coverLineLoader: () -> List<CoverLine> = ::loadCoverLines,
    private val phaseDayLoader: () -> List<DayUnitDSOutput> = ::loadDayUnitOutputs,
) {
    /**
     * The output order follows cycleLoader; the default loader sorts by descending cycle number.
     * If there are no cycles, the result is an empty JSON array.
     */
    fun getCurrentUserCycleDataJson(): String {
        val cycles = cycleLoader()
        // A cycle number with no cover lines gives null in the lookup, and buildCoverLines turns
        // that into an empty list.
        val coverLinesByCycleNumber = coverLineLoader()
            .groupBy { it.cyc_number }
        val phaseDays = phaseDayLoader()

        val payloads = cycles.map { cycle ->
            buildCyclePayload(cycle, coverLinesByCycleNumber[cycle.cyc_number], phaseDays)
        }
        AppLog.d("getCurrentUserCycleData size: ${payloads.size}")
        return gson.toJson(payloads)
    }

    private fun buildCyclePayload(
        cycle: AlgCycle,
        coverLines: List<CoverLine>?,
        phaseDays: List<DayUnitDSOutput>,
    ): Map<String, Any?> {
        // The confirmed start is used only if it parses above the threshold. Otherwise the
        // forecast is used, and it is not checked.
        val isMenstruationStartConfirm =
            DateUtil.stringDateToLong(cycle.cyc_menstruation_start_confirm) > MemData.VALID_TIME_MILLISECOND
        val menstruationStart = if (isMenstruationStartConfirm) {
            cycle.cyc_menstruation_start_confirm
        } else {
            cycle.cyc_menstruation_start_forecast
        }
        // The raw end string fills both endTime and cycleEndDate, and it also sets the upper bound
        // for phaseDays.
        val cycleEnd = cycle.cycleEndDateStr
        // This follows the same rule as the start date: the confirmed value if valid, otherwise
        // the unchecked forecast.
        val cycleOvulation = if (DateUtil.stringDateToLong(cycle.cyc_ovulation_confirm) > MemData.VALID_TIME_MILLISECOND) {
            cycle.cyc_ovulation_confirm
        } else {
            cycle.cyc_ovulation_forecast
        }

        // startTime always holds a value from one of the two fields, but periodStartDate is null
        // when neither field is valid. The raw confirm and forecast strings are sent as well. For
        // ovulationDate, a valid user record wins first, then the confirmed date, then BBT rise,
        // LH peak, AI peak and finally the forecast.
        return mapOf(
            "cycleNum" to cycle.cyc_number,
            "startTime" to menstruationStart,
            "endTime" to cycleEnd,
            "cycleEndDate" to cycleEnd,
            "cycleEnd" to cycle.cyc_end,
            "ovuTime" to cycleOvulation,
            "cycleType" to cycle.cyc_type,
            "isConfirm" to isMenstruationStartConfirm,
            "periodStartDate" to validCycleDate(
                cycle.cyc_menstruation_start_confirm,
                cycle.cyc_menstruation_start_forecast,
            ),
            "periodEndDate" to validCycleDate(
                cycle.cyc_menstruation_end_confirm,
                cycle.cyc_menstruation_end_forecast,
            ),
            "menstruationStartConfirm" to cycle.cyc_menstruation_start_confirm,
            "menstruationStartForecast" to cycle.cyc_menstruation_start_forecast,
            "menstruationEndConfirm" to cycle.cyc_menstruation_end_confirm,
            "menstruationEndForecast" to cycle.cyc_menstruation_end_forecast,
            "fertileStartDate" to validCycleDate(
                cycle.cyc_fertile_start_confirm,
                cycle.cyc_fertile_start_forecast,
            ),
            "fertileEndDate" to validCycleDate(
                cycle.cyc_fertile_end_confirm,
                cycle.cyc_fertile_end_forecast,
            ),
            "fertileWindowStartConfirm" to cycle.cyc_fertile_start_confirm,
            "fertileWindowStartForecast" to cycle.cyc_fertile_start_forecast,
            "fertileWindowEndConfirm" to cycle.cyc_fertile_end_confirm,
            "fertileWindowEndForecast" to cycle.cyc_fertile_end_forecast,
            "ovulationDate" to validCycleDate(
                cycle.cyc_ovulation_user_record,
                cycle.cyc_ovulation_confirm,
                cycle.cyc_ovulation_BBT_rise,
                cycle.getOvulationDayLhPeak(),
                cycle.getOvulationDayAIPeak(),
                cycle.cyc_ovulation_forecast,
            ),
            "ovulationDayForecast" to cycle.cyc_ovulation_forecast,
            "ovulationDayConfirm" to cycle.cyc_ovulation_confirm,
            "ovulationDayUserRecord" to cycle.cyc_ovulation_user_record,
            "ovulationDayBBTRise" to cycle.cyc_ovulation_BBT_rise,
            "ovulationDayLHPeak" to cycle.getOvulationDayLhPeak(),
            "ovulationDayAIPeak" to cycle.getOvulationDayAIPeak(),
            "cycOvulationAIPeak" to cycle.getOvulationDayAIPeak(),
            "nextMenstruationStartForecast" to cycle.cyc_next_menstruation_start_forecast,
            "nextMenstruationEndForecast" to cycle.cyc_next_menstruation_end_forecast,
            "nextOvulationDayForecast" to cycle.cyc_next_ovulate_forecast,
            "nextFertileWindowStartForecast" to cycle.cyc_next_fertile_start_forecast,
            "nextFertileWindowEndForecast" to cycle.cyc_next_fertile_end_forecast,
            "phaseDays" to buildPhaseDays(
                DateUtil.stringDateToLong(menstruationStart),
                DateUtil.stringDateToLong(cycleEnd),
                phaseDays,
            ),
            "coverLines" to buildCoverLines(coverLines),
            "bbtSpikeDates" to buildBBTSpikeDates(cycle),
        )
    }

    /**
     * A cover line is dropped if either date fails validDate or if its temperature is null or
     * blank; the line's text is passed through as it is.
     */
    private fun buildCoverLines(coverLines: List<CoverLine>?): List<Map<String, Any>> {
        return coverLines.orEmpty().mapNotNull { coverLine ->
            val startDate = BBTAnalysisCycleDateMapper.validDate(coverLine.start_date)
            val endDate = BBTAnalysisCycleDateMapper.validDate(coverLine.end_date)
            val temperature = coverLine.temperature
            if (startDate == null || endDate == null || temperature == null || temperature.isBlank()) {
                return@mapNotNull null
            }
            mapOf(
                "startDate" to startDate,
                "endDate" to endDate,
                "temperature" to temperature,
            )
        }
    }

    /**
     * Only cycles with cyc_type 1 are considered, and the result holds at most one date.
     */
    private fun buildBBTSpikeDates(cycle: AlgCycle): List<String> {
        if (cycle.cyc_type != 1) {
            return emptyList()
        }
        val spikeDate = BBTAnalysisCycleDateMapper.resolveSpikeDate(cycle.cyc_ovulation_BBT_rise)
            ?: return emptyList()
        val spikeMillis = DateUtil.stringDateToLong(spikeDate)
        // A resolved date is also dropped if its parsed time is not above the threshold or if
        // BBTSpikeUtils.isCancelBBTSpike returns true for it.
        if (spikeMillis <= MemData.VALID_TIME_MILLISECOND || BBTSpikeUtils.isCancelBBTSpike(Date(spikeMillis))) {
            return emptyList()
        }
        return listOf(spikeDate)
    }

    private fun buildPhaseDays(
        startMillis: Long,
        endMillis: Long,
        phaseDays: List<DayUnitDSOutput>,
    ): List<Map<String, Any>> {
        // If either bound is invalid, no phase days are returned. When both are valid, the range
        // includes both ends.
        if (startMillis <= MemData.VALID_TIME_MILLISECOND || endMillis <= MemData.VALID_TIME_MILLISECOND) {
            return emptyList()
        }
        return phaseDays.mapNotNull { output ->
            if (output.date < startMillis || output.date > endMillis) {
                return@mapNotNull null
            }
            // A state that phaseType does not map is still sent as "ovulation" if either achieve
            // value is 4. For example, periodState 2 with periodAchieveForecast 4 gives
            // "ovulation", while periodState 2 with both achieve values 0 drops the day.
            val type = phaseType(output.periodState) ?: when {
                output.periodAchieveConfirm == 4 || output.periodAchieveForecast == 4 -> "ovulation"
                else -> return@mapNotNull null
            }
            mapOf(
                "date" to DateUtil.getSimpleDateForRecord(Date(output.date)),
                "type" to type,
                "periodState" to output.periodState,
                "periodAchieveConfirm" to output.periodAchieveConfirm,
                "periodAchieveForecast" to output.periodAchieveForecast,
                "isForecastData" to output.isForecastData,
                "dayOfCycle" to output.dayOfCycle,
            )
        }
    }

    /**
     * Only states 1, 3, 4 and 5 have names; every other state returns null.
     */
    private fun phaseType(periodState: Int): String? {
        return when (periodState) {
            1 -> "period"
            3 -> "highFertility"
            4 -> "peakFertility"
            5 -> "ovulation"
            else -> null
        }
    }

    /**
     * This returns the first argument, in the order given, whose parsed time is above the
     * threshold, or null if none is. For example, an invalid first value and a valid second one
     * gives the second.
     */
    private fun validCycleDate(vararg dateValues: String?): String? {
        return dateValues.firstOrNull { dateValue ->
            DateUtil.stringDateToLong(dateValue) > MemData.VALID_TIME_MILLISECOND
        }
    }

    companion object {
        /**
         * The loader keeps rows for the current MemData.userId with deleted equal to 0. It
         * excludes cycle number -100 and the user-record basis "-99", and sorts by cycle number,
         * highest first.
         */
        private fun loadCycles(): List<AlgCycle> {
            return DBManager.getDaoInstance()
                .algCycleDao
                .queryBuilder()
                .where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
                .where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
                .where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
                .where(AlgCycleDao.Properties.Deleted.eq(0))
                .orderDesc(AlgCycleDao.Properties.Cyc_number)
                .list()
        }

        /**
         * The cover lines come from MemData as they are; grouping by cycle number happens in the
         * caller.
         */
        private fun loadCoverLines(): List<CoverLine> {
            return MemData.getCoverLineList()
        }

        /**
         * The day outputs are read from the CycleDayRecordUtil singleton at call time and are not
         * filtered here.
         */
        private fun loadDayUnitOutputs(): List<DayUnitDSOutput> {
            return CycleDayRecordUtil.getInstance().dayUnitDSOutputList
        }
    }
}
