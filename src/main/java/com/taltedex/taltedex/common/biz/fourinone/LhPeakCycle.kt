/*
 * Names one cycle window by key, with inclusive start and end strings.
 */
package com.taltedex.taltedex.common.biz.fourinone

data class LhPeakCycle(
    val key: String,
    val start: String,
    val end: String,
)
