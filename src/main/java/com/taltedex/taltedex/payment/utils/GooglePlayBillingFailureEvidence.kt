/*
 * Immutable record of the facts gathered about one Google Play Billing failure. Only the two codes
 * and failureStage must be given; every other field defaults to null, except network, which
 * defaults to a new GooglePlayBillingNetworkSnapshot().
 */
package com.taltedex.taltedex.payment.utils

/**
 * A null field means that value was not supplied. Being a data class, copy() can add fields to an
 * existing record, and equality compares every field.
 */
internal data class GooglePlayBillingFailureEvidence(
    val googleBillingResponseCode: Int?,
    val reportedErrorCode: Int?,
    val failureStage: String,
    val productId: String? = null,
    val productType: String? = null,
    val productDetailsCount: Int? = null,
    val requestedOfferId: String? = null,
    val returnedOfferCount: Int? = null,
    val requestedOfferMatched: Boolean? = null,
    val fallbackOfferUsed: Boolean? = null,
    val oneTimeOfferPresent: Boolean? = null,
    val selectedOfferTokenPresent: Boolean? = null,
    val previousProductId: String? = null,
    val knownActivePurchaseMatch: Boolean? = null,
    val network: GooglePlayBillingNetworkSnapshot = GooglePlayBillingNetworkSnapshot(),
    val playStoreInstalled: Boolean? = null,
    val playStoreEnabled: Boolean? = null,
    val localFailureReason: String? = null,
    val billingSubResponseCode: Int? = null,
)
