/*
 * Carries the pause state after resuming, plus an optional resume entry.
 */
package com.taltedex.taltedex.common.biz.trackingpause

data class ResumeResult(
    val state: TrackingPauseState,
    val resumeEntry: String? = null
)
