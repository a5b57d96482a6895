/*
 * Reports a recalculation's result, and every field defaults to empty or zero.
 */
package com.taltedex.taltedex.common.biz.fourinone

data class LhPeakOutcome(
    val affectedCycles: List<String> = emptyList(),
    val changedPeaks: List<Map<String, Any>> = emptyList(),
    val changedRecordCount: Int = 0,
)
