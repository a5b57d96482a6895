/*
 * Chooses which subscription offer a purchase should use and labels the choice with a reason
 * string. select trims every target and treats blank as absent. It then walks a fixed cascade: no
 * candidates, no target at all, an offer-id match, an intro plan type without an offer id, and
 * finally a base-plan match. Each dead end funnels into basePlanFallback, which returns a base
 * plan or reports unavailability by appending a suffix to the reason. Callers get an outcome, the
 * chosen candidate or null, and that reason.
 */
package com.taltedex.taltedex.payment.utils

import java.util.Locale

/**
 * Picks the subscription offer to purchase from the returned candidates,
 * preferring the targeted offer, then a matching base plan, then any base plan.
 */
object GooglePlaySubscriptionOfferSelector {
    const val PLAN_TYPE_BASE_PLAN = "BASE_PLAN"
    const val PLAN_TYPE_INTRO_OFFER = "INTRO_OFFER"
    const val REASON_BASE_PLAN_MATCHED = "base_plan_matched"
    const val REASON_TARGET_BASE_PLAN_MISSING = "target_base_plan_missing"
    const val REASON_TARGET_OFFER_MATCHED = "target_offer_matched"
    const val REASON_TARGET_OFFER_MATCHED_BASE_PLAN_MISMATCH =
        "target_offer_matched_base_plan_mismatch"
    const val REASON_TARGET_OFFER_MISSING = "target_offer_not_eligible"
    const val REASON_NO_OFFER_RETURNED = "no_subscription_offer_returned"
    const val REASON_LEGACY_NO_TARGET = "legacy_no_target_offer"
    const val REASON_INTRO_OFFER_WITHOUT_OFFER_ID = "intro_offer_without_offer_id"
    /**
     * basePlanFallback appends this after an underscore, for example
     * target_offer_not_eligible_and_no_base_plan.
     */
    const val REASON_SUFFIX_NO_BASE_PLAN = "and_no_base_plan"

