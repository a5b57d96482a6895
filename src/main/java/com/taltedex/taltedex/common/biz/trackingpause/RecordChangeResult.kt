/*
 * Carries a record change's rule, effect, resulting pause state and optional resume entry.
 */
package com.taltedex.taltedex.common.biz.trackingpause

data class RecordChangeResult(
    val rule: String,
    val effect: RecordChangeEffect,
    val state: TrackingPauseState,
    /** 恢复入口，可为 null */
    val resumeEntry: String? = null
)
