package com.taltedex.pulse.sdk

/**
 * Durations are in milliseconds. queueWindowMs defaults to seven days, which is 604,800,000 ms.
 */
data class PulseConfiguration(
    val baseUrl: String,
    val appId: String,
    val appVersion: String,
    val timezone: String,
    val locale: String,
    val deviceCountry: String,
    val deviceLanguage: String,
    val platform: String = "android",
    val sdkVersion: String = "0.8.0",
    val decideTimeoutMs: Long = 3000L,
    val syncSlotTimeoutMs: Long = 800L,
    val syncSlotPresentTimeoutMs: Long = 1200L,
    val deviceTimeoutMs: Long = 10_000L,
    val outcomeTimeoutMs: Long = 10_000L,
    val imagePreloadTimeoutMs: Long = 10_000L,
    val deviceRetryBaseDelayMs: Long = 2_000L,
    val deviceRetryMaxAttempts: Int = 6,
    val tokenRefreshLeewayMs: Long = 60_000L,
    val queueCapacity: Int = 500,
    val queueWindowMs: Long = 7L * 24 * 60 * 60 * 1000,
    // Cap on events shipped per batch.
    val queueBatchSize: Int = 100,
    val dismissOnOutsideTap: Boolean = false,
    // Background duration threshold used by the session handling.
    val sessionBackgroundThresholdMs: Long = 30_000L,
    // Runtime OS identifier; defaults to empty.
    val osVersion: String = "",
) {
    /**
     * The sync slot present timeout, clamped to [0, SYNC_SLOT_PRESENT_TIMEOUT_CAP_MS].
     */
    val syncSlotPresentBudgetMs: Long
        get() = syncSlotPresentTimeoutMs.coerceIn(0L, SYNC_SLOT_PRESENT_TIMEOUT_CAP_MS)

    /**
     * The cap applies only through syncSlotPresentBudgetMs, and syncSlotPresentTimeoutMs keeps the
     * value as given. For example, 5000 reads back as a 3000 budget and -1 as 0.
     */
    companion object {
        // Upper bound for [syncSlotPresentTimeoutMs] when it is used as a budget.
        const val SYNC_SLOT_PRESENT_TIMEOUT_CAP_MS = 3_000L
    }
}
