/*
 * Immutable pause settings for one source, with a default for every field, so a no-argument
 * instance is the store's fallback when nothing usable is stored.
 */
package com.taltedex.taltedex.common.biz.trackingpause

import androidx.annotation.Keep

@Keep
data class TrackingPauseState(
    val paused: Boolean = false,
    val source: String? = null,
    val pausedAt: Long? = null,
    val opTime: Long = 0L,
    val dirty: Boolean = false,
    val pendingAction: String? = null,
    val resumeEntry: String? = null,
    val anchorDay: String? = null,
    val backfillEvaluated: Boolean = false,
    val featureEnabled: Boolean = true,
    val backfillWindowDays: Int = 60,
    val autoResumeDays: Int = 60
)
