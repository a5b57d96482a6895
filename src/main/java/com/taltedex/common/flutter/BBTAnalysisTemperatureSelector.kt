/*
 * Reduces temperature readings to one per record day, keyed by the formatted day string, and
 * orders the kept readings newest first by parsed measure time.
 */
package com.taltedex.common.flutter

import java.util.Date
import java.util.LinkedHashMap
import taltedex.eh.com.datalibrary.db.entity.Temperature
import taltedex.eh.com.datalibrary.main.MemData
import taltedex.eh.com.utillibrary.util.DateUtil

internal object BBTAnalysisTemperatureSelector {
    /**
     * A reading whose date does not parse past MemData.VALID_TIME_MILLISECOND gets no key, so
     * firstPerDay skips it.
     */
    private fun recordDateKey(value: String?): String? {
        val timestamp = BBTAnalysisCycleDateMapper.parseDateToLong(value)
        if (timestamp <= MemData.VALID_TIME_MILLISECOND) return null
        return DateUtil.getSimpleDateForRecord(Date(timestamp))
    }

    // Keeps the earliest reading of each record day, newest day first.
    fun firstPerDay(list: List<Temperature>): List<Temperature> =
        list
            .fold(LinkedHashMap<String, Temperature>()) { selected, temperature ->
                val key = recordDateKey(temperature.measure_date) ?: return@fold selected
                val current = selected[key]
                // Strict less-than keeps the reading seen first when two readings on a day share
                // the same time.
                if (current == null || measureTime(temperature) < measureTime(current)) {
                    selected[key] = temperature
                }
                selected
            }
            .values
            .sortedByDescending(::measureTime)
            .toMutableList()

    fun measureTime(temperature: Temperature): Long =
        BBTAnalysisCycleDateMapper.parseDateToLong(temperature.measure_date)
}
