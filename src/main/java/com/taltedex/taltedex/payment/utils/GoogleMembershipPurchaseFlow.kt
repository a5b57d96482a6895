package com.taltedex.taltedex.payment.utils

/** How a membership purchase is submitted: with a legacy order id, without one, or not at all. */
enum class GoogleMembershipPurchaseFlow { LEGACY_ORDER, NO_ORDER, INVALID }
