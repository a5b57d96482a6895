/*
 * Bundles an identity with its measurement key, type, auto-peak value and optional equivalent
 * ratio.
 */
package com.taltedex.taltedex.common.biz.fourinone

data class LhPeakFact(
    val identity: String,
    val measurementKey: String?,
    val type: Int,
    val autoPeak: Int,
    val equivalentRatio: Double?,
)
