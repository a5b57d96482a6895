/*
 * Keeps one pending payment start time and turns it into popup-duration properties, clearing it so
 * each begin yields at most one report. Both methods are synchronized, so a begin and a report
 * never interleave on the shared timestamp.
 */
package com.taltedex.taltedex.payment.utils

class GooglePlayBillingTelemetryState(
    private val elapsedRealtime: () -> Long,
) {
    private var paymentStartedAtMs = NO_START_TIME

    @Synchronized
    fun beginPaymentAttempt() {
        paymentStartedAtMs = elapsedRealtime()
    }

    @Synchronized
    fun paymentPopupDurationProperties(
        productId: String,
        productType: String,
    ): Map<String, Any>? {
        val endedAtMs = elapsedRealtime()
        val startedAtMs = paymentStartedAtMs
        // Cleared before the check, so a repeated call without a new begin returns null.
        paymentStartedAtMs = NO_START_TIME
        if (startedAtMs == NO_START_TIME) {
            return null
        }
        val durationMs = (endedAtMs - startedAtMs).coerceAtLeast(0L)
        // Seconds as a fractional string: 1530 ms gives 1530 / 1000.0 = 1.53, so "1.53". value and
        // total carry the same string.
        val billingLaunchValue = (durationMs / MILLIS_PER_SECOND).toString()
        return mapOf(
            TRACK_PRODUCT_ID to productId,
            TRACK_VALUE to billingLaunchValue,
            TRACK_TOTAL to billingLaunchValue,
            TRACK_LAUNCH_DURATION_MS to durationMs,
            TRACK_BILLING_API to PRODUCT_DETAILS_API,
            TRACK_PRODUCT_TYPE to productType,
        )
    }

    companion object {
        /**
         * Public because GooglePlayBillingTelemetry reads the millisecond duration back from the
         * map by this key.
         */
        const val TRACK_LAUNCH_DURATION_MS = "billing_launch_duration_ms"
        private const val PRODUCT_DETAILS_API = "product_details"
        private const val TRACK_PRODUCT_ID = "productId"
        private const val TRACK_VALUE = "value"
        private const val TRACK_TOTAL = "total"
        private const val TRACK_BILLING_API = "billing_api"
        private const val TRACK_PRODUCT_TYPE = "billing_product_type"
        private const val MILLIS_PER_SECOND = 1000.0
        private const val NO_START_TIME = -1L
    }
}