    @JvmStatic
    fun select(
        offers: List<GooglePlaySubscriptionOfferCandidate>,
        targetBasePlanId: String?,
        targetOfferId: String?,
        planType: String?
    ): GooglePlayOfferSelection {
        // An empty list returns before normalization, so no combination of targets can yield a
        // selection.
        if (offers.isEmpty()) {
            return GooglePlayOfferSelection(
                outcome = GooglePlayOfferSelectionOutcome.UNAVAILABLE,
                selectedOffer = null,
                reason = REASON_NO_OFFER_RETURNED
            )
        }

        val normalizedTargetOfferId = targetOfferId.normalize()
        val normalizedTargetBasePlanId = targetBasePlanId.normalize()
        // Uppercasing with Locale.ROOT lets a lowercase intro_offer equal PLAN_TYPE_INTRO_OFFER
        // whatever the device locale is.
        val normalizedPlanType = planType.normalize()?.uppercase(Locale.ROOT)
        val hasExplicitTarget =
            normalizedTargetOfferId != null ||
                normalizedTargetBasePlanId != null ||
                normalizedPlanType != null

        // When all three targets are null or blank, the first candidate is returned as is, even if
        // it is an offer rather than a base plan.
        if (!hasExplicitTarget) {
            return GooglePlayOfferSelection(
                outcome = GooglePlayOfferSelectionOutcome.LEGACY_FIRST_OFFER,
                selectedOffer = offers.first(),
                reason = REASON_LEGACY_NO_TARGET
            )
        }

        // The first pass requires the base plan to agree whenever one is targeted. The second pass
        // accepts any base plan for that offer id.
        if (normalizedTargetOfferId != null) {
            val targetOfferIdMatch = offers.firstOrNull { offer ->
                offer.offerId.equalsTrimmed(normalizedTargetOfferId) &&
                    (normalizedTargetBasePlanId == null ||
                        offer.basePlanId.equalsTrimmed(normalizedTargetBasePlanId))
            }
            if (targetOfferIdMatch != null) {
                return GooglePlayOfferSelection(
                    outcome = GooglePlayOfferSelectionOutcome.TARGET_MATCHED,
                    selectedOffer = targetOfferIdMatch,
                    reason = REASON_TARGET_OFFER_MATCHED
                )
            }
            // Example: the target is offer x on monthly, but x exists only on annual. The first
            // pass fails, and this pass returns x on annual with the mismatch reason.
            val offerIdOnlyMatch = offers.firstOrNull { offer ->
                offer.offerId.equalsTrimmed(normalizedTargetOfferId)
            }
            if (offerIdOnlyMatch != null) {
                return GooglePlayOfferSelection(
                    outcome = GooglePlayOfferSelectionOutcome.TARGET_MATCHED,
                    selectedOffer = offerIdOnlyMatch,
                    reason = REASON_TARGET_OFFER_MATCHED_BASE_PLAN_MISMATCH
                )
            }
            return basePlanFallback(
                offers = offers,
                targetBasePlanId = normalizedTargetBasePlanId,
                reason = REASON_TARGET_OFFER_MISSING
            )
        }

        // An intro plan type without an offer id has no offer to pick, so it goes straight to the
        // base-plan fallback.
        if (normalizedPlanType == PLAN_TYPE_INTRO_OFFER) {
            return basePlanFallback(
                offers = offers,
                targetBasePlanId = normalizedTargetBasePlanId,
                reason = REASON_INTRO_OFFER_WITHOUT_OFFER_ID
            )
        }

        // A null target base plan accepts the first base plan of any id.
        val basePlanOffer = offers.firstOrNull { offer ->
            offer.isBasePlan() &&
                (normalizedTargetBasePlanId == null || offer.basePlanId.equalsTrimmed(normalizedTargetBasePlanId))
        }
        if (basePlanOffer != null) {
            return GooglePlayOfferSelection(
                outcome = GooglePlayOfferSelectionOutcome.TARGET_MATCHED,
                selectedOffer = basePlanOffer,
                reason = REASON_BASE_PLAN_MATCHED
            )
        }
        // By this point no base plan has the targeted id, so the fallback can only return the
        // first base plan of another id. With no target id, reaching here means there are no base
        // plans at all, and the result is UNAVAILABLE.
        return basePlanFallback(
            offers = offers,
            targetBasePlanId = normalizedTargetBasePlanId,
            reason = REASON_TARGET_BASE_PLAN_MISSING
        )
    }

    /**
     * Prefers a base plan whose id equals the target, then the first base plan. On success the
     * reason passes through unchanged; with no base plan the reason gains the suffix.
     */
    private fun basePlanFallback(
        offers: List<GooglePlaySubscriptionOfferCandidate>,
        targetBasePlanId: String?,
        reason: String
    ): GooglePlayOfferSelection {
        val fallbackBasePlan = offers.firstOrNull { offer ->
            offer.isBasePlan() && targetBasePlanId != null && offer.basePlanId.equalsTrimmed(targetBasePlanId)
        } ?: offers.firstOrNull { offer -> offer.isBasePlan() }
        if (fallbackBasePlan == null) {
            return GooglePlayOfferSelection(
                outcome = GooglePlayOfferSelectionOutcome.UNAVAILABLE,
                selectedOffer = null,
                reason = "${reason}_$REASON_SUFFIX_NO_BASE_PLAN"
            )
        }
        return GooglePlayOfferSelection(
            outcome = GooglePlayOfferSelectionOutcome.BASE_PLAN_FALLBACK,
            selectedOffer = fallbackBasePlan,
            reason = reason
        )
    }

    /**
     * Only the receiver is trimmed. Callers pass already normalized non-null values, so a null
     * receiver never matches.
     */
    private fun String?.equalsTrimmed(other: String?): Boolean {
        return this?.trim() == other
    }

    /**
     * Empty and whitespace-only strings both become null. For example, "  " gives null and " p1 "
     * gives "p1".
     */
    private fun String?.normalize(): String? {
        val trimmed = this?.trim()
        return if (trimmed.isNullOrEmpty()) null else trimmed
    }
}
