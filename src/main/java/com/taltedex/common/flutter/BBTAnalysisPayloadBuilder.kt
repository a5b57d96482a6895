/*
 * Builds the insertion-ordered maps for the BBT analysis view: cycleItem makes a row for a
 * confirmed cycle and temperatureItem a row for a reading. Both pass through appendCycleFields, so
 * cycle data sits under the same keys either way. Many values go out twice under alias keys, such
 * as cycleNumber and cycleNum.
 */
package com.taltedex.common.flutter

import taltedex.eh.com.datalibrary.db.entity.AlgCycle
import taltedex.eh.com.datalibrary.db.entity.CoverLine
import taltedex.eh.com.datalibrary.db.entity.Temperature
import taltedex.eh.com.datalibrary.main.MemData

object BBTAnalysisPayloadBuilder {
    private const val COVER_LINE_ALGORITHM = "CoverLine.getCoverLines"

    /**
     * Mutates item in place. None of the keys written here overlap the base keys set by cycleItem
     * or temperatureItem, so nothing they wrote is replaced.
     */
    fun appendCycleFields(
        item: MutableMap<String, Any?>,
        cycle: AlgCycle,
        coverLine: CoverLine?,
        endDate: String?
    ) {
        val ovulationFromBbt = BBTAnalysisCycleDateMapper.resolveOvulationDate(
            cycle.cyc_ovulation_BBT_rise
        )
        val bbtSpike = BBTAnalysisCycleDateMapper.resolveSpikeDate(cycle.cyc_ovulation_BBT_rise)
        // The real ovulation date is resolved from five inputs: the user record, the confirmed
        // date, the LH peak day, the BBT rise and the AI peak day.
        val realOvulation = BBTAnalysisCycleDateMapper.resolveRealOvulationDate(
            cycle.cyc_ovulation_user_record,
            cycle.cyc_ovulation_confirm,
            cycle.ovulationDayLhPeak,
            cycle.cyc_ovulation_BBT_rise,
            cycle.ovulationDayAIPeak
        )
        val forecastOvulation =
            BBTAnalysisCycleDateMapper.validDate(cycle.cyc_ovulation_forecast)
        // A cycle counts as ended only when endDate parses to a timestamp above
        // MemData.VALID_TIME_MILLISECOND. A value at or below that bound reads as still open.
        val isCycleEnded =
            BBTAnalysisCycleDateMapper.parseDateToLong(endDate) > MemData.VALID_TIME_MILLISECOND

        item["cycleNumber"] = cycle.cyc_number
        item["cycleNum"] = cycle.cyc_number
        item["cycleType"] = cycle.cyc_type
        item["isCycleEnded"] = isCycleEnded
        item["cycleEnded"] = isCycleEnded
        item["cycleStartDate"] = cycle.cyc_menstruation_start_confirm
        item["periodStartDate"] = cycle.cyc_menstruation_start_confirm
        item["periodEndDate"] = cycle.cyc_menstruation_end_confirm
        item["cycleEndDate"] = endDate
        item["ovulationDate"] = realOvulation
        item["ovulationDay"] = realOvulation
        item["forecastOvulationDate"] = forecastOvulation
        item["ovulationDayBBTRise"] = ovulationFromBbt
        item["bbtRiseDate"] = ovulationFromBbt
        item["bbtSpikeDate"] = bbtSpike
        item["coverLineTemperature"] = coverLine?.temperature
        item["coverLineStartDate"] = coverLine?.start_date
        item["coverLineEndDate"] = coverLine?.end_date
        item["nativeCoverLineAlgorithm"] = COVER_LINE_ALGORITHM
    }

    /**
     * Placeholder row for a confirmed cycle. Its measureDate is the confirmed period start, and
     * its temperature is fixed at 0, so it carries no reading of its own.
     */
    fun cycleItem(
        cycle: AlgCycle,
        coverLine: CoverLine?,
        endDate: String?,
        temperatureUnit: String,
        displayUnitType: Int
    ): Map<String, Any?> =
        linkedMapOf<String, Any?>(
            "isConfirmedCycle" to true,
            "temperatureUnit" to temperatureUnit,
            "temperatureUnitType" to displayUnitType,
            "measureDate" to cycle.cyc_menstruation_start_confirm,
            "temperature" to 0
        ).also {
            appendCycleFields(it, cycle, coverLine, endDate)
        }

    fun temperatureItem(
        temp: Temperature,
        hasInterferenceTag: Boolean,
        ownerCycle: AlgCycle?,
        coverLine: CoverLine?,
        endDate: String?,
        temperatureUnit: String,
        displayUnitType: Int,
        displayTemperature: Any?
    ): Map<String, Any?> =
        linkedMapOf<String, Any?>(
            "measureDate" to temp.measure_date,
            "temperature" to temp.temperature,
            "temperatureF" to temp.temperature,
            "displayTemperature" to displayTemperature,
            "temperatureUnit" to temperatureUnit,
            "temperatureUnitType" to displayUnitType,
            "temperatureId" to temp.temp_id,
            "tempId" to temp.temp_id,
            "isBBT" to temp.is_BBT,
            "isBbtPrimary" to (hasInterferenceTag || temp.is_BBT == 1)
        ).also {
            // The tag is copied only when hasInterferenceTag is set. Such a reading is also marked
            // isBbtPrimary, as is any reading whose is_BBT equals 1.
            if (hasInterferenceTag) {
                it["tag"] = temp.interferenceTag
                it["interferenceTag"] = temp.interferenceTag
            }
            // isConfirmedCycle mirrors whether an owning cycle was passed. Without one, no cycle
            // keys are added.
            it["isConfirmedCycle"] = ownerCycle != null
            ownerCycle?.let { cycle ->
                appendCycleFields(it, cycle, coverLine, endDate)
            }
        }
}
