/*
 * Holds the billing client's connection state as text, defaulting to "unknown".
 */
package com.taltedex.taltedex.payment.utils

data class GooglePlayBillingClientStateSnapshot(
    val connectionState: String = "unknown",
)
