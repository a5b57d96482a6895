package com.taltedex.taltedex.payment.utils

/**
 * All four fields are plain strings; no fixed value set is enforced here.
 */
data class GooglePlayBillingFailureClassification(
    val responseName: String,
    val category: String,
    val reason: String,
    val confidence: String,
)
