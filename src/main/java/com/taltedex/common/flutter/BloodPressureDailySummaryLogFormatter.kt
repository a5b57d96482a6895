/*
 * Builds a log line holding only the method name and the event's status.
 */
package com.taltedex.common.flutter

internal object BloodPressureDailySummaryLogFormatter {

    fun format(event: BloodPressureDailySummaryLogEvent): String =
        "method=getBloodPressureDailySummary status=${event.status}"
}
