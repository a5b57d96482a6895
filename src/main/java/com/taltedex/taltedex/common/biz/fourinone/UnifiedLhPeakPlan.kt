/*
 * Holds one peak calculation's result: the chosen peak strip or none, the desired autoPeak per
 * strip id, the daily representatives, and the Decision the calculation reached.
 */
package com.taltedex.taltedex.common.biz.fourinone

import taltedex.eh.com.datalibrary.db.entity.TestStrip

data class UnifiedLhPeakPlan(
        val peak: TestStrip?,
        val desiredAutoPeakById: Map<String, Int>,
        val representatives: List<DailyLhRepresentative>,
        val decision: Decision) {
    enum class Decision {
        MANUAL_PEAK_PRESENT,
        INSUFFICIENT_POINTS,
        BELOW_CANDIDATE_FLOOR,
        WAITING_FOR_FALL,
        PEAK_CONFIRMED
    }
}
