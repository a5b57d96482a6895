/*
 * Holds one offer candidate; a blank or null offer id marks a base plan.
 */
package com.taltedex.taltedex.payment.utils

data class GooglePlaySubscriptionOfferCandidate(
    val basePlanId: String?,
    val offerId: String?,
    val offerToken: String
) {
    fun isBasePlan(): Boolean = offerId.isNullOrBlank()
}
