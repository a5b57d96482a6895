/*
 * Turns a bundle of Google Play Billing failure evidence into one classification: a response-code
 * name, a category, a reason code and a confidence of "confirmed", "probable" or "unknown". The
 * public classify method tests a fixed order of rules, and the first match wins. Sub-response
 * codes come first, then user cancellation, then local failure reasons, then a masked product
 * query, then code-specific helpers for network, item and developer failures. Each helper returns
 * null when its evidence is not enough, and classify then moves on, ending in a table-driven
 * default. The object holds no mutable state, so calls are independent.
 */
package com.taltedex.taltedex.payment.utils

import com.android.billingclient.api.BillingClient

/**
 * Stateless singleton; every method reads only its arguments and the constants below.
 */
internal object GooglePlayBillingFailureClassifier {
    private const val OK = 0
    private const val USER_CANCELED = 1
    /**
     * The sub-response constants share numeric values with response codes (1 with USER_CANCELED, 2
     * with SERVICE_UNAVAILABLE). They are only ever compared against billingSubResponseCode, so
     * the duplication does not mix the two domains.
     */
    private const val PAYMENT_DECLINED_DUE_TO_INSUFFICIENT_FUNDS = 1
    private const val USER_INELIGIBLE = 2
    private const val SERVICE_UNAVAILABLE = 2
    private const val BILLING_UNAVAILABLE = 3
    private const val ITEM_UNAVAILABLE = 4
    private const val DEVELOPER_ERROR = 5
    private const val ERROR = 6
    private const val ITEM_ALREADY_OWNED = 7
    private const val ITEM_NOT_OWNED = 8
    private const val NETWORK_ERROR = 12
    private const val SERVICE_DISCONNECTED = -1
    private const val FEATURE_NOT_SUPPORTED = -2
    private const val SERVICE_TIMEOUT = -3
    /**
     * A non-Play code used for a failed server-side purchase check; it only reaches classification
     * through the reported or Play code fields.
     */
    private const val BACKEND_VERIFY_ERROR = 510

