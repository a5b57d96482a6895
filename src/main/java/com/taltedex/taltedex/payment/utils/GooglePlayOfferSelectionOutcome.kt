package com.taltedex.taltedex.payment.utils

/** How a subscription offer was picked from the product's offers. */
enum class GooglePlayOfferSelectionOutcome { TARGET_MATCHED, LEGACY_FIRST_OFFER, BASE_PLAN_FALLBACK, UNAVAILABLE }
