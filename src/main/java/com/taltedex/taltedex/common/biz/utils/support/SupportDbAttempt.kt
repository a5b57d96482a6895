package com.taltedex.taltedex.common.biz.utils.support

/** One attempt at packing the support database. */
data class SupportDbAttempt(
    val level: String,
    val keptMonths: Int?,
    val zipBytes: Long,
    val lockedCopyMs: Long?,
    val processMs: Long
)
