package com.taltedex.taltedex.common.biz.trackingpause

/** POST 合并结果。 */
data class PostMergeResult(
    val rule: String,
    val state: TrackingPauseState,
    val needsPost: Boolean = false,
)
