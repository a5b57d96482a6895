/*
 * Validates the daily-summary-changed payload and returns its dates as a read-only list. Any shape
 * other than a one-key map holding a non-empty list of valid date strings throws the parse
 * exception.
 */
package com.taltedex.common.flutter

import java.util.Collections

object BloodPressureDailySummaryChangedPayload {
    const val INVALID_PAYLOAD_ERROR = "invalid_blood_pressure_daily_summary_changed"

    fun parse(payloadToHost: Any?): List<String> {
        val arguments = payloadToHost as? Map<*, *>
            ?: throw BloodPressureDailySummaryChangedParseException()
        // Extra keys are rejected, so {dates, source} fails even when every date is valid.
        if (arguments.size != 1 || !arguments.containsKey("dates")) {
            throw BloodPressureDailySummaryChangedParseException()
        }
        val listedDates = arguments["dates"] as? List<*>
            ?: throw BloodPressureDailySummaryChangedParseException()
        if (listedDates.isEmpty()) {
            throw BloodPressureDailySummaryChangedParseException()
        }
        // The LinkedHashSet drops repeats but keeps first order, so [d1, d2, d1] returns [d1, d2].
        val dates = listedDates.mapTo(LinkedHashSet<String>()) { payloadDate ->
            val date = payloadDate as? String
                ?: throw BloodPressureDailySummaryChangedParseException()
            // Whitespace padding is an invalid date payload, never a trimmed update key.
            if (!BloodPressureDateContract.isValid(date)) {
                throw BloodPressureDailySummaryChangedParseException()
            }
            date
        }
        return Collections.unmodifiableList(dates.toList())
    }
}
