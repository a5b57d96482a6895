/*
 * Immutable result of classifying a payment, holding whether to track it and the properties to
 * send.
 */
package com.taltedex.taltedex.common.biz.utils

data class BBTPaymentTrackContext(
    val isBbtAnalysisPayment: Boolean,
    val isOnboardingPayment: Boolean,
    val shouldTrack: Boolean,
    val commonEventProperty: CommonEventProperty,
    val eventProperties: Map<String, Any>
)
