/*
 * Formats debug lines for the LH peak flow, each prefixed with MARKER so they can be filtered.
 * event writes a line, while counts, rows and representatives only build strings for its detail,
 * with ratios at four decimals under Locale.US.
 */
package com.taltedex.taltedex.common.biz.fourinone

import taltedex.eh.com.datalibrary.db.entity.TestStrip
import taltedex.eh.com.datalibrary.util.LhEquivalentRatioResolver
import taltedex.eh.com.utillibrary.log.AppLog
import java.util.Locale

object UnifiedLhPeakLog {
    const val MARKER = "[LH_PEAK_FLOW]"

    /**
     * A blank traceId is logged as "-".
     */
    fun event(traceId: String, phase: String, detail: String) {
        AppLog.d("$MARKER trace=${traceId.ifBlank { "-" }} phase=$phase $detail")
    }

    /**
     * Counts every row of types 1, 4, 5 and 1001, deleted ones included; two type-4 rows give
     * {type1=0,type4=2,type5=0,type1001=0}.
     */
    fun counts(rows: List<TestStrip>): String =
        listOf(1, 4, 5, 1001)
            .joinToString(prefix = "{", postfix = "}") { type -> "type$type=${rows.count { it.type == type }}" }

    /**
     * A ratio the resolver cannot produce prints as null.
     */
    fun rows(rows: List<TestStrip>): String =
        rows.joinToString(prefix = "[", postfix = "]") { row ->
            val ratio = LhEquivalentRatioResolver.resolve(row)
                ?.let { String.format(Locale.US, "%.4f", it) }
                ?: "null"
            "{id=${row.strip_id.orEmpty()},type=${row.type},date=${row.test_date.orEmpty()},ratio=$ratio," +
                "autoPeak=${row.autoPeak},manualPeak=${row.lhpeak},deleted=${row.deleted}}"
        }

    fun representatives(rows: List<DailyLhRepresentative>): String =
        rows.joinToString(prefix = "[", postfix = "]") { row ->
            val ratio = String.format(Locale.US, "%.4f", row.equivalentRatio)
            "{id=${row.row.strip_id.orEmpty()},type=${row.row.type},day=${row.naturalDay},ratio=$ratio}"
        }
}
