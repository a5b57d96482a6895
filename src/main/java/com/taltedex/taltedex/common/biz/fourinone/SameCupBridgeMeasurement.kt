/*
 * Holds a pair of automatic and manual T and C readings as floats.
 */
package com.taltedex.taltedex.common.biz.fourinone

data class SameCupBridgeMeasurement(
    val autoT: Float,
    val autoC: Float,
    val manualT: Float,
    val manualC: Float,
)
