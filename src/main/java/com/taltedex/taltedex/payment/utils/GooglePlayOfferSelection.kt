package com.taltedex.taltedex.payment.utils

data class GooglePlayOfferSelection(
    val outcome: GooglePlayOfferSelectionOutcome,
    val candidate: GooglePlaySubscriptionOfferCandidate?,
    val reason: String,
) {
    /**
     * Empty string when there is no candidate, so callers always get a non-null token.
     */
    val offerToken: String
        get() = candidate?.offerToken ?: ""

    val isFallback: Boolean
        get() = outcome == GooglePlayOfferSelectionOutcome.BASE_PLAN_FALLBACK
}
