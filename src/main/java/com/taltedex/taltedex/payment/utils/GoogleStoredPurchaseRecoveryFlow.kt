package com.taltedex.taltedex.payment.utils

/** How a purchase is recovered from its stored no-order record. */
enum class GoogleStoredPurchaseRecoveryFlow { USE_LOCAL_PENDING, ACCOUNT_FALLBACK, REJECT }