    fun classify(evidence: GooglePlayBillingFailureEvidence): GooglePlayBillingFailureClassification? {
        val playCode = evidence.googleBillingResponseCode
            ?: evidence.reportedErrorCode
        val responseName = responseName(playCode)
        val subCode = evidence.billingSubResponseCode
        // Sub-codes are checked before cancellation, so a sub-code of 1 or 2 yields a
        // classification even when the response code is USER_CANCELED.
        if (subCode == PAYMENT_DECLINED_DUE_TO_INSUFFICIENT_FUNDS) {
            return GooglePlayBillingFailureClassification(
                responseCodeName = responseName,
                primaryCategory = "payment_method",
                primaryReasonCode = "payment_declined_due_to_insufficient_funds",
                confidence = "confirmed",
            )
        }
        if (subCode == USER_INELIGIBLE) {
            return GooglePlayBillingFailureClassification(
                responseCodeName = responseName,
                primaryCategory = "offer_eligibility",
                primaryReasonCode = "user_ineligible_for_subscription_offer",
                confidence = "confirmed",
            )
        }

        // A user cancellation is not classified as a failure.
        if (evidence.googleBillingResponseCode == USER_CANCELED || evidence.reportedErrorCode == USER_CANCELED) {
            // Null means "not a failure"; callers must treat a null result as a cancellation
            // rather than as unclassified.
            return null
        }

        // Any non-null local reason always produces a result, because classificationForLocalReason
        // never returns null, so none of the later code rules are consulted.
        val localReasonClassification = evidence.localFailureReason?.let { reason ->
            classificationForLocalReason(responseName, reason)
        }
        if (localReasonClassification != null) return localReasonClassification

        // Catches a reported ITEM_UNAVAILABLE whose underlying Play result was some other non-OK
        // code. For example, Play 12 with reported 4 lands here before any network or item rule.
        if (
            evidence.reportedErrorCode == ITEM_UNAVAILABLE &&
            evidence.googleBillingResponseCode != null &&
            evidence.googleBillingResponseCode != OK &&
            evidence.googleBillingResponseCode != ITEM_UNAVAILABLE
        ) {
            return GooglePlayBillingFailureClassification(
                responseCodeName = responseName,
                primaryCategory = "product_availability",
                primaryReasonCode = "product_query_failure_masked_as_item_unavailable",
                confidence = "confirmed",
            )
        }

        val code = evidence.reportedErrorCode ?: playCode
        // Only these four codes consult the network snapshot. If the snapshot is inconclusive,
        // control falls through to the later rules and finally to the default entry for the code.
        if (code == NETWORK_ERROR || code == SERVICE_UNAVAILABLE || code == SERVICE_DISCONNECTED || code == SERVICE_TIMEOUT) {
            val networkClassification = classifyNetwork(responseName, code, evidence.network)
            if (networkClassification != null) return networkClassification
        }

        // A null playStoreInstalled or playStoreEnabled does not match, because only an explicit
        // false is accepted as evidence. Without that, BILLING_UNAVAILABLE falls to the "unknown"
        // default.
        if (code == BILLING_UNAVAILABLE) {
            if (evidence.playStoreInstalled == false) {
                return GooglePlayBillingFailureClassification(
                    responseCodeName = responseName,
                    primaryCategory = "user_billing_environment",
                    primaryReasonCode = "play_store_missing",
                    confidence = "confirmed",
                )
            }
            if (evidence.playStoreEnabled == false) {
                return GooglePlayBillingFailureClassification(
                    responseCodeName = responseName,
                    primaryCategory = "user_billing_environment",
                    primaryReasonCode = "play_store_disabled",
                    confidence = "confirmed",
                )
            }
        }

        if (code == ITEM_UNAVAILABLE) {
            classifyItemUnavailable(responseName, evidence)?.let { return it }
        }

        if (code == DEVELOPER_ERROR) {
            classifyDeveloperError(responseName, evidence)?.let { return it }
        }

        // The ownership rules need extra local evidence: an explicit true active-purchase match,
        // or a non-blank previous product id marking an upgrade. Otherwise ITEM_ALREADY_OWNED and
        // ITEM_NOT_OWNED use their default entries.
        if (code == ITEM_ALREADY_OWNED && evidence.knownActivePurchaseMatch == true) {
            return GooglePlayBillingFailureClassification(
                responseCodeName = responseName,
                primaryCategory = "ownership",
                primaryReasonCode = "item_already_owned_local_match",
                confidence = "confirmed",
            )
        }

        if (code == ITEM_NOT_OWNED && !evidence.previousProductId.isNullOrBlank()) {
            return GooglePlayBillingFailureClassification(
                responseCodeName = responseName,
                primaryCategory = "ownership",
                primaryReasonCode = "upgrade_source_item_not_owned",
                confidence = "probable",
            )
        }

        // Reached whenever no specific rule matched. This covers codes such as ERROR,
        // FEATURE_NOT_SUPPORTED and codes outside the constant set.
        return defaultClassification(code, responseName)
    }

    /**
     * Returns a network or Google-service classification, or null when the snapshot gives no
     * usable signal for this code.
     */
    private fun classifyNetwork(
        responseName: String,
        code: Int?,
        snapshot: GooglePlayBillingNetworkSnapshot,
    ): GooglePlayBillingFailureClassification? {
        // Strong signals are tested in this order and the first true one wins. A snapshot with
        // captivePortal true and validated false reports "captive_portal". Each test needs an
        // explicit value, so null fields never count as evidence.
        val strongEvidence = when {
            snapshot.state == "none" -> "no_active_network"
            snapshot.captivePortal == true -> "captive_portal"
            snapshot.suspended == true -> "network_suspended"
            snapshot.hasInternet == false -> "network_without_internet_capability"
            snapshot.validated == false -> "device_internet_unvalidated"
            else -> null
        }
        if (strongEvidence != null) {
            return GooglePlayBillingFailureClassification(
                responseCodeName = responseName,
                primaryCategory = "network",
                primaryReasonCode = strongEvidence,
                confidence = "confirmed",
            )
        }

        // Without strong evidence, only a validated network (validated == true) supports a guess
        // that the fault is on the Play side. SERVICE_DISCONNECTED, SERVICE_TIMEOUT and an unknown
        // validation state return null.
        return when {
            code == NETWORK_ERROR && snapshot.validated == true -> {
                GooglePlayBillingFailureClassification(
                    responseCodeName = responseName,
                    primaryCategory = "network",
                    primaryReasonCode = if (snapshot.vpn == true) {
                        "play_network_path_failed_with_vpn"
                    } else {
                        "play_network_path_failed"
                    },
                    confidence = "probable",
                )
            }

            code == SERVICE_UNAVAILABLE && snapshot.validated == true -> {
                GooglePlayBillingFailureClassification(
                    responseCodeName = responseName,
                    primaryCategory = "google_service",
                    primaryReasonCode = "billing_service_temporarily_unavailable",
                    confidence = "probable",
                )
            }

            else -> null
        }
    }

