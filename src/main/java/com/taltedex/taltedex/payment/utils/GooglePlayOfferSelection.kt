/*
 * Pairs a selection outcome with the chosen offer candidate and a reason; offerToken is empty when
 * no offer was chosen.
 */
package com.taltedex.taltedex.payment.utils

data class GooglePlayOfferSelection(
    val outcome: GooglePlayOfferSelectionOutcome,
    val selectedOffer: GooglePlaySubscriptionOfferCandidate?,
    val reason: String,
) {
    val offerToken: String
        get() = selectedOffer?.offerToken ?: ""

    val isFallback: Boolean
        get() = outcome == GooglePlayOfferSelectionOutcome.BASE_PLAN_FALLBACK
}
