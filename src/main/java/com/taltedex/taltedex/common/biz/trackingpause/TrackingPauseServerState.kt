package com.taltedex.taltedex.common.biz.trackingpause

/**
 * 服务端返回的追踪暂停状态
 */
data class TrackingPauseServerState(
    val paused: Boolean = false,
    val hasRecord: Boolean = false,
    val source: String? = null,
    val pausedAt: Long? = null,
    val resumeEntry: String? = null,
    val lastOperationTime: Long? = null,
    val featureEnabled: Boolean? = null,
    val backfillWindowDays: Int? = null,
    val autoResumeDays: Int? = null,
    val applied: Boolean? = null
)