    /**
     * Maps a caller-supplied reason string to a category, passing the string through as the reason
     * code with "confirmed" confidence.
     */
    private fun classificationForLocalReason(
        responseName: String,
        reason: String,
    ): GooglePlayBillingFailureClassification {
        // Several of these strings match reason codes produced by classifyItemUnavailable and
        // classifyDeveloperError, so the same reason gets the same category whichever path
        // produced it. Unlisted strings fall into "client_internal".
        val category = when (reason) {
            "no_eligible_subscription_offer_returned",
            "requested_offer_missing_or_ineligible",
            "one_time_offer_details_missing",
            -> "product_availability"

            "empty_offer_token",
            "invalid_product_type",
            "missing_product_id",
            "billing_api_exception",
            -> "integration"

            else -> "client_internal"
        }
        return GooglePlayBillingFailureClassification(
            responseCodeName = responseName,
            primaryCategory = category,
            primaryReasonCode = reason,
            confidence = "confirmed",
        )
    }

    /**
     * Attempts to attribute DEVELOPER_ERROR to a specific request problem. It returns null when
     * none applies, leaving the generic "invalid_billing_api_usage" default.
     */
    private fun classifyDeveloperError(
        responseName: String,
        evidence: GooglePlayBillingFailureEvidence,
    ): GooglePlayBillingFailureClassification? {
        val reason = when {
            // A null productId does not match here; only a present but blank id does.
            evidence.productId?.isBlank() == true -> "missing_product_id"
            // Accepts only the two BillingClient product types, so any other non-null string is
            // treated as invalid.
            evidence.productType != null &&
                evidence.productType != BillingClient.ProductType.SUBS &&
                evidence.productType != BillingClient.ProductType.INAPP
            -> "invalid_product_type"

            // Only subscriptions need an offer token, and only an explicit false counts; null
            // leaves the case unclassified.
            evidence.productType == BillingClient.ProductType.SUBS &&
                evidence.selectedOfferTokenPresent == false
            -> "empty_offer_token"

            else -> null
        } ?: return null

        return GooglePlayBillingFailureClassification(
            responseCodeName = responseName,
            primaryCategory = "integration",
            primaryReasonCode = reason,
            confidence = "confirmed",
        )
    }

    /**
     * Narrows ITEM_UNAVAILABLE to a specific product-availability reason with its own confidence,
     * or returns null for the "unknown" default.
     */
    private fun classifyItemUnavailable(
        responseName: String,
        evidence: GooglePlayBillingFailureEvidence,
    ): GooglePlayBillingFailureClassification? {
        // Branches are ordered and the first match wins. A missing one-time offer outranks every
        // other signal, even when failureStage is "launch_billing_flow".
        val (reason, confidence) = when {
            evidence.oneTimeOfferPresent == false ->
                "one_time_offer_details_missing" to "confirmed"

            // Needs a product-details query that succeeded with OK but returned exactly zero
            // products. A null count does not match.
            evidence.failureStage == "query_product_details" &&
                evidence.googleBillingResponseCode == OK &&
                evidence.productDetailsCount == 0
            -> "product_not_returned_unknown_v7" to "unknown"

            // Subscription products were returned (a null count is treated as 0) but carried
            // exactly zero offers.
            evidence.productType == BillingClient.ProductType.SUBS &&
                (evidence.productDetailsCount ?: 0) > 0 &&
                evidence.returnedOfferCount == 0
            -> "no_eligible_subscription_offer_returned" to "probable"

            evidence.failureStage == "launch_billing_flow" ->
                "product_stale_or_availability_changed" to "probable"

            // A specific offer was requested and not matched although at least one offer came
            // back. With zero returned offers the earlier subscription branch usually applies
            // instead.
            !evidence.requestedOfferId.isNullOrBlank() &&
                evidence.requestedOfferMatched == false &&
                (evidence.returnedOfferCount ?: 0) > 0
            -> "requested_offer_missing_or_ineligible" to "probable"

            else -> null
        } ?: return null

        return GooglePlayBillingFailureClassification(
            responseCodeName = responseName,
            primaryCategory = "product_availability",
            primaryReasonCode = reason,
            confidence = confidence,
        )
    }

