/*
 * Holds one network observation for a billing failure event. The default "unknown", "none" and
 * null values mark facts that were not collected.
 */
package com.taltedex.taltedex.payment.utils

data class GooglePlayBillingNetworkSnapshot(
    val state: String = "unknown",
    val transport: String = "none",
    val hasInternet: Boolean? = null,
    val validated: Boolean? = null,
    val captivePortal: Boolean? = null,
    val suspended: Boolean? = null,
    val metered: Boolean? = null,
    val roaming: Boolean? = null,
    val vpn: Boolean? = null
)
