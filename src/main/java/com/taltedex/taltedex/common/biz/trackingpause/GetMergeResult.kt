package com.taltedex.taltedex.common.biz.trackingpause

/** GET 合并结果。 */
data class GetMergeResult(
    val rule: String,
    val state: TrackingPauseState,
    val needsPost: Boolean = false,
    val needsBackfillEvaluation: Boolean = false,
    val resumeEntry: String? = null,
)