    private fun defaultClassification(
        code: Int?,
        responseName: String,
    ): GooglePlayBillingFailureClassification {
        // Fixed table of category, reason and confidence per code. A null code means no billing
        // result existed at all, while any unlisted integer maps to "unknown" on all three fields.
        val (category, reason, confidence) = when (code) {
            SERVICE_TIMEOUT -> Triple(
                "google_service",
                "legacy_or_synthetic_timeout",
                "unknown",
            )

            FEATURE_NOT_SUPPORTED -> Triple(
                "play_environment",
                "requested_feature_not_supported",
                "confirmed",
            )

            SERVICE_DISCONNECTED -> Triple(
                "connection",
                "billing_service_disconnected",
                "confirmed",
            )

            OK -> Triple(
                "client_anomaly",
                "ok_result_in_failure_path",
                "confirmed",
            )

            SERVICE_UNAVAILABLE -> Triple(
                "google_service",
                "billing_service_unavailable",
                "probable",
            )

            BILLING_UNAVAILABLE -> Triple(
                "user_billing_environment",
                "billing_unavailable_unknown",
                "unknown",
            )

            ITEM_UNAVAILABLE -> Triple(
                "product_availability",
                "product_unavailable_for_user",
                "unknown",
            )

            DEVELOPER_ERROR -> Triple(
                "integration",
                "invalid_billing_api_usage",
                "probable",
            )

            ERROR -> Triple(
                "google_internal",
                "google_play_internal_error",
                "unknown",
            )

            ITEM_ALREADY_OWNED -> Triple(
                "ownership",
                "item_already_owned",
                "confirmed",
            )

            ITEM_NOT_OWNED -> Triple(
                "ownership",
                "item_not_owned",
                "confirmed",
            )

            NETWORK_ERROR -> Triple(
                "network",
                "device_to_play_network_error",
                "probable",
            )

            BACKEND_VERIFY_ERROR -> Triple(
                "backend_verification",
                "backend_purchase_verification_failed",
                "confirmed",
            )

            // Reached only when both the reported and Play codes are null.
            null -> Triple(
                "client_internal",
                "billing_result_null",
                "confirmed",
            )

            else -> Triple(
                "unknown",
                "unknown_billing_response",
                "unknown",
            )
        }
        return GooglePlayBillingFailureClassification(
            responseCodeName = responseName,
            primaryCategory = category,
            primaryReasonCode = reason,
            confidence = confidence,
        )
    }

    /**
     * Gives the readable name reported alongside every classification. Sub-response constants are
     * not listed, since this only names response codes.
     */
    private fun responseName(code: Int?): String = when (code) {
        OK -> "OK"
        USER_CANCELED -> "USER_CANCELED"
        SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
        BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
        ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
        DEVELOPER_ERROR -> "DEVELOPER_ERROR"
        ERROR -> "ERROR"
        ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
        ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
        NETWORK_ERROR -> "NETWORK_ERROR"
        SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
        FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
        SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
        BACKEND_VERIFY_ERROR -> "BACKEND_VERIFY_ERROR"
        // Codes outside the table keep their number in the name, so 99 becomes "UNKNOWN_99".
        null -> "NO_BILLING_RESULT"
        else -> "UNKNOWN_$code"
    }
}
