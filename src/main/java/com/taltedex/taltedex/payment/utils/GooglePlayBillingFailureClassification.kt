/*
 * Holds a failure's response code name, category, reason code and confidence.
 */
package com.taltedex.taltedex.payment.utils

data class GooglePlayBillingFailureClassification(
    val responseCodeName: String,
    val primaryCategory: String,
    val primaryReasonCode: String,
    val confidence: String,
)
