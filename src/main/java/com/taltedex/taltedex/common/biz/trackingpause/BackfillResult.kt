package com.taltedex.taltedex.common.biz.trackingpause

/** 补记评估结果。 */
data class BackfillResult(
    val rule: String,
    val state: TrackingPauseState,
    val paused: Boolean = false,
)
