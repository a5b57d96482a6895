/*
 * Carries the cycles and earlier peak facts for one recalculation, plus tracing labels that have
 * defaults.
 */
package com.taltedex.taltedex.common.biz.fourinone

data class LhPeakContext(
    val cycles: List<LhPeakCycle>,
    val beforeFacts: Map<String, LhPeakFact?>,
    val traceId: String = "-",
    val source: String = "UNKNOWN",
    val action: String = "RECALCULATE",
)
