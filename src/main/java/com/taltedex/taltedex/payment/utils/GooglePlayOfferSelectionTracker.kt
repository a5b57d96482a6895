/*
 * Sends the google_play_offer_selected technical event, which records the subscription offer
 * chosen for a purchase or upgrade. report takes a finished selection, while
 * reportLegacyBillingApi records a fixed outcome and reason with no selected offer. Both go
 * through track, which builds the properties inside a block handed to
 * GooglePlayBillingFailureReportExecutor and passes them through
 * GooglePlayBillingFailureEventPropertyCleaner before sending. buildProperties is public and only
 * builds a map, so the event shape can be produced without sending anything.
 */
package com.taltedex.taltedex.payment.utils

import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2

object GooglePlayOfferSelectionTracker {
    const val EVENT_NAME = "google_play_offer_selected"
    const val OUTCOME_LEGACY_BILLING_API = "LEGACY_BILLING_API"
    const val REASON_BILLING_API_TOO_OLD = "billing_api_below_5_0_no_offer_support"

    /**
     * Sent with every event as schema_version.
     */
    private const val SCHEMA_VERSION = "1"

    fun report(
        bean: GooglePlayBillingBean,
        paymentAttemptId: String?,
        selection: GooglePlayOfferSelection,
        selectedOfferId: String?,
        selectedBasePlanId: String?,
        offerCount: Int,
    ) {
        // outcomeName is the enum constant's name, so fallback_used in buildProperties is true
        // only for BASE_PLAN_FALLBACK.
        track(
            bean = bean,
            paymentAttemptId = paymentAttemptId,
            outcomeName = selection.outcome.name,
            reason = selection.reason,
            selectedOfferId = selectedOfferId,
            selectedBasePlanId = selectedBasePlanId,
            offerCount = offerCount,
        )
    }

    fun reportLegacyBillingApi(
        bean: GooglePlayBillingBean,
        paymentAttemptId: String?,
    ) {
        // offerCount is null here rather than 0, which keeps a legacy call apart from a selection
        // that found no offers.
        track(
            bean = bean,
            paymentAttemptId = paymentAttemptId,
            outcomeName = OUTCOME_LEGACY_BILLING_API,
            reason = REASON_BILLING_API_TOO_OLD,
            selectedOfferId = null,
            selectedBasePlanId = null,
            offerCount = null,
        )
    }

    private fun track(
        bean: GooglePlayBillingBean,
        paymentAttemptId: String?,
        outcomeName: String,
        reason: String,
        selectedOfferId: String?,
        selectedBasePlanId: String?,
        offerCount: Int?,
    ) {
        // The bean's fields are read when this block runs, not when track is called.
        GooglePlayBillingFailureReportExecutor.execute {
            // operation is "upgrade" when bean.isUpgrade is set, and "purchase" otherwise.
            val properties = buildProperties(
                paymentAttemptId = paymentAttemptId,
                orderId = bean.orderId,
                productId = bean.productId,
                productType = bean.productType,
                operation = if (bean.isUpgrade) "upgrade" else "purchase",
                requestedOfferId = bean.offerId,
                requestedBasePlanId = bean.targetBasePlanId,
                requestedPlanType = bean.purchasePlanType,
                outcomeName = outcomeName,
                reason = reason,
                selectedOfferId = selectedOfferId,
                selectedBasePlanId = selectedBasePlanId,
                offerCount = offerCount,
            )
            TrackerUtilsV2.trackEventByTechnical(
                EVENT_NAME,
                GooglePlayBillingFailureEventPropertyCleaner.clean(properties),
            )
        }
    }

    /**
     * operation and outcomeName are written as given, and every other string goes through
     * nullIfBlank.
     */
    fun buildProperties(
        paymentAttemptId: String?,
        orderId: String?,
        productId: String?,
        productType: String?,
        operation: String,
        requestedOfferId: String?,
        requestedBasePlanId: String?,
        requestedPlanType: String?,
        outcomeName: String,
        reason: String?,
        selectedOfferId: String?,
        selectedBasePlanId: String?,
        offerCount: Int?,
    ): Map<String, Any?> {
        // Blank strings become null. target_present is true when any of the requested offer, base
        // plan or plan type is non-blank; for example, requestedOfferId "  " with the other two
        // null gives false. legacy_first_offer_used matches the literal outcome name
        // LEGACY_FIRST_OFFER.
        return mapOf(
            "schema_version" to SCHEMA_VERSION,
            "payment_attempt_id" to paymentAttemptId.nullIfBlank(),
            "order_id" to orderId.nullIfBlank(),
            "operation" to operation,
            "product_id" to productId.nullIfBlank(),
            "product_type" to productType.nullIfBlank(),
            "requested_offer_id" to requestedOfferId.nullIfBlank(),
            "requested_base_plan_id" to requestedBasePlanId.nullIfBlank(),
            "requested_plan_type" to requestedPlanType.nullIfBlank(),
            "target_present" to (!requestedOfferId.nullIfBlank().isNullOrBlank() ||
                !requestedBasePlanId.nullIfBlank().isNullOrBlank() ||
                !requestedPlanType.nullIfBlank().isNullOrBlank()),
            "selection_outcome" to outcomeName,
            "selection_reason" to reason.nullIfBlank(),
            "fallback_used" to (outcomeName == GooglePlayOfferSelectionOutcome.BASE_PLAN_FALLBACK.name),
            "legacy_first_offer_used" to (outcomeName == "LEGACY_FIRST_OFFER"),
            "selected_offer_id" to selectedOfferId.nullIfBlank(),
            "selected_base_plan_id" to selectedBasePlanId.nullIfBlank(),
            "offer_count" to offerCount,
        )
    }

    /**
     * Treats empty and whitespace-only strings like null.
     */
    private fun String?.nullIfBlank(): String? = this?.takeIf { it.isNotBlank() }
}
